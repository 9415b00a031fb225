/*
 * A LinearSmoothScroller whose g returns 50 for every input. ScrollRunnable uses it for mode 3.
 */
package app.messaging.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller {
    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int g(int i) {
        return 50;
    }
}
