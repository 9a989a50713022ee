/*
 * Holds one dating-option row: the binding is inflated reflectively through its static
 * inflate(LayoutInflater, ViewGroup, Boolean) with attachToParent false, and the holder keeps a
 * lifecycle owner and a DatingViewModel2. PhotoSelectAction reads that view model, and
 * TitleStyleBinder restyles this holder's binding from a given selection value.
 */
package dating.chat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.billing2.DatingViewModel2
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingInfoItemBinding

class DatingInfoViewHolder(
    recyclerView: android.view.ViewGroup,
    val owner: LifecycleOwner,
    val viewModel: DatingViewModel2
) : BaseViewHolder<HolderDatingInfoItemBinding>(
    HolderDatingInfoItemBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, recyclerView.inflaterOf(), recyclerView, false) as HolderDatingInfoItemBinding
) {
    /** The row's click: picks this option in the section's view model (PhotoSelectAction). */
    fun showInfoDialog(item: dating2.DatingOption) = PhotoSelectAction(this, item)()

    companion object {
        @JvmField
        val viewType = 0
    }
}
