/*
 * Acts as a no-argument callable that, when invoked, passes the activity and constants.refundNote
 * to WebBrowser.open, imported here as Navigation.
 */
package dating.navigation

import com.obtefen.desla.constants.DeslaConstants
import app.web.WebBrowser as Navigation
import androidx.appcompat.app.AppCompatActivity as BaseActivity

class OpenDeslaPageAction(
    private val context: BaseActivity,
    private val constants: DeslaConstants,
) : () -> Unit {

    override fun invoke() {
        Navigation.open(context, constants.refundNote)
    }


}
