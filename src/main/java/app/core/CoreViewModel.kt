package app.core

import androidx.lifecycle.ViewModel
import koin.KoinComponent

/**
 * Root of the app's view models: a ViewModel that can take its dependencies from Koin
 * (`by inject()`, `get()`, `getKoin()`).
 */
abstract class CoreViewModel : ViewModel(), KoinComponent
