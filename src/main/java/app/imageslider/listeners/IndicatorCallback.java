/*
 * Callbacks for showing, hiding and resetting an indicator.
 */
package app.imageslider.listeners;

public interface IndicatorCallback {
  void onShow();

  void onHide();

  void onReset();
}
