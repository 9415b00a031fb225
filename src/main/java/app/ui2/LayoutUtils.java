/*
 * Places an Android view holder at its Compose position and supplies a nested-scroll connection
 * that consumes nothing.
 */
package app.ui2;

import androidx.datastore.preferences.protobuf.i1_2;

import kotlin.coroutines.Continuation;

import geometry.OffsetValues;

import layout.Coordinates;

import math.MathUtils;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import unit.Velocity;

public final class LayoutUtils {
  /**
   * One stateless instance shared by every caller.
   */
  public static final NestedScrollConnector connector = new NestedScrollConnector();

  /**
   * Rounds the placement offset to whole pixels and keeps the measured size. For example, if the
   * offset rounds to x 11 and y 3, a 100 by 50 view lays out at left 11, top 3, right 111, bottom
   * 53.
   */
  public static final void layoutChild(AndroidViewHolder view, Coordinates coordinates) {
    long offset = i1_2.g(coordinates.placement.offset);
    int x = MathUtils.round(OffsetValues.x(offset));
    int y = MathUtils.round(OffsetValues.y(offset));
    view.layout(x, y, view.getMeasuredWidth() + x, view.getMeasuredHeight() + y);
  }

  /**
   * Every pre- and post-phase of scroll and fling reports zero consumed, so the full delta and
   * velocity stay available to the other participants.
   */
  static final class NestedScrollConnector implements NestedScrollConnection {
    @Override
    public Object onPostFling_RZ2iAVY(long consumed, long available, Continuation continuation) {
      return new Velocity(Velocity.zero);
    }

    @Override
    public Object onPreFling_QWom1Mo(long available, Continuation continuation) {
      return new Velocity(Velocity.zero);
    }

    @Override
    public long onPostScroll_DzOQY0M(long consumed, long available, int source) {
      return OffsetValues.zero;
    }

    @Override
    public long onPreScroll_OzD1aCk(long available, int source) {
      return OffsetValues.zero;
    }
  }
}
