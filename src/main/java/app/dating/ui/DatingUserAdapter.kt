/*
 * Shows DatingUser rows for one of two list kinds chosen by the type passed in, where 1 and 2 are
 * the only accepted values. onCreateViewHolder hands type to each DatingUserHolder, and
 * onBindViewHolder reads it back from holder.type to pick the label, so both whens share the same
 * two cases. Photo clicks go through a throttled DatingUserClick built from the holder and item.
 */
package app.dating.ui

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import kotlin.NoWhenBranchMatchedException
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.getAge
import com.obtefen.desla.mvvm.model.data.getFirstPhoto
import com.obtefen.desla.mvvm.model.data.getUserStatus
import com.obtefen.police.R
import dating.UserOnlineStatus
import dating.chat.DatingUserClick
import dating.chat.DatingUserHolder

class DatingUserAdapter(val listener: DatingUserListener,val type:Int) :ListAdapter<DatingUser, DatingUserHolder>(DatingUserDiffCallback()){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatingUserHolder {
        // Any other type throws NoWhenBranchMatchedException as soon as the first row is created.
        when(type){
            1 -> {
                return   DatingUserHolder(parent,listener, 1)
            }

            2 -> {
                return   DatingUserHolder(parent,listener,2)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: DatingUserHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding){
            val userSta = item.getUserStatus()
            llUserStatus.isVisible = userSta == UserOnlineStatus.Online
            ivUserStatus.backgroundTintList = holder.callbackHost!!.getColorStateList(userSta.color)
            tvUserStatus.text = holder.callbackHost!!.getString(userSta.res)
            tvUserName.text = item.name
            tvUserAge.text = item.getAge(holder.callbackHost!!)
            // The third argument is 50 when item.isBlur is true and 0 otherwise.
            holder.loadImageUrl(ivPhoto, item.getFirstPhoto(),if(item.isBlur) 50 else 0)
            // The click action is rebuilt on each bind so it refers to the item now in this
            // holder.
            holder.setThrottledClick(ivPhoto, action = DatingUserClick(holder, item))
            // holder.type comes from the adapter's type, so this else is not reached here: any
            // other type has already thrown at creation.
            tvType.text = holder.callbackHost!!.getString(when(holder.type){
                2 ->  R.string.dating_recommend_user
                1 ->  R.string.dating_liked_me_user
                else -> throw NoWhenBranchMatchedException()
            })
        }
    }

    class DatingUserDiffCallback : DiffUtil.ItemCallback<DatingUser>() {
        override fun areContentsTheSame(oldItem: DatingUser, newItem: DatingUser): Boolean {
            // Relies on DatingUser's equals; any difference it reports rebinds the row.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: DatingUser, newItem: DatingUser): Boolean {
            return oldItem.userId == newItem.userId
        }
    }
}
