/*
 * Routes clicks by kind: the listener keeps an integer selector and a target, and onClick picks
 * the action for that pair.
 */
package clicks

import android.view.View
import adapter.BaseViewHolder

/**
 * The shared click listener of the slider holders; kind selects the action. Kind 2 hands the item
 * the adapter stored in the clicked view's tag to the holder's config.
 */
class ClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Any other kind is ignored, and target must be a BaseViewHolder or the cast throws.
            2 -> (target as BaseViewHolder<*>).config.onResult(view.tag)
        }
    }
}
