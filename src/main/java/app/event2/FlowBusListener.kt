package app.event2

/** event2.FlowBusListener under the import some screens use. */
typealias FlowBusListener = event2.FlowBusListener
