/*
 * Binds fragment_dating_card, a LinearLayout whose only required child is a CardStackView. With a
 * single view to check, bind uses one null test and an early throw instead of a nested chain. id
 * can be a val because it never changes.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obtefen.police.R
import com.yuyakaido.android.cardstackview.CardStackView
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class FragmentDatingCardBinding private constructor(
    private val rootView: LinearLayout,
    val cardStackView: CardStackView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentDatingCardBinding {
            return inflate(inflater, null, false)
        }
        /**
         * The one-argument overload delegates here with a null parent and false, so the view is
         * inflated without parent layout params and left detached.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDatingCardBinding {
            val root = inflater.inflate(R.layout.fragment_dating_card, parent, false);
            if (attachToParent) {
                parent!!.addView(root);
            }
            return bind(root);
        }
        fun bind(rootView: View): FragmentDatingCardBinding {
            val id = R.id.cardStackView;
            // A view with this ID that is not a CardStackView makes the cast throw
            // ClassCastException; only an absent view reaches the null check.
            val cardStackView: CardStackView? = ViewBindings.findChildViewById(rootView, id) as CardStackView?;
            if (cardStackView == null) {
                val idName = rootView.getResources().getResourceName(id);
                throw NullPointerException("Missing required view with ID: ".plus(idName));
            }
            return FragmentDatingCardBinding((rootView as LinearLayout), cardStackView);
        }
    }
}
