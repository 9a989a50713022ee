package app.event

import app.core.extension.InternetStatus
import app.font.TypefaceDecoder

/**
 * Extends TypefaceDecoder so it can be passed to GeneralFlowBus.publish.
 */
class InternetStatusEvent(val internetStatus: InternetStatus) : TypefaceDecoder()
