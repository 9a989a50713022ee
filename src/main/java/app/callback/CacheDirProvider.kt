package app.callback

import java.io.File
import java.util.concurrent.Callable

/** Returns the application's cache directory. */
class CacheDirProvider : Callable<File> { override fun call(): File = com.obtefen.police.component.application.TorletiaApplication.application.cacheDir }
