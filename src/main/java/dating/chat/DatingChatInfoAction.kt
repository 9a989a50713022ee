/*
 * No-argument callback passing its chat info to the recommend-user holder's listener.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingChatInfo

class DatingChatInfoAction(
    val holder: RecommendUserViewHolder,
    val info: DatingChatInfo
) : () -> Unit {
    override fun invoke() {
        holder.listener.onChatInfoClick(info)
    }
}
