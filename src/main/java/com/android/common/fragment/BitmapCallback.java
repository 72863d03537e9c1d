/*
 * Receives bitmaps through the app service's bitmap listener and shows each one on the mode
 * fragment's thumbnail view, unless the app service reports the thumbnail as locked.
 */
package com.android.common.fragment;

import android.graphics.Bitmap;

import com.android.common.appService.BitmapListener;

class BitmapCallback implements BitmapListener {

    BitmapCallback(CameraModeFragment cameraModeFragment) {
        this.modeFragment = cameraModeFragment;
    }

    public void onBitmapReady(Bitmap bitmap) {
        if (!modeFragment.appService.isThumbnailLocked())
            modeFragment.thumbnailView.setBitmap(bitmap);
    }

    final CameraModeFragment modeFragment;

}
