/*
 * Data class carrying one value, fileName, with equality and copy generated from it.
 */
package app.upload

data class UploadFileResBody(
    val fileName: String
)
