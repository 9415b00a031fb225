/*
 * Holds the views of a container screen: a constraint root with a Compose view, two fragment
 * containers and two plain views, with the root returned from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ComposeView composeView;

  public final FragmentContainerView detailContainer;

  public final View dividerView;

  public final View headerView;

  public final FragmentContainerView listContainer;

  /**
   * detailContainer and listContainer share a type, and so do headerView and dividerView, so a
   * swap between either pair compiles without error.
   */
  public ContainerBinding(ConstraintLayout rootView, View headerView,
      ComposeView composeView, FragmentContainerView detailContainer,
      FragmentContainerView listContainer, View dividerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.composeView = composeView;
    this.detailContainer = detailContainer;
    this.listContainer = listContainer;
    this.dividerView = dividerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
