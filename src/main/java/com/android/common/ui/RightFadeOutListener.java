/*
 * Works exactly as the left fade listener, blocking the button's clicks during the fade.
 */
package com.android.common.ui;

class RightFadeOutListener extends LeftFadeOutListener {
    RightFadeOutListener(ProButton button) {
        super(button);
    }
}
