/*
 * Callback interface notified with a Sticker whenever the observed value changes.
 */
package app.chat.ui;

import sticker.Sticker;

public interface ValueListener {
    void onValueChanged(Sticker sticker);
}
