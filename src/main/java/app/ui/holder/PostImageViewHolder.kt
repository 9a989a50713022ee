/*
 * Holds a post-image binding, inflated reflectively through its static inflate method with
 * attachToParent false, plus an optional click callback for the image.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import app.core.extension.inflaterOf
import com.obtefen.police.databinding.HolderPostImageBinding

class PostImageViewHolder(parent: ViewGroup) :
    BaseViewHolder<HolderPostImageBinding>(
        HolderPostImageBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.inflaterOf(), parent, false) as HolderPostImageBinding
    ) {

    /**
     * Callback taking an Int; it stays null until a caller assigns it.
     */
    var onImageClick : ((Int) -> Unit)? = null
}
