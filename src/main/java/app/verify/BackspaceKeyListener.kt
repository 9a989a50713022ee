/*
 * On a delete key event, moves input back one code field: the previous field is enabled, focused
 * and emptied, while the current field is disabled and loses focus.
 */
package app.verify

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class BackspaceKeyListener(
        val backTo: EditText,
        val from: EditText
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_DEL) {
            backTo.isEnabled = true
            backTo.requestFocus()
            backTo.setText(null)
            from.isEnabled = false
            from.clearFocus()
        }
        // Returning false leaves the key event unconsumed, so the field still processes the delete
        // itself.
        return false
    }
}
