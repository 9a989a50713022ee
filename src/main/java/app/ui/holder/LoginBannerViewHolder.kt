/*
 * Inflates the login banner row into a holder with no fields or behavior beyond the binding that
 * BaseViewHolder keeps.
 */
package app.ui.holder

import android.view.ViewGroup
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.police.databinding.HolderLoginBannerBinding

class LoginBannerViewHolder(parent: ViewGroup) :

    BaseViewHolder<HolderLoginBannerBinding>(
        HolderLoginBannerBinding.inflate(
            parent.inflaterOf(),
            parent,
            false
        )
    ) {

}
