/*
 * Turns messages sent to it into updates of a LightDrawFragment. Code 1 shows a rotated preview
 * bitmap, 69 ends a capture, 74 calls stopCapture and 105 sets the flash mode to "off". Other
 * codes are ignored. It keeps no state of its own, and everything it changes lives on the fragment
 * given to its constructor.
 */
package com.android.lightpainting;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.common.BitmapUtil;
import com.android.common.Util;

public class LightDrawHandler extends Handler {
    final LightDrawFragment fragment;

    public LightDrawHandler(LightDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmap;

        switch (msg.what) {
            case 1:
                // A bitmap that has already been recycled is skipped instead of being rotated and
                // shown.
                bitmap = (Bitmap) msg.obj;
                if (!bitmap.isRecycled()) {
                    bitmap = BitmapUtil.rotate(bitmap,
                            Util.getRotationDegrees(fragment.appService
                                    .getOrientation()));
                    Matrix m = fragment.mPreviewImageView
                            .getImageMatrix();
                    // The scale factor fits the rotated bitmap's width to the view's width and is
                    // used on both axes to keep the aspect ratio. For example, a 1080-pixel view
                    // and a 720-pixel bitmap give 1.5. The float cast keeps the fraction, where
                    // integer division would give 1.
                    float r = (float) fragment.mPreviewImageView
                            .getWidth() / bitmap.getWidth();
                    Log.v("LightDrawFragment", "ratio = " + r + " mPreviewImageView.getWidth(), "
                            + bitmap.getWidth());
                    m.setScale(r, r);
                    fragment.mPreviewImageView.setImageMatrix(m);
                    fragment.mPreviewImageView.setImageBitmap(bitmap);
                    fragment.adjustDown(fragment.previewProcessor, bitmap);
                }
                break;
            case 69:
                // capture finished: save the slow-shutter image and go back to the viewfinder
                if (fragment.previewProcessor != null) {
                    // The null checks let this branch run even when no processor or slow-shutter
                    // object exists.
                    fragment.previewProcessor.stop();
                }
                if (fragment.slowShuttle != null) {
                    // The orientation plus the fragment's offset is wrapped by % 360, so 270 + 180
                    // = 450 becomes 90.
                    int degrees = (Util.getRotationDegrees(fragment.appService.getOrientation()) + fragment.rotationOffset)
                            % 360;
                    fragment.saveJpeg(fragment.slowShuttle
                            .getSlowShuttleJpegImage(degrees));
                }
                fragment.releaseBuffer();
                fragment.resetPreviewImage();
                fragment.pendingImage = null;
                fragment.updateCaptureState();
                fragment.mState = 0;
                fragment.setUiEnabled(true);
                break;
            case 74:
                fragment.stopCapture();
                break;
            case 105:
                fragment.setFlashMode("off");
                break;
        }
    }
}
