/*
 * Row holder for a category list. It inflates its binding by calling the generated static
 * inflate(LayoutInflater, ViewGroup, Boolean) through reflection, with attachToRoot false.
 */
package app.ui.holder

import app.ui.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf as getInflaterOf
import app.di6.UserSession
import app.feed.ThreadCategory
import com.obtefen.police.databinding.HolderCategoryInfoBinding
import org.koin.core.component.inject

class CategoryViewHolder2(
   parent: ViewGroup
) : BaseViewHolder<HolderCategoryInfoBinding>(
   HolderCategoryInfoBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
      .invoke(null, parent.getInflaterOf(), parent, false) as HolderCategoryInfoBinding
) {

   /**
    * Resolved lazily through Koin on first read; CategorySeenAction writes through it.
    */
   val store: UserSession by inject()
   /**
    * Stays null until an owner assigns it.
    */
   var onCategoryClick: ((category: ThreadCategory) -> Unit)? = null
}
