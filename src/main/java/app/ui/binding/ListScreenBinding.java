/*
 * Holds the views of a list screen: a constraint root with a content layout, three text views and
 * two lists, with the root returned from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView descriptionView;

  public final TextView emptyView;

  public final RecyclerView listView;

  public final RecyclerView secondRecyclerView;

  public final TextView titleView;

  /**
   * descriptionView precedes contentLayout, unlike in the fields. listView and secondRecyclerView
   * share a type, as do rootView and contentLayout, so swaps between them compile.
   */
  public ListScreenBinding(ConstraintLayout rootView,
      TextView descriptionView, ConstraintLayout contentLayout,
      TextView emptyView, TextView titleView,
      RecyclerView listView, RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.titleView = titleView;
    this.listView = listView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
