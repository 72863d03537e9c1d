package com.android.common.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the zoom image when the zoom-in starts and the rotate layout when it ends. Both views must
 * be set before the animation runs.
 */
class ZoomInAnimationListener implements Animation.AnimationListener {

    ZoomInAnimationListener(BaseFragment basefragment) {
        fragment = basefragment;
    }

    /**
     * The fragment's views are read when each callback fires, not when the listener is built, so
     * they may be set after it.
     */
    public void onAnimationStart(Animation animation) {
        fragment.zoomImageView.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        fragment.rotateLayout.setVisibility(View.VISIBLE);
    }

    final BaseFragment fragment;
}
