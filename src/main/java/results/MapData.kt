package results

import flows.filterResponses
import kotlinx.coroutines.flow.Flow

/** The data a fetcher's flow holds: its fetched values pass, and a failed fetch is logged and dropped (filterResponses). */
fun <T> mapData(flow: Flow<T>): Flow<T> = flow.filterResponses()
