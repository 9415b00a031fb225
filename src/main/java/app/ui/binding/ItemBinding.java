/*
 * Binds an item layout and keeps only its RelativeLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Seven child views are accepted, but none is stored, so only the root is reachable from this
   * binding.
   */
  public ItemBinding(RelativeLayout rootView, TextView descriptionView,
      ImageView imageView, TextView nameView, TextView priceView,
      LinearLayout linearLayout, TextView statusView, TextView titleView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
