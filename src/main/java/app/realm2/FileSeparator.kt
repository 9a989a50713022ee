/*
 * Exposes the platform's default file name separator from java.io.File as a shared constant.
 */
package app.realm2

import java.io.File

object FileSeparator {
    val FILE_SEPARATOR = File.separator
}
