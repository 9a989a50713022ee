/*
 * Implements a process-wide event bus: publish pushes any object into one shared flow, and
 * initListener routes FirstEvent and SecondEvent instances to the listener.
 */
package event2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object GeneralFlowBus {
    val eventFlow = MutableSharedFlow<Any>()

    /**
     * Each call starts two collectors that end with the owner's lifecycle; calling it twice for
     * one owner delivers each event twice.
     */
    fun initListener(flowBusListener: FlowBusListener, lifecycleOwner: LifecycleOwner){
        eventFlow.asSharedFlow()
            .filterIsInstance<FirstEvent>()
            .onEach { flowBusListener.onFirstEvent() }
            .launchIn(lifecycleOwner.lifecycleScope)
        eventFlow.asSharedFlow()
            .filterIsInstance<SecondEvent>()
            .onEach { flowBusListener.onSecondEvent() }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * The flow has no replay, so an event emitted while no collector is active is lost.
     */
    fun publish(event: Any){
        GlobalScope.launch {
            eventFlow.emit(event)
        }
    }
}
