/*
 * Binds dialog_dating_user_card, whose root LinearLayout holds a CardStackView and the ImageView
 * ivBack. inflate passes the new view to bind. bind checks cardStackView first and ivBack second,
 * and throws a NullPointerException naming whichever one is absent.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.obtefen.police.R
import com.yuyakaido.android.cardstackview.CardStackView
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class DialogDatingUserCardBinding private constructor(
    private val rootView: LinearLayout,
    val cardStackView: CardStackView,
    val ivBack: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogDatingUserCardBinding {
            return inflate(inflater, null, false)
        }
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDatingUserCardBinding {
            val root = inflater.inflate(R.layout.dialog_dating_user_card, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }
        /**
         * If both views are missing, id still holds R.id.cardStackView when the throw is reached,
         * because the second lookup never runs.
         */
        fun bind(rootView: View): DialogDatingUserCardBinding {
            var id = R.id.cardStackView
            val cardStackView: CardStackView? = ViewBindings.findChildViewById(rootView, id) as CardStackView?
            if (cardStackView != null) {
                id = R.id.ivBack
                val ivBack: ImageView? = ViewBindings.findChildViewById(rootView, id) as ImageView?
                if (ivBack != null) {
                    // The unchecked cast throws ClassCastException if the layout's root is not a
                    // LinearLayout.
                    return DialogDatingUserCardBinding((rootView as LinearLayout), cardStackView, ivBack)
                }
            }
            val missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
