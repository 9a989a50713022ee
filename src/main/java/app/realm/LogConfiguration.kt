/*
 * Immutable pairing of a log level with the loggers that receive output.
 */
package app.realm

import log.LogLevel
import log.Logger

public data class LogConfiguration(val level: LogLevel, val loggers: List<Logger>)
