package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.font.TypefaceDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object DeslaFlowBus {

   /**
    * With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
    * until every collector takes it.
    */
   val events = MutableSharedFlow<Any>()

    /**
     * Each call adds four more collectors, which stop when the owner's lifecycleScope is
     * cancelled.
     */
    fun initListener(flowBusListener: FlowBusListener, lifecycleOwner: LifecycleOwner) {

        events.filterIsInstance<UserEvent>().onEach {
            flowBusListener.onUser(it.user)
        }.launchIn(lifecycleOwner.lifecycleScope)

        events.filterIsInstance<RefreshEvent>().onEach {
            flowBusListener.onRefresh()
        }.launchIn(lifecycleOwner.lifecycleScope)

        events.filterIsInstance<ChangeEvent>().onEach {
            flowBusListener.onChanged(it.key, it.value)
        }.launchIn(lifecycleOwner.lifecycleScope)

        events.filterIsInstance<RemoveEvent>().onEach {
            flowBusListener.onRemoved(it.key, it.value)
        }.launchIn(lifecycleOwner.lifecycleScope)
    }


    fun publish(event: TypefaceDecoder) {
        // Emitting in a new coroutine keeps the caller from suspending.
        GlobalScope.launch {
            events.emit(event)
        }
    }
}
