package app.network

import app.core.extension.InternetStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/** The reported connection states of a cached status flow, skipping the initial "unknown" (null). */
class NetworkStatusCollector(upstream: StateFlow<InternetStatus?>) : Flow<InternetStatus> by upstream.filterNotNull()
