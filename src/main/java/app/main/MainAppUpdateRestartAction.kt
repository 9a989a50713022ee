/*
 * Sends the user to the update URL through the link opener, then ends the app by killing its own
 * process by pid and calling exitProcess(0) as a second exit step.
 */
package app.main

import android.os.Process
import app.link.LinkOpener
import com.obtefen.police.mvvm.model.remoteconfig.AppUpdateInfoData
import com.obtefen.police.mvvm.view.main.MainActivity
import kotlin.system.exitProcess

class MainAppUpdateRestartAction(
    private val activity: MainActivity,
    private val updateInfo: AppUpdateInfoData
) : () -> Unit {

    override fun invoke() {
        LinkOpener.openUrl(
            activity,
            updateInfo.url
        )

        // Terminate the app process
        Process.killProcess(Process.myPid())
        exitProcess(0)

    }
}
