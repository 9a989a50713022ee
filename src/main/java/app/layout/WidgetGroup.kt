/*
 * Groups constraint-layout widgets so that one subset can be solved on its own. measure loads the
 * parent container and the group's widgets into a solver, applies chain constraints for the chosen
 * axis, minimizes, and returns the container's extent on that axis. Each group takes the next id
 * from a shared counter. mergeWith copies widgets into another group and records that group as the
 * target; propagateTargets applies that merge against a list and drops groups that are empty.
 */
package app.layout

import androidx.constraintlayout.core.LinearSystem as LinearSolver
import androidx.constraintlayout.core.widgets.Chain
import java.lang.ref.WeakReference
import androidx.constraintlayout.core.widgets.ConstraintWidget as Widget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer as WidgetContainer

class WidgetGroup(var orientation: Int) {
    val widgets: ArrayList<Widget>
    var id: Int
    var targetId: Int
    /**
     * Set only by measure, with one entry per widget, and replaced on every call.
     */
    var measured: ArrayList<WeakWidgetRef>? = null

    inner class WeakWidgetRef(widget: Widget, system: LinearSolver) {
        init {
            // The solved anchor values are read here but not kept.
            WeakReference(widget)
            system.getObjectVariableValue(widget.mLeft)
            system.getObjectVariableValue(widget.mTop)
            system.getObjectVariableValue(widget.mRight)
            system.getObjectVariableValue(widget.mBottom)
            system.getObjectVariableValue(widget.mBaseline)
        }
    }

    init {
        widgets = ArrayList<Widget>()
        // Ids count up from 0 across all groups; a targetId of -1 means there is no merge target.
        id = nextId++
        targetId = -1
    }

    /**
     * Adds widgets to group without duplicates and tags each one with group's id on the given
     * axis; this group keeps its own list as well.
     */
    fun mergeWith(orientation: Int, group: WidgetGroup) {
        for (widget in widgets) {
            if (!group.widgets.contains(widget)) {
                group.widgets.add(widget)
            }
            if (orientation == HORIZONTAL) {
                widget.horizontalGroup = group.id
            } else {
                widget.verticalGroup = group.id
            }
        }
        targetId = group.id
    }

    fun propagateTargets(list: ArrayList<WidgetGroup>) {
        val size = widgets.size
        // size is read before merging and mergeWith never empties this list, so a group that has
        // widgets is not removed here.
        if (targetId != -1 && size > 0) {
            for (i in list.indices) {
                val widgetGroup = list[i]
                if (targetId == widgetGroup.id) {
                    mergeWith(orientation, widgetGroup)
                }
            }
        }
        if (size == 0) {
            list.remove(this)
        }
    }

    /**
     * i picks the axis, 0 horizontal and 1 vertical. Every widget is taken to share the parent of
     * the first, which is cast to the container. The solver is reset at both ends so it can be
     * reused. Example: a solved left of 10 and right of 250 return 240. If minimize throws, the
     * trace is printed and the extent is read from whatever the solver holds.
     */
    fun measure(system: LinearSolver, i: Int): Int {
        var result: Int
        var size: Int = widgets.size
        if (size == 0) {
            return 0
        }
        val container: WidgetContainer = widgets[0].parent as WidgetContainer
        system.reset()
        container.addToSolver(system, false)
        for (i2 in widgets.indices) {
            widgets[i2].addToSolver(system, false)
        }
        if (i == HORIZONTAL && container.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, widgets, 0)
        }
        if (i == VERTICAL && container.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, widgets, 1)
        }
        try {
            system.minimize()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        measured = ArrayList<WeakWidgetRef>()
        for (i3 in widgets.indices) {
            val widget: Widget = widgets[i3]
            val weakWidgetRef = WeakWidgetRef(widget, system)
            measured!!.add(weakWidgetRef)
        }
        if (i == HORIZONTAL) {
            result = system.getObjectVariableValue(container.mLeft)
            size = system.getObjectVariableValue(container.mRight)
        } else {
            result = system.getObjectVariableValue(container.mTop)
            size = system.getObjectVariableValue(container.mBottom)
        }
        system.reset()
        return size - result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val label = when (orientation) {
            HORIZONTAL -> "Horizontal"
            VERTICAL -> "Vertical"
            BOTH -> "Both"
            else -> "Unknown"
        }
        val text = builder.append(label).append(" [").append(id).append("] <")
        for (widget in widgets) {
            text.append(" ").append(widget.debugName)
        }
        return text.append(" >").toString()
    }

    companion object {
        var nextId: Int = 0

        private const val HORIZONTAL = 0
        private const val VERTICAL = 1
        private const val BOTH = 2
    }
}
