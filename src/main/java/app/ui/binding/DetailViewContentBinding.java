package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the detail header that DetailScreenBinding nests; getRoot returns the view
 * passed in as rootView.
 */
public final class DetailViewContentBinding implements ViewBinding {
  public final View rootView;

  public DetailViewContentBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
