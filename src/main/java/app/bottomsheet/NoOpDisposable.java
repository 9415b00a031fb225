/*
 * Effect result whose dispose does nothing, so no cleanup runs.
 */
package app.bottomsheet;

public final class NoOpDisposable implements androidx.compose.runtime.DisposableEffectResult {
	@Override
   public void dispose() {
   }
}
