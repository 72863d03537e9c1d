package com.android.common.fragment;

import android.view.animation.Animation;

/**
 * Shows the zoom image when the zoom-in starts and the rotate layout when it ends; 0 is
 * View.VISIBLE. Both views must be set before the animation runs.
 */
class ZoomInAnimationListener implements Animation.AnimationListener {

    ZoomInAnimationListener(BaseFragment basefragment) {
        fragment = basefragment;
    }

    public void onAnimationStart(Animation animation) {
        fragment.zoomImageView.setVisibility(0);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        fragment.rotateLayout.setVisibility(0);
    }

    final BaseFragment fragment;
}
