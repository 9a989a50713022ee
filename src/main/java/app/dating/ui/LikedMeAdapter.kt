/*
 * Turns the users who liked the viewer into a single summary tile. The tile shows the total count
 * and the first user's photo, blurred at radius 50 when that user isBlur. Tapping the photo passes
 * the whole list, not just the first user, to SubmitUsersAction.
 */
package app.dating.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dating.chat.MyLikedMeViewHolder
import dating.chat.SubmitUsersAction
import app.ext.loadImage
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick as onSingleClick
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.getFirstPhoto

class LikedMeAdapter(
    val listener: DatingUserListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var users: List<DatingUser> = mutableListOf()

    /**
     * Returning zero for an empty list keeps users.first() in onBindViewHolder from ever running
     * on an empty list.
     */
    override fun getItemCount(): Int = if (users.isNotEmpty()) 1 else 0

    // 只顯示一個項目：取第一位使用者的照片，並顯示總人數
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MyLikedMeViewHolder
        val binding = holder.binding
        val user = users.first()
        binding.tvUserCount.text = users.size.toString()
        // The blur follows only the first user's isBlur flag, even when other users in the list
        // differ.
        holder.loadImage(binding.ivPhoto, user.getFirstPhoto(), blurRadius = if (user.isBlur) 50 else 0)
        holder.onSingleClick(binding.ivPhoto, action = SubmitUsersAction(holder, users))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = MyLikedMeViewHolder(parent, listener)
}
