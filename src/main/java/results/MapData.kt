package results

import kotlinx.coroutines.flow.Flow

/** The data a fetcher's flow holds: Fetcher.flow already emits only fetched values, so they pass as they are. */
fun <T> mapData(flow: Flow<T>): Flow<T> = flow
