/*
 * Inflates the dating user item binding through reflection and keeps the listener that
 * DatingUserClick calls, plus a type value supplied by the caller.
 */
package dating.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.ui.DatingUserListener
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingUserItemBinding

/**
 * Accepts any ViewGroup as parent, unlike the chat holders, and stores type as given without
 * comparing it to DEFAULT_TYPE.
 */
class DatingUserHolder(parent: android.view.ViewGroup, val listener: DatingUserListener, val type: Int) :
    BaseViewHolder<HolderDatingUserItemBinding>(
        // The binding is created through its generated static inflate(LayoutInflater, ViewGroup, boolean)
        HolderDatingUserItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.inflaterOf(), parent, false) as HolderDatingUserItemBinding
    ) {

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
