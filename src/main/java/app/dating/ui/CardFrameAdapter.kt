/*
 * Lists photo-frame choices as thumbnails and marks each one as active, selectable or locked. The
 * state comes from the holder's repository: the current profile's cardFrame and the VIP flag. The
 * caller assigns cardFrames, and taps pass the holder and the frame to CardItemGuardedAction.
 */
package app.dating.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dating.chat.CardItemGuardedAction
import dating.chat.DatingCardFrameViewHolder
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick as onSingleClick
import dating2.PhotoFrame

class CardFrameAdapter(
    val listener: DatingCardListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var cardFrames: List<PhotoFrame> = emptyList()

    override fun getItemCount(): Int = cardFrames.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DatingCardFrameViewHolder
        val cardFrame = cardFrames[position]
        val binding = holder.binding
        holder.loadImageRes(binding.ivCardFrame, cardFrame.smallFrame)
        // The row counts as selected when the frame parsed from the profile's cardFrame equals
        // this row's frame.
        val isSelected = PhotoFrame.from(holder.datingRepository.myProfile?.cardFrame) == cardFrame
        binding.ivCheckActive.visibility = if (isSelected) View.VISIBLE else View.GONE
        // The plain check appears only for a VIP on frames other than the selected one. A selected
        // frame shows only the active check.
        binding.ivCheck.visibility =
            if (holder.datingRepository.isVip && !isSelected) View.VISIBLE else View.GONE
        // Non-VIP users see the lock on every frame, including the selected one.
        binding.ivLock.visibility = if (holder.datingRepository.isVip) View.GONE else View.VISIBLE
        holder.onSingleClick(binding.llRoot, action = CardItemGuardedAction(holder, cardFrame))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = DatingCardFrameViewHolder(parent, listener)
}
