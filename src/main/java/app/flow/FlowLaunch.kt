package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Collects the flow in scope until the scope is cancelled. */
fun <T> Flow<T>.launchFlow(scope: CoroutineScope): Job = launchIn(scope)
