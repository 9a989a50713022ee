/*
 * Declares handlers a host implements for a dialog's dismiss, navigation, retry and confirm
 * actions.
 */
package app.callback2;

public interface DialogCallbacks {
    void onDismiss();
    void onBack();
    void onNext();
    void onRetry();
    void onClose();
    void onConfirm();
}
