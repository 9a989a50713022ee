/*
 * An action that, each time it is invoked, hands the activity, held as a Context, and
 * constants.clientKey to Launcher.launch.
 */
package app.ui.navigation

import android.content.Context
import app.ui.BaseActivity
import com.obtefen.police.constants.Constants
import launcher.Launcher

internal class LaunchAppAction(
  activity: BaseActivity<*>,
  private val constants: Constants,

  ) : () -> Unit {

  private val context: Context = activity

  override fun invoke() {
    val clientKey = constants.clientKey
    Launcher.launch(context, clientKey)
  }
}
