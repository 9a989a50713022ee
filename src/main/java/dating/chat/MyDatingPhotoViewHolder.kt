/*
 * Photo row holder whose binding comes from a reflective call to the binding class's static
 * inflate, not attached to the parent. Its listener is what UserIdAction notifies, together with
 * the row's adapter position.
 */
package dating.chat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.extension.inflaterOf
import app.dating.ui.MyDatingListener
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderMyDatingPhotoBinding

class MyDatingPhotoViewHolder(
    recyclerView: android.view.ViewGroup,
    val listener: MyDatingListener
) : BaseViewHolder<HolderMyDatingPhotoBinding>(
    HolderMyDatingPhotoBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, recyclerView.inflaterOf(), recyclerView, false) as HolderMyDatingPhotoBinding
) {
    companion object {
        @JvmField
        val viewType = 0
    }
}
