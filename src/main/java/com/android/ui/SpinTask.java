/*
 * Runs on its own thread, stepping the animation every frameDelay milliseconds until spinning
 * turns false. It calls postInvalidate because the redraw is requested from outside the UI thread.
 */
package com.android.ui;

class SpinTask implements Runnable {
    final LightPaitingProgressWheel  wheel;

    SpinTask(LightPaitingProgressWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void run() {
        while (wheel.spinning) {
            try {
                Thread.sleep(wheel.frameDelay);
                // Rechecked after sleeping so that a stop during the sleep does not advance the
                // reset progress.
                if (wheel.spinning) {
                    wheel.progress += wheel.progressStep;
                    wheel.postInvalidate();
                    wheel.angle += 0.1f;
                    // 600 steps of 0.1 carry progress from 0 to about 60, and the sign flip then
                    // turns it back down.
                    if ((wheel.progress >= 60) || (wheel.progress <= 0)) {
                        if(wheel.progressStep == 0.1f){
                            wheel.progressStep = -0.1f;
                        }else{
                            wheel.progressStep = 0.1f;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
