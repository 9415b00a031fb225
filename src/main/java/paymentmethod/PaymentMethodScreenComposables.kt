/*
 * Exposes PaymentMethodScreenPreview as an untracked composable lambda instance under a fixed key.
 */
package paymentmethod

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@OptIn(ComposeCompilerApi::class)
public val paymentMethodScreenContent: ComposableLambda =
    composableLambdaInstance(1097196260, false, PaymentMethodScreenPreview)
