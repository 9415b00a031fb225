package app.camera2;

import android.util.Range;

public final class ZoomRangeHolder {

    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(final d0.q1_2 cameraInfo) {
        y.a_2 zoomQuirk = (y.a_2) cameraInfo.c(y.a_2.class);
        // Null when the quirk is absent; callers must check before use.
        this.zoomRange = zoomQuirk == null ? null : zoomQuirk.a;
    }
}
