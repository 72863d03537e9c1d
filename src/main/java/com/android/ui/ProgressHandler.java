package com.android.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Applies the same step as SpinTask when messages reach it; stop() removes pending messages of
 * type 0.
 */
class ProgressHandler extends Handler {
    final LightPaitingProgressWheel wheel;

    ProgressHandler(LightPaitingProgressWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void handleMessage(Message msg) {
        if (wheel.spinning) {
            wheel.progress += wheel.progressStep;
            wheel.postInvalidate();
            wheel.angle += 0.1f;
            // At either end, 60 or 0, the direction flips, so progress bounces between them; float
            // drift can carry it slightly past.
            if ((wheel.progress >= 60) || (wheel.progress <= 0)) {
                if (wheel.progressStep == 0.1f) {
                    wheel.progressStep = -0.1f;
                } else {
                    wheel.progressStep = 0.1f;
                }
            }
        }
    }
}
