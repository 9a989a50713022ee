package app.event

/** Marker for the activity-level events GeneralFlowBus hands to ActionHost.onResumed. */
interface FlowEvent

enum class GeneralEvent : FlowEvent {
    ROOT_ACTIVITY_CLOSED,
    DATING_EXITED,
    LANDING_NOT_TASK_ROOT,
}

/** Published when the main menu button is tapped. */
object MenuEvent
