/*
 * Exposes NoCameraFoundPreview as an untracked composable lambda instance under a fixed key, so it
 * can be passed where composable content is expected.
 */
package app.util

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@OptIn(ComposeCompilerApi::class)
public val noCameraFoundContent: ComposableLambda =
    composableLambdaInstance(-367805039, false, NoCameraFoundPreview)
