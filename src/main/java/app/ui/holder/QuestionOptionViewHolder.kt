/*
 * Holds one question-option row. Its binding is inflated reflectively through the generated static
 * inflate method with attachToParent false, so the parent is only used for layout parameters. The
 * optional listener is kept for the binding code to use.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import app.ui.lists.QuestionOptionListener
import app.core.extension.inflaterOf as layoutInflater
import com.obtefen.police.databinding.HolderQuestionOptionItemBinding

// The binding is inflated through its generated static inflate method
class QuestionOptionViewHolder(parent: ViewGroup, val listener: QuestionOptionListener?) :
    BaseViewHolder<HolderQuestionOptionItemBinding>(
        HolderQuestionOptionItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, parent.layoutInflater(), parent, false) as HolderQuestionOptionItemBinding
    ) {

    companion object {
        /**
         * Zero is the view-type value this holder exposes for adapters.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }
}
