/*
 * Suspending adapter that passes each scan-code result to a plain, non-suspending callback.
 */
package sharing.map.coroutines

import app.scancode.ui.ScanCodeResult

internal class ScanCodeResultCoroutine(
    private val callback: (ScanCodeResult) -> Unit,
) : suspend (ScanCodeResult) -> Unit {

    override suspend fun invoke(result: ScanCodeResult) {
        callback(result)
    }
}
