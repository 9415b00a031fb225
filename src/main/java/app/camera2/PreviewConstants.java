package app.camera2;

import android.util.Size;

public final class PreviewConstants {

    /**
     * Fixed 320 by 240 size, 76,800 pixels, shared by every user.
     */
    public static final Size PREVIEW_SIZE = new Size(
            320, 240);

    public static final e0.h_2 DEFAULT_CONFIG = new e0.h_2(false);

    /**
     * Looked up per instance, not once for the class.
     */
    public final y.z_2 cameraQuirks = y.k_2.a(y.z_2.class);
}
