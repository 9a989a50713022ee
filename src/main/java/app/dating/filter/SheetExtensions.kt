package app.dating.filter

import android.view.View
import androidx.fragment.app.DialogFragment
import app.callback2.BaseBottomSheetDialog
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick

/** Whether back closes the sheet: the fragment's cancelable flag. */
var DialogFragment.dismissOnBackPressed: Boolean
    get() = isCancelable
    set(value) { isCancelable = value }

/** Whether a tap outside closes the sheet; a sheet closes on it unless this is turned off. */
var DialogFragment.dismissOnTouchOutside: Boolean
    get() = isCancelable
    set(value) { dialog?.setCanceledOnTouchOutside(value) }

/** Throttled click whose flag is the fourth onClick argument (first click per 500 ms). */
fun View.throttleClick(flag: Boolean, action: () -> Unit) =
    onClick(findBaseActivity()!!, 500L, ThrottleMode.ThrottleFirst, flag, action)

/** The sheet's negative close: a sheet has no negative callback, so it only dismisses. */
fun BaseBottomSheetDialog<*>.callOnNegative() = dismiss()
