/*
 * Binds the announcement notification layout. bind looks up a card, an avatar image and an
 * announcement text under a LinearLayout root, and returns the binding only when all three exist.
 * The root itself also serves as llNotificationInfoRoot, so no fourth lookup happens. Both inflate
 * methods create R.layout.holder_announcement_notification and end in bind.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class HolderAnnouncementNotificationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val cvOfficialAnnouncement: CardView,
    @JvmField val ivOfficialAvatar: ImageView,
    @JvmField val llNotificationInfoRoot: LinearLayout,
    @JvmField val tvOfficialAnnouncement: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return this.rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): HolderAnnouncementNotificationBinding {
            // i tracks the id being looked up. If the card and avatar are found but the text is
            // not, the message names tvOfficialAnnouncement.
            var i: Int = R.id.cvOfficialAnnouncement
            val cardView: CardView? =
                ViewBindings.findChildViewById(view, R.id.cvOfficialAnnouncement) as CardView?
            if (cardView != null) {
                i = R.id.ivOfficialAvatar
                val imageView: ImageView? =
                    ViewBindings.findChildViewById(view, R.id.ivOfficialAvatar) as ImageView?
                if (imageView != null) {
                    // The root is cast here, between two lookups. A root that is not a
                    // LinearLayout throws ClassCastException before tvOfficialAnnouncement is even
                    // searched.
                    val linearLayout: LinearLayout = view as LinearLayout
                    i = R.id.tvOfficialAnnouncement
                    val textView: TextView? =
                        ViewBindings.findChildViewById(view, R.id.tvOfficialAnnouncement) as TextView?
                    if (textView != null) {
                        // The same LinearLayout fills both the root parameter and
                        // llNotificationInfoRoot, so the two fields always refer to one view.
                        return HolderAnnouncementNotificationBinding(
                            linearLayout, cardView, imageView, linearLayout, textView
                        )
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources()
                .getResourceName(i)))
        }

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): HolderAnnouncementNotificationBinding {
            return inflate(layoutInflater, null, false)
        }

        /**
         * Attaching happens only through addView when z is true, before bind runs. If z is true
         * and viewGroup is null, the !! throws a NullPointerException.
         */
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            z: Boolean
        ): HolderAnnouncementNotificationBinding {
            val inflate: View =
                layoutInflater.inflate(R.layout.holder_announcement_notification, viewGroup, false)
            if (z) {
                viewGroup!!.addView(inflate)
            }
            return bind(inflate)
        }
    }
}
