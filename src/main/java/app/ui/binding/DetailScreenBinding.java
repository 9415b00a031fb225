/*
 * Holds the views of a detail screen: a LinearLayout root, a nested header binding and many child
 * views, each in a final field set once by the constructor and read directly by callers. getRoot
 * returns the outer LinearLayout. Several groups share a type, and only names such as second and
 * third tell their members apart.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The header is kept as a nested binding rather than a single view, so its own fields are
   * reached through it.
   */
  public final DetailViewContentBinding header;

  /**
   * secondRecyclerView and thirdRecyclerView have the same type and come third and seventh among
   * the constructor parameters.
   */
  public final RecyclerView secondRecyclerView;

  /**
   * bodyView, secondBodyView and thirdBodyView are the three AppCompatTextView fields.
   */
  public final AppCompatTextView bodyView;

  public final TextView titleView;

  /**
   * divider, secondDivider and thirdDivider are all plain View references.
   */
  public final View divider;

  public final RecyclerView thirdRecyclerView;

  public final ShapeableImageView cellImage;

  public final ImageView iconView;

  public final TextView cellTitle;

  /**
   * animationView, secondAnimationView and thirdAnimationView are the three Lottie animation
   * views.
   */
  public final LottieAnimationView animationView;

  public final LottieAnimationView secondAnimationView;

  public final TextView cellSubtitle;

  public final TextView captionView;

  public final LottieAnimationView thirdAnimationView;

  public final AppCompatTextView secondBodyView;

  public final TextView secondSubtitleView;

  public final ShapeableImageView secondImage;

  public final TextView labelView;

  public final View secondDivider;

  public final TextView countView;

  public final View thirdDivider;

  public final ImageView secondIconView;

  public final TextView thirdSubtitleView;

  public final TextView dateView;

  public final LinearLayout bottomLayout;

  public final CardView thirdView;

  public final TextView hintView;

  /**
   * cellView and secondContentView are both ConstraintLayout, as is any layout they contain.
   */
  public final ConstraintLayout cellView;

  public final CardView secondCardView;

  public final LinearLayout contentLayout;

  public final AppCompatTextView thirdBodyView;

  public final TextView subtitleView;

  public final ConstraintLayout secondContentView;

  /**
   * Takes 34 parameters in the same order as the field declarations. Eleven of them are plain
   * TextView, and swapping any two of those compiles, so a caller must follow this order exactly.
   */
  public DetailScreenBinding(LinearLayout rootView, DetailViewContentBinding header,
      RecyclerView secondRecyclerView, AppCompatTextView bodyView, TextView titleView,
      View divider, RecyclerView thirdRecyclerView, ShapeableImageView cellImage,
      ImageView iconView, TextView cellTitle, LottieAnimationView animationView,
      LottieAnimationView secondAnimationView, TextView cellSubtitle, TextView captionView,
      LottieAnimationView thirdAnimationView, AppCompatTextView secondBodyView,
      TextView secondSubtitleView, ShapeableImageView secondImage, TextView labelView,
      View secondDivider, TextView countView, View thirdDivider, ImageView secondIconView,
      TextView thirdSubtitleView, TextView dateView, LinearLayout bottomLayout,
      CardView thirdView, TextView hintView, ConstraintLayout cellView,
      CardView secondCardView, LinearLayout contentLayout, AppCompatTextView thirdBodyView,
      TextView subtitleView, ConstraintLayout secondContentView) {
    this.rootView = rootView;
    this.header = header;
    this.secondRecyclerView = secondRecyclerView;
    this.bodyView = bodyView;
    this.titleView = titleView;
    this.divider = divider;
    this.thirdRecyclerView = thirdRecyclerView;
    this.cellImage = cellImage;
    this.iconView = iconView;
    this.cellTitle = cellTitle;
    this.animationView = animationView;
    this.secondAnimationView = secondAnimationView;
    this.cellSubtitle = cellSubtitle;
    this.captionView = captionView;
    this.thirdAnimationView = thirdAnimationView;
    this.secondBodyView = secondBodyView;
    this.secondSubtitleView = secondSubtitleView;
    this.secondImage = secondImage;
    this.labelView = labelView;
    this.secondDivider = secondDivider;
    this.countView = countView;
    this.thirdDivider = thirdDivider;
    this.secondIconView = secondIconView;
    this.thirdSubtitleView = thirdSubtitleView;
    this.dateView = dateView;
    this.bottomLayout = bottomLayout;
    this.thirdView = thirdView;
    this.hintView = hintView;
    this.cellView = cellView;
    this.secondCardView = secondCardView;
    this.contentLayout = contentLayout;
    this.thirdBodyView = thirdBodyView;
    this.subtitleView = subtitleView;
    this.secondContentView = secondContentView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
