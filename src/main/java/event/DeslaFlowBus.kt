/*
 * Routes events through one shared flow: publish emits from a global coroutine, and initListener
 * forwards each matching event type to a FlowBusListener while the owner's lifecycle scope lives.
 */
package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object DeslaFlowBus {

   /**
    * With no replay or buffer, events published while nothing collects are dropped.
    */
   val events = MutableSharedFlow<Any>()

    fun initListener(flowBusListener: FlowBusListener, lifecycleOwner: LifecycleOwner) {

        events.filterIsInstance<UserEvent>().onEach {
            flowBusListener.onUserChanged(it.user)
        }.launchIn(lifecycleOwner.lifecycleScope)

        events.filterIsInstance<RefreshEvent>().onEach {
            flowBusListener.onReady()
        }.launchIn(lifecycleOwner.lifecycleScope)

        events.filterIsInstance<desla.DeslaChatReadEvent>().onEach {
            flowBusListener.onChatSelected(it.chatId, it.userName)
        }.launchIn(lifecycleOwner.lifecycleScope)

        events.filterIsInstance<desla.DeslaNewMessageEvent>().onEach {
            flowBusListener.onChatEnded(it.chatId, it.userName)
        }.launchIn(lifecycleOwner.lifecycleScope)
    }


    fun publish(event: Any) {
        // Each event runs in its own coroutine, so publish never suspends and quick successive
        // events may arrive out of order.
        GlobalScope.launch {
            events.emit(event)
        }
    }
}
