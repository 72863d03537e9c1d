/*
 * Keeps the button unclickable from the start to the end of the fade. A repeat changes nothing, so
 * a repeating fade keeps the button blocked until it ends.
 */
package com.android.common.ui;

import android.view.animation.Animation;

/**
 * Blocks clicks on the button while an image fades out.
 */
class LeftFadeOutListener implements Animation.AnimationListener {
    private final ProButton button;

    LeftFadeOutListener(ProButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        button.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        button.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
