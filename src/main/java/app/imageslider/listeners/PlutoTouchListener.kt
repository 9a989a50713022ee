/*
 * Tells the slider view when a finger lifts inside its RecyclerView, without taking over any
 * gesture.
 */
package app.imageslider.listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.torletia.core.component.others.imageslider.PlutoView

class PlutoTouchListener(private val plutoView: PlutoView) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, ev: MotionEvent): Boolean {
      // Returning false means the RecyclerView still handles every event itself. This listener
      // only observes the release.
      if (ev.action == MotionEvent.ACTION_UP)  plutoView.onTouchReleased()
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, ev: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // do nothing
    }
}
