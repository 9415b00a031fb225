/*
 * Holds the views of a settings screen: a constraint root with two switches, two shaped images,
 * five text views, a divider and a list, each set once in the constructor. getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView avatarImage;

  public final TextView descriptionView;

  public final View divider;

  public final SwitchMaterial firstSwitch;

  public final TextView hintView;

  public final ShapeableImageView iconImage;

  public final TextView labelView;

  public final RecyclerView listView;

  public final TextView nameView;

  public final SwitchMaterial secondSwitch;

  public final TextView titleView;

  /**
   * The parameter order differs from the field order. firstSwitch and secondSwitch, avatarImage
   * and iconImage, and the five TextView parameters can each be swapped without a compile error.
   */
  public SettingsBinding(ConstraintLayout rootView,
      TextView descriptionView, ShapeableImageView avatarImage,
      TextView hintView, ShapeableImageView iconImage, View divider,
      TextView labelView, SwitchMaterial firstSwitch,
      TextView nameView, SwitchMaterial secondSwitch,
      TextView titleView, RecyclerView listView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.avatarImage = avatarImage;
    this.hintView = hintView;
    this.iconImage = iconImage;
    this.divider = divider;
    this.labelView = labelView;
    this.firstSwitch = firstSwitch;
    this.nameView = nameView;
    this.secondSwitch = secondSwitch;
    this.titleView = titleView;
    this.listView = listView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
