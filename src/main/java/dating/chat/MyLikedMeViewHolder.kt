/*
 * Holder for a liked-me user row; the binding is built by looking up and invoking the static
 * inflate(LayoutInflater, ViewGroup, Boolean) through reflection, which throws if that method is
 * absent. SubmitUsersAction hands users to its listener.
 */
package dating.chat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.extension.inflaterOf
import app.dating.ui.DatingUserListener
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderMyLikedMeDatingUserBinding

class MyLikedMeViewHolder(
    recyclerView: android.view.ViewGroup,
    val listener: DatingUserListener
) : BaseViewHolder<HolderMyLikedMeDatingUserBinding>(
    HolderMyLikedMeDatingUserBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, recyclerView.inflaterOf(), recyclerView, false) as HolderMyLikedMeDatingUserBinding
) {
    companion object {
        @JvmField
        val viewType = 0
    }
}
