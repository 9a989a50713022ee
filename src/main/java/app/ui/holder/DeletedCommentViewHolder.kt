/*
 * Inflates the deleted-comment row into a holder that adds nothing beyond the binding that
 * BaseViewHolder keeps.
 */
package app.ui.holder

import android.view.ViewGroup
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.police.databinding.HolderDeletedCommentBinding

class DeletedCommentViewHolder(parent: ViewGroup) :
    BaseViewHolder<HolderDeletedCommentBinding>(
        HolderDeletedCommentBinding.inflate(
            parent.inflaterOf(), parent, false
        )
    ) {
}
