package com.android.common.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the rotate layout when the shrink starts and the zoom image when it ends. Both views must
 * be set before the animation runs.
 */
class ZoomOutAnimationListener implements Animation.AnimationListener {

    ZoomOutAnimationListener(BaseFragment basefragment) {
        fragment = basefragment;
    }

    public void onAnimationStart(Animation animation) {
        fragment.rotateLayout.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        fragment.zoomImageView.setVisibility(View.GONE);
    }

    final BaseFragment fragment;
}
