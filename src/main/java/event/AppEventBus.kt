/*
 * Pure aliases: these names are the same types, not wrappers.
 */
package event

/** The app-wide bus and its events, under the names LandingActivity imports. */
typealias AppEventBus = app.event.GeneralFlowBus

typealias AppEvent = app.event.GeneralEvent
