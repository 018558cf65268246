// Stand-in for the device liveness capture: gives a token and the five images the face upload
// needs (best, fake, three actions), each a solid-colour PNG from the camera stand-in.
package com.welnefen.cxh.device;

import java.util.UUID;

public final class LivenessStandIn {
  /**
   * One colour per image, in the order of images; it must hold at least images.length entries.
   */
  private static final int[] COLORS = {0xFF4CAF50, 0xFF9E9E9E, 0xFF2196F3, 0xFFFF9800, 0xFFE91E63};

  public final String token;

  /** best, fake, action1, action2, action3. */
  public final byte[][] images = new byte[5][];

  private LivenessStandIn() {
    // A random UUID makes each capture's token unique.
    token = "liveness-" + UUID.randomUUID();
    for (int i = 0; i < images.length; i++) {
      images[i] = CameraStandIn.takePhoto(COLORS[i]);
    }
  }

  /**
   * Each call builds five new images and a new token.
   */
  public static LivenessStandIn capture() {
    return new LivenessStandIn();
  }
}
