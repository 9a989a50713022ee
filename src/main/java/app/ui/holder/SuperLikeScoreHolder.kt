/*
 * Inflates the HolderSuperLikeScoreBinding layout through a reflective call to its static inflate
 * method with attachToParent false, so the RecyclerView attaches it. It keeps an optional listener
 * and a VIEW_TYPE of 0, but binds no data itself.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.databinding.HolderSuperLikeScoreBinding
import app.core.extension.inflaterOf
import notification.SuperLikeListener
import app.ui.BaseViewHolder

class SuperLikeScoreHolder(parent: ViewGroup, val listener: SuperLikeListener?) : BaseViewHolder<HolderSuperLikeScoreBinding>(
    // Inflated reflectively through the binding's static inflate method
    HolderSuperLikeScoreBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, parent.inflaterOf(), parent, false) as HolderSuperLikeScoreBinding
) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
