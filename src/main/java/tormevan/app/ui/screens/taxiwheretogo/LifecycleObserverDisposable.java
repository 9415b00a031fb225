package tormevan.app.ui.screens.taxiwheretogo;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.t_2;

import z1.p0_2;

/**
 * dispose hands the lifecycle exactly the observer given at construction, so the two must belong
 * together.
 */
public final class LifecycleObserverDisposable implements p0_2 {
   public final t_2 lifecycle;
   public final c0_2 observer;

   public LifecycleObserverDisposable(final t_2 lifecycle, final c0_2 observer) {
      this.lifecycle = lifecycle;
      this.observer = observer;
   }

   @Override
   public final void dispose() {
      this.lifecycle.c(this.observer);
   }
}
