/*
 * Routes app-wide events from one shared flow to a listener's callbacks. Any code posts an object
 * through publish, which emits it into events. initListener starts five collectors in the owner's
 * lifecycleScope, and each keeps one event type and calls one ActionHost method. The flow replays
 * nothing, so an event published before initListener runs reaches no collector.
 */
package app.event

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

	val events = MutableSharedFlow<Any>()

	/**
	 * Each call adds five more collectors, so calling it twice for one owner delivers every event
	 * twice.
	 */
	fun initListener(flowBusListener: ActionHost, lifecycleOwner: LifecycleOwner) {

		events.asSharedFlow()
			.filterIsInstance<InternetStatusEvent>()
			.onEach { flowBusListener.onInternetStatusChanged(it.internetStatus) }
			.launchIn(lifecycleOwner.lifecycleScope)

		events.asSharedFlow()
			.filterIsInstance<event.ChatReadEvent>()
			.onEach { flowBusListener.onChatStarted(it.chatId, it.userName) }
			.launchIn(lifecycleOwner.lifecycleScope)

		events.asSharedFlow().filterIsInstance<event.ChatNewMessageEvent>()
			.onEach { flowBusListener.onChatEnded(it.chatId, it.userName) }
			.launchIn(lifecycleOwner.lifecycleScope)

		events.asSharedFlow().filterIsInstance<event.ShowNotificationEvent>()
			.onEach { flowBusListener.onLoaded() }
			.launchIn(lifecycleOwner.lifecycleScope)

		events.asSharedFlow().filterIsInstance<FlowEvent>()
			.onEach { flowBusListener.onResumed() }
			.launchIn(lifecycleOwner.lifecycleScope)

	}

	fun publish(event: Any) {
		// Emitting inside a coroutine lets callers publish without suspending, and separate
		// publishes keep no set order.
		GlobalScope.launch {
			events.emit(event)
		}
	}
}
