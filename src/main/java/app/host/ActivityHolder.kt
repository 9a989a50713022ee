/*
 * Keeps a BaseActivity, exposed only through its FragmentActivity type.
 */
package app.host

import androidx.fragment.app.FragmentActivity
import app.ui.BaseActivity

class ActivityHolder(activity: BaseActivity<*>) {
    val activity: FragmentActivity = activity
}
