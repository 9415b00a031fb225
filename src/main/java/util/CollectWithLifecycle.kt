package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collects [flow] in [scope] (a view's lifecycle scope, so the collection ends with the view): each value goes to [collector]. */
fun <T> collectWithLifecycle(flow: Flow<T>, scope: CoroutineScope, collector: FlowCollector<T>): Job =
    scope.launch { flow.collect(collector) }

/** As above, for a step that takes no value (a decompiled suspend lambda): it runs on each value. */
@Suppress("UNCHECKED_CAST")
fun <T> collectWithLifecycle(flow: Flow<T>, scope: CoroutineScope, step: Function1<*, *>): Job =
    scope.launch { flow.collect { (step as suspend () -> Unit)() } }
