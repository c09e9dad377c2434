/* Stand-in for the Face++ offline face detector (native library, not served): finds one "face" as
 * the box around the pixels of a grey-scale frame that are clearly brighter than the frame's mean.
 * A flat frame holds no face. Coordinates are fractions (0-1) of the frame. Names as the app's
 * callers use them: a(Context, key) = init, a(boolean) = tracking mode, a(Context) = release,
 * a(data, width, height) = find faces. */
package com.faceplusplus.api;

import android.content.Context;

public class FaceDetecter {

    private boolean ready;

    public static class Face {
        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    public boolean a(Context context, String apiKey) {
        ready = apiKey != null && apiKey.length() > 0;
        return ready;
    }

    public void a(boolean trackingMode) {
    }

    public void a(Context context) {
        ready = false;
    }

    public Face[] a(byte[] data, int width, int height) {
        if (!ready || data == null || data.length < width * height) {
            return null;
        }
        long sum = 0;
        for (int i = 0; i < width * height; i++) {
            sum += data[i] & 0xff;
        }
        int threshold = (int) (sum / (width * height)) + 32;
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((data[y * width + x] & 0xff) > threshold) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) {
            return null;
        }
        Face face = new Face();
        face.left = (float) minX / width;
        face.right = (float) (maxX + 1) / width;
        face.top = (float) minY / height;
        face.bottom = (float) (maxY + 1) / height;
        return new Face[]{face};
    }
}
