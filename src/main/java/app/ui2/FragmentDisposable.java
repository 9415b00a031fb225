package app.ui2;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import runtime.Disposable;

/**
 * Disposing removes the wrapped fragment through a new transaction on the given manager.
 */
public final class FragmentDisposable implements Disposable {
  public final Fragment fragment;
  public final FragmentManager fragmentManager;

  public FragmentDisposable(Fragment fragment, FragmentManager fragmentManager) {
    this.fragment = fragment;
    this.fragmentManager = fragmentManager;
  }

  @Override
  public final void dispose() {
    // A null fragment is skipped, and nothing runs while fragmentManager.Q() is true.
    if (fragment != null && !fragmentManager.Q()) {
      BackStackRecord transaction = new BackStackRecord(fragmentManager);
      transaction.l(fragment);
      transaction.i();
    }
  }
}
