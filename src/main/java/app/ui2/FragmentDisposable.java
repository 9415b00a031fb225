/*
 * Removes a fragment from its FragmentManager when a Compose DisposableEffect leaves the
 * composition. It uses commitNow, so the fragment is gone before dispose returns.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.compose.runtime.DisposableEffectResult;

public final class FragmentDisposable implements DisposableEffectResult {
  public final Fragment fragment;
  public final FragmentManager fragmentManager;

  public FragmentDisposable(Fragment fragment, FragmentManager fragmentManager) {
    this.fragment = fragment;
    this.fragmentManager = fragmentManager;
  }

  @Override
  public final void dispose() {
    // A null fragment is skipped, and nothing runs once the manager has saved its state.
    if (fragment != null && !fragmentManager.isStateSaved()) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.remove(fragment);
      transaction.commitNow();
    }
  }
}
