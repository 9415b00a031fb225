package app.bottomsheet;

/**
 * dispose does nothing, so it can be called any number of times.
 */
public final class NoOpDisposable implements z1.p0_2 {
	@Override
   public void dispose() {
   }
}
