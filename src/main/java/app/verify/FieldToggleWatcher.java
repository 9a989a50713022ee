/*
 * TextWatcher that acts only when the text changes to non-empty. It enables and focuses an
 * optional primary input, or runs a fallback action when that input is null, and then disables the
 * secondary input. The before and after callbacks are empty.
 */
package app.verify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;

public final class FieldToggleWatcher implements TextWatcher {
    public final EditText primaryInput;
    public final Function0 emptyAction;
    public final EditText secondaryInput;

    public FieldToggleWatcher(EditText primaryInput, EditText secondaryInput, Function0 function0) {
        this.primaryInput = primaryInput;
        this.emptyAction = function0;
        this.secondaryInput = secondaryInput;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Once text is entered, pass focus on and disable the secondary input
        if ((charSequence == null || charSequence.length() == 0 ? 1 : 0) == 0) {
            View view = primaryInput;
            if (view != null) {
                view.setEnabled(true);
                view.requestFocus();
            } else {
                Function0 function0 = emptyAction;
                if (function0 != null) {
                    function0.invoke();
                }
            }
            // secondaryInput is used without a null check, so it must be non-null even though
            // primaryInput may be null.
            View view2 = secondaryInput;
            view2.clearFocus();
            view2.setEnabled(false);
        }
    }
}
