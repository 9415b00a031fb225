/*
 * Holds the views of a card list item: a constraint root with an animation, a card, a guideline
 * and three text views, with the root returned from getRoot. Each field is final and set once in
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public final CardView cardView;

  public final Guideline guideline;

  public final TextView subtitleView;

  public final TextView titleView;

  public final TextView yearView;

  /**
   * Parameters come in a different order than the fields, with guideline before cardView. The
   * three TextView parameters share a type, so swapping subtitle, title and year still compiles.
   */
  public CardListBinding(ConstraintLayout rootView,
      LottieAnimationView animationView, Guideline guideline,
      CardView cardView, TextView subtitleView,
      TextView titleView, TextView yearView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.guideline = guideline;
    this.cardView = cardView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.yearView = yearView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
