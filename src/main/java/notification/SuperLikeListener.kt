/*
 * Implementers must accept a null view and still act on userInfo.
 */
package notification

import android.widget.ImageView
import com.torletia.base.mvvm.model.data.user.UserSimpleInfo

/**
 * Click callback of a super-like row: the user's avatar (or null) and the user.
 */
interface SuperLikeListener {
    fun onUserClick(view: ImageView?, userInfo: UserSimpleInfo)
}
