/*
 * dataBinding is only set by bindView, so reading it earlier throws.
 */
package epoxy.image

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder

/**
 * Holds the view binding of an epoxy model's item view. The binding class is the type argument of
 * the model's generic superclass; its static bind(View) is looked up once per class and cached.
 */
class EpoxyDataBindingHolder(private val modelClass: Class<*>) : EpoxyHolder() {
    lateinit var dataBinding: ViewBinding

    override fun bindView(itemView: View) {
        // Takes the first type argument of the model's generic superclass, which must be a plain
        // Class for the cast.
        val bindingClass = GenericSuperclassResolver.resolveGenericSuperclass(modelClass).actualTypeArguments[0] as Class<*>
        val bind = GenericSuperclassResolver.methodCache.getOrPut(bindingClass) {
            bindingClass.getDeclaredMethod("bind", View::class.java)
        }
        // bind is static, so it is invoked with a null receiver.
        dataBinding = bind.invoke(null, itemView) as ViewBinding
    }
}
