/*
 * Stores each selected page position on the slider view and shows it as a one-based "n/total"
 * label, hiding the label when no count is available.
 */
package app.imageslider.listeners

import android.view.View
import com.torletia.core.component.others.imageslider.PlutoView
import app.scroll.PageChangeListener

class PlutoPageListener(val plutoView: PlutoView) : PageChangeListener {
    override fun onPageSelected(position: Int) {
        plutoView.currentPosition = position
        val pageTxtView = plutoView.txtIndicator
        try {
            val count = plutoView.sliderAdapter!!.items!!.size
            // For example, position 7 with 5 items gives "3/5". An empty list throws on the
            // modulo, and a null adapter throws too, so both hide the label.
            pageTxtView.text = "${(position % count) + 1}/${plutoView.sliderAdapter!!.items!!.size}"
        }catch (ex : Exception){
            pageTxtView.visibility =  View.GONE
        }
    }
}
