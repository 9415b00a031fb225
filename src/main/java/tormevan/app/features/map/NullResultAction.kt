/*
 * Each call returns a new Compose state holder whose value starts null.
 */
package tormevan.app.features.map

import androidx.compose.runtime.mutableStateOf

internal object NullResultAction: Function0<Any?> {
    override fun invoke(): Any? {
        return mutableStateOf<Any?>(null)
    }
}
