/*
 * Declares handlers for the select, clear, reset, skip and finish actions of a sheet.
 */
package app.callback2;

public interface SheetCallbacks {
    void onSelect();
    void onClear();
    void onReset();
    void onSkip();
    void onFinish();
}
