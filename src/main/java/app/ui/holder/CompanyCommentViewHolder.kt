/*
 * Builds a comment-item view holder by calling the binding class's static inflate(LayoutInflater,
 * ViewGroup, Boolean) through reflection, with attachToParent false, and exposes the listener that
 * comment actions such as likes call.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import app.core.extension.inflaterOf
import app.ui.lists.CompanyCommentListener
import com.obtefen.police.databinding.HolderCompanyCommentItemBinding

class CompanyCommentViewHolder(
    parent: ViewGroup,
    val listener: CompanyCommentListener
) : BaseViewHolder<HolderCompanyCommentItemBinding>(
    HolderCompanyCommentItemBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, parent.inflaterOf(), parent, false) as HolderCompanyCommentItemBinding
)
