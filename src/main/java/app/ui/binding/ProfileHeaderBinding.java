/*
 * Holds the views of a profile header: a constraint root with two shaped images, a badge icon and
 * a caption, with the root returned from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView avatarView;

  public final ImageView badgeView;

  public final MaterialTextView captionView;

  public final ShapeableImageView headerView;

  /**
   * avatarView and headerView are both ShapeableImageView and come second and third here, so
   * swapping them compiles silently.
   */
  public ProfileHeaderBinding(ConstraintLayout rootView,
      ShapeableImageView avatarView, ShapeableImageView headerView,
      ImageView badgeView, MaterialTextView captionView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.headerView = headerView;
    this.badgeView = badgeView;
    this.captionView = captionView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
