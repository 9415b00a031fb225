/*
 * Named android.util.Size constants for common resolutions, plus a pixel count helper: VGA gives
 * 640 × 480 = 307200.
 */
package app.camera.imaging;

import android.util.Size;

public final class ImageSizes {

  public static final Size VGA = new Size(640, 480);

  public static final Size SIZE_480P = new Size(720, 480);

  public static final Size SIZE_1080P = new Size(1920, 1080);

  public static final Size ZERO = new Size(0, 0);

  public static int area(Size size) {
    return size.getWidth() * size.getHeight();
  }
}
