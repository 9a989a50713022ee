/*
 * Restyles one dating-option row from a selection value: the row counts as selected only when the
 * value is a DatingOption whose value equals this row's option value, and null counts as
 * unselected. Selected rows get color_2e6cb7, bold text and the 2dp border drawable; others get
 * color_979797, normal weight and the 1dp border.
 */
package dating.chat

import android.content.res.ColorStateList
import android.graphics.Typeface

import androidx.core.content.ContextCompat
import com.obtefen.desla.databinding.HolderDatingInfoItemBinding
import com.obtefen.police.R
import dating2.DatingOption

class TitleStyleBinder(
    value: DatingOption,
    val binding: HolderDatingInfoItemBinding,
    val holder: DatingInfoViewHolder
) : (Any?) -> Unit {
    val selected = value
    override fun invoke(newValue: Any?) {
        // A non-null value of any other type throws ClassCastException here.
        val option = newValue as DatingOption?
        val isSelected = if (option == null) false else option.value == selected.value
        binding.tvTitle.setTextColor(
            ColorStateList.valueOf(
                holder.getCallbackHost()!!.getColor(
                    if (isSelected) R.color.color_2e6cb7 else R.color.color_979797
                )
            )
        )
        binding.tvTitle.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        binding.llRoot.background = ContextCompat.getDrawable(
            holder.getCallbackHost()!!,
            if (isSelected) R.drawable.background_ffffff_border_2dp_2e6cb7_corner_180dp else R.drawable.background_ffffff_border_1dp_979797_corner_180dp
        )
    }
}
