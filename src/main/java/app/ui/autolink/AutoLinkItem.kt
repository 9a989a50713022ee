/*
 * Holds one matched link: its character range, its original and transformed text, and its rule.
 */
package app.ui.autolink

data class AutoLinkItem(
        var startPoint: Int,
        var endPoint: Int,
        val originalText: String,
        val transformedText: String?,
        val mode: AutoLinkRule?
)
