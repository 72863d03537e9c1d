/*
 * Listens to a reveal animation on a rotated image. At start it shows the view with the button's
 * orientation and blocks item clicks through the static enableClick flag. At end it clears the
 * animation, allows clicks again and sets the view's left margin.
 */
package com.android.common.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class RevealAnimationListener implements Animation.AnimationListener {
	final PopupSwitcherButton button;
	final RotateImageView view;
	final int leftMargin;
	
	RevealAnimationListener(PopupSwitcherButton button, RotateImageView view, int leftMargin) {
		this.button = button;
		this.view = view;
		this.leftMargin = leftMargin;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
		view.setOrientation(button.orientation, false);
		PopupSwitcherButton.enableClick = false;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		PopupSwitcherButton.enableClick = true;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		view.requestLayout();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
