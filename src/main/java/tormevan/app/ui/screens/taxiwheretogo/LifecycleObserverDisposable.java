/*
 * Pairs a Lifecycle with one observer so that disposing this Compose effect result removes that
 * observer. Adding the observer is not done here.
 */
package tormevan.app.ui.screens.taxiwheretogo;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;

import androidx.compose.runtime.DisposableEffectResult;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
   public final Lifecycle lifecycle;
   public final LifecycleObserver observer;

   public LifecycleObserverDisposable(final Lifecycle lifecycle, final LifecycleObserver observer) {
      this.lifecycle = lifecycle;
      this.observer = observer;
   }

   @Override
   public final void dispose() {
      this.lifecycle.removeObserver(this.observer);
   }
}
