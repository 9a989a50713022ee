package event2

/** The first event GeneralFlowBus filters: the menu tap published by MainFragment. */
typealias FirstEvent = app.event.MenuEvent

/** The second event GeneralFlowBus filters: the publish result emitted by MainRemoteDataSource. */
typealias SecondEvent = event.PublishEvent
