package com.android.common.fragment;

import android.view.animation.Animation;

/**
 * Hides the rotate layout when the shrink starts and the zoom image when it ends; 8 is View.GONE.
 * Both views must be set before the animation runs.
 */
class ZoomOutAnimationListener implements Animation.AnimationListener {

    ZoomOutAnimationListener(BaseFragment basefragment) {
        fragment = basefragment;
    }

    public void onAnimationStart(Animation animation) {
        fragment.rotateLayout.setVisibility(8);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        fragment.zoomImageView.setVisibility(8);
    }

    final BaseFragment fragment;
}
