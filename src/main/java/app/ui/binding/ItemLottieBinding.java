/*
 * Holds the views of an item with an animation: a RelativeLayout root, a Lottie view, a barrier
 * and ten text views, each set once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class ItemLottieBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LottieAnimationView animationView;

  public final TextView badgeView;

  public final Barrier barrier;

  public final TextView countView;

  public final TextView dateView;

  public final TextView descriptionView;

  public final TextView hintView;

  public final TextView labelView;

  public final TextView nameView;

  public final TextView priceView;

  public final TextView statusView;

  public final TextView titleView;

  /**
   * The order differs from the fields: badgeView comes before animationView, and barrier sits
   * between labelView and nameView. The ten TextView parameters can be swapped without a compile
   * error.
   */
  public ItemLottieBinding(RelativeLayout rootView, TextView badgeView,
      LottieAnimationView animationView, TextView countView, TextView dateView,
      TextView descriptionView, TextView hintView, TextView labelView, Barrier barrier,
      TextView nameView, TextView priceView, TextView statusView, TextView titleView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.animationView = animationView;
    this.countView = countView;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.hintView = hintView;
    this.labelView = labelView;
    this.barrier = barrier;
    this.nameView = nameView;
    this.priceView = priceView;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
