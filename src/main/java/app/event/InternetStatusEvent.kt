package app.event

import app.core.extension.InternetStatus

/**
 * Published on GeneralFlowBus when the connection state changes.
 */
class InternetStatusEvent(val internetStatus: InternetStatus)
