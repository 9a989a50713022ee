/*
 * Binds a single header row for a chat with a matched user, showing both avatars, when the match
 * happened, and the hobby tags the two profiles share. The adapter holds one DatingChatInfo and
 * always reports one item. The bound view holder supplies datingRepository for the local profile
 * and tag names, and callbackHost for strings, colours and the inflater.
 */
package app.dating.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.DateTimeFormat
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.firstPhoto
import com.obtefen.desla.databinding.ViewHobbyTagBinding
import com.obtefen.police.R
import dating.chat.DatingChatHeaderViewHolder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ChatHeaderAdapter(private val chatInfo : DatingChatInfo) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DatingChatHeaderViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DatingChatHeaderViewHolder
        val binding = viewHolder.binding
        val user = chatInfo.user

        with(viewHolder) {
            binding.ivUserAvatar.showImage(user.firstPhoto)

            val myProfile = datingRepository.profile
            binding.ivMyAvatar.showImage(myProfile?.firstPhoto)

            // matchedAt is read as seconds and scaled to milliseconds, e.g. 1_700_000 becomes
            // 1_700_000_000 ms, then shown in the device's time zone.
            val matchingDate  = Instant.ofEpochMilli(chatInfo.matchedAt * 1000).atZone(ZoneId.systemDefault()).toLocalDateTime()
            // callbackHost must be set before binding, since !! throws on null.
            binding.tvMatchingDate.text = callbackHost!!.getString(R.string.dating_chat_header_matched_at,
                matchingDate.format(DateTimeFormatter.ofPattern(DateTimeFormat.MonthToMinute.value)))

            val userSelfTags = user.selfTags
            val mySelfTags = datingRepository.profile?.selfTags

            val commonHobbies = mutableListOf<String>()
            // The map acts as a set of the user's tags, so the result keeps the local profile's
            // tag order. A tag repeated in the local list is added once per repeat, e.g. user
            // [a,b] and mine [b,c,b] give [b,b].
            val set = mutableMapOf<String, Boolean>()
            userSelfTags?.forEach { set[it] = true }
            mySelfTags?.forEach { if (set[it] == true) commonHobbies.add(it) }

            // Both views hide when either profile has no tags or nothing overlaps.
            binding.tvSameHobbyTitle.visibility = if (commonHobbies.isEmpty()) View.GONE else View.VISIBLE
            binding.flSelfTags.visibility = if (commonHobbies.isEmpty()) View.GONE else View.VISIBLE

            // Clears tags from an earlier bind so rebinding does not stack duplicates.
            binding.flSelfTags.removeAllViews()
            commonHobbies.forEach {
                val hobbyTagView = ViewHobbyTagBinding.inflate(viewHolder.callbackHost!!.layoutInflater)
                with(hobbyTagView) {
                    // Tags load once per common hobby, and an unknown key shows an empty name.
                    val hobbyTag = datingRepository.loadDatingTags().firstOrNull { dt -> dt.key == it }
                    tvTagName.text = hobbyTag?.displayName ?: ""

                    tvTagName.setTextColor(ContextCompat.getColor(callbackHost!!, R.color.color_ff9900))
                    llRoot.background = ContextCompat.getDrawable(callbackHost!!, R.drawable.background_ffffff_border_1dp_ff9900_corner_180dp)

                }
                binding.flSelfTags.addView(hobbyTagView.root)
            }

        }
    }

    override fun getItemCount(): Int = 1
}
