/*
 * Keeps two arrays of width × height: the brightest luma seen so far at each pixel, and the ARGB
 * color taken from the frame that gave that luma. merge needs frames of the size given at
 * construction. getBitmap and getSlowShuttleJpegImage read the current result at any time.
 */
package com.android.lightpainting;

import android.graphics.Bitmap;

import com.android.common.BitmapUtil;

import java.io.ByteArrayOutputStream;

/**
 * The slow shutter picture: preview frames (NV21) merged pixel by pixel, the brighter pixel
 * winning, so moving lights leave trails.
 */
class SlowShuttle {

    SlowShuttle(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
        lumas = new int[width * height];
        // -1 is below every luma from 0 to 255, so each pixel takes its color from the first
        // frame.
        java.util.Arrays.fill(lumas, -1);
    }

    void merge(byte[] nv21) {
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                // The Y plane is the first width × height bytes, and & 0xff turns each signed byte
                // into 0..255.
                int luma = nv21[i] & 0xff;
                if (luma > lumas[i]) {
                    lumas[i] = luma;
                    // After the Y plane, NV21 holds one V,U pair per 2×2 block. For width 4 at x =
                    // 3, y = 3: uv = 16 + 1 × 4 + 2 = 22, so V is at 22 and U at 23.
                    int uv = frameSize + (y >> 1) * width + (x & ~1);
                    pixels[i] = toArgb(luma, (nv21[uv + 1] & 0xff) - 128, (nv21[uv] & 0xff) - 128);
                }
            }
        }
    }

    private static int toArgb(int luma, int u, int v) {
        // Full-range BT.601 coefficients. Luma 200 with v = 100 gives r = 340.2, which is clamped
        // to 255.
        int r = clamp(luma + 1.402f * v);
        int g = clamp(luma - 0.344f * u - 0.714f * v);
        int b = clamp(luma + 1.772f * u);
        // The alpha is always fully opaque.
        return 0xff000000 | r << 16 | g << 8 | b;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    Bitmap getBitmap() {
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The picture turned clockwise by degrees, as a JPEG.
     */
    byte[] getSlowShuttleJpegImage(int degrees) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed at JPEG quality 95.
        BitmapUtil.rotate(getBitmap(), degrees).compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private final int width;
    private final int height;
    private final int[] pixels;
    private final int[] lumas;
}
