package app.camera.imaging;

import androidx.camera.core.j_2;

import java.nio.ByteBuffer;

public final class ImageConverter {

  // 256 is the JPEG image format.
  public static byte[] toJpegBytes(j_2 image) {
    if (image.getFormat() != 256) {
      throw new IllegalArgumentException(
          "Incorrect image format of the input image proxy: " + image.getFormat());
    }
    ByteBuffer buffer = ((androidx.camera.core.a_2.a_3) image.h()[0]).a();
    // The whole buffer is copied from position 0, which requires its limit to equal its capacity.
    byte[] bytes = new byte[buffer.capacity()];
    buffer.rewind();
    buffer.get(bytes);
    return bytes;
  }

  /**
   * Convert a android.graphics.ImageFormat.YUV_420_888 image to a NV21 byte array. It will return
   * the byte data of NV21 image format. The caller need to know the image width and height,
   * together with the returned array, to consume the image. Here are the steps:
   *
   * <ol>
   *   <li>Location the Pixel Stride, Row Stride and image width Y, U, V plane are done from
   *       ImageProxy.
   *   <li>Copy Y plane to output array first.
   *   <li>The needed pixels of V, U plane is not adjacent to each other. They have to pack together
   *       by V, U value.
   * </ol>
   */
  public static byte[] toNv21Bytes(j_2 image) {
    androidx.camera.core.a_2.a_3 yPlane = (androidx.camera.core.a_2.a_3) image.h()[0];
    androidx.camera.core.a_2.a_3 uPlane = (androidx.camera.core.a_2.a_3) image.h()[1];
    androidx.camera.core.a_2.a_3 vPlane = (androidx.camera.core.a_2.a_3) image.h()[2];

    ByteBuffer yBuffer = yPlane.a();
    ByteBuffer uBuffer = uPlane.a();
    ByteBuffer vBuffer = vPlane.a();

    yBuffer.rewind();
    uBuffer.rewind();
    vBuffer.rewind();

    int ySize = yBuffer.remaining();

    int position = 0;
    // The output holds the Y bytes plus half a frame of chroma. For example, 640x480 with no
    // padding gives 307200 + 153600 = 460800 bytes.
    byte[] nv21 = new byte[ySize + image.getWidth() * image.getHeight() / 2];

    // Add the full y buffer to the array. If rowStride > 1, some padding may be skipped.
    for (int row = 0; row < image.getHeight(); row++) {
      yBuffer.get(nv21, position, image.getWidth());
      position += image.getWidth();
      // This moves to the next row's start: back by the width, forward by the row stride. With a
      // width of 640 and a stride of 704, position 640 becomes 704. The clamp stops the last row
      // from passing ySize.
      yBuffer.position(Math.min(ySize, yBuffer.position() - image.getWidth() + yPlane.c()));
    }

    int chromaHeight = image.getHeight() / 2;
    int chromaWidth = image.getWidth() / 2;
    int vRowStride = vPlane.c();
    int uRowStride = uPlane.c();
    int vPixelStride = vPlane.b();
    int uPixelStride = uPlane.b();

    // Interleave the u and v frames, filling up the rest of the buffer. Use two line buffers to
    // perform faster bulk gets from the byte buffers.
    byte[] vLineBuffer = new byte[vRowStride];
    byte[] uLineBuffer = new byte[uRowStride];
    for (int row = 0; row < chromaHeight; row++) {
      // The last chroma row may be shorter than the stride, so the read is limited to what
      // remains.
      vBuffer.get(vLineBuffer, 0, Math.min(vRowStride, vBuffer.remaining()));
      uBuffer.get(uLineBuffer, 0, Math.min(uRowStride, uBuffer.remaining()));
      int vLineBufferPosition = 0;
      int uLineBufferPosition = 0;
      for (int col = 0; col < chromaWidth; col++) {
        // NV21 stores V before U in each pair.
        nv21[position++] = vLineBuffer[vLineBufferPosition];
        nv21[position++] = uLineBuffer[uLineBufferPosition];
        // A pixel stride of 2 skips the interleaved neighbour byte, while a stride of 1 reads
        // packed samples.
        vLineBufferPosition += vPixelStride;
        uLineBufferPosition += uPixelStride;
      }
    }

    return nv21;
  }

  public static final class ImageConvertException extends Exception {

    public final int code;

    public ImageConvertException(String msg, int code) {
      super(msg);
      this.code = code;
    }
  }
}
