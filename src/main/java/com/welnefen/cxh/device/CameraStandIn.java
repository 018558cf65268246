// Stand-in for the device camera: every shot is a plain solid-colour PNG.
package com.welnefen.cxh.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CameraStandIn {
  private static final int SIZE = 64;

  /**
   * Counts files written so each gets a new name: the first call writes photo_1.png, the next
   * photo_2.png; it starts again from 0 with the process.
   */
  private static int shots;

  private CameraStandIn() {
  }

  /** PNG bytes of a square image filled with one colour. */
  public static byte[] takePhoto(int color) {
    Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // PNG is lossless, so the quality of 100 has no effect.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    // Frees the pixel memory now that the bytes are in out.
    bitmap.recycle();
    return out.toByteArray();
  }

  /** Writes a shot into the cache dir and returns the file's Uri. */
  public static Uri takePhotoUri(Context context, int color) throws IOException {
    // The system may clear the cache dir, so the returned Uri is meant for short-term use.
    File file = new File(context.getCacheDir(), "photo_" + (++shots) + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(takePhoto(color));
    }
    return Uri.fromFile(file);
  }
}
