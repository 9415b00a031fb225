/*
 * Keeps one shared composable-lambda wrapper around the rationale content for callers to reuse.
 */
package locationrationale.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object LocationRationaleSingletons {

    @JvmField
    val locationRationaleContent: ComposableLambda = composableLambdaInstance(-1884387872, false, ContentLambda)
}
