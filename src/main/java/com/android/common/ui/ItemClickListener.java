/*
 * Handles a tap on one popup item by submitting a command to the camera manager instead of acting
 * at once. selectItem() closes the popup on the shared button, sets the icons, fades the hidden
 * view in and slides the dummy button. SlideAnimationListener completes the close when that slide
 * ends.
 */
package com.android.common.ui;

import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.android.common.camera.CameraManager;
import com.android.common.camera.Command;

class ItemClickListener implements View.OnClickListener {
	final PopupSwitcherButton button;
	int startX;
	int endX;
	int itemIndex;

	public ItemClickListener(PopupSwitcherButton button, int startX, int endX, int pos) {
		this.button = button;
		this.startX = startX;
		this.endX = endX;
		this.itemIndex = pos;
	}

	@Override
	public void onClick(View v) {
		Command command = com.android.common.camera.CommandFactory.create(this);
		CameraManager.getInstance().submit(command);

	}

	public void selectItem() {
		// Taps are dropped while enableClick is off, which the reveal and slide listeners clear
		// during their animations, or while the top bar dummy is not visible.
		if ((!this.button.enableClick) || (this.button.topBarDummy.getVisibility() != View.VISIBLE)) {
			Log.v("PopupSwitcherButton", "cannot click item");
			return;
		}
		button.closing = true;
		button.dummyButton.clearAnimation();
		button.hiddenView.clearAnimation();
		button.popUpTextLayout.setVisibility(View.GONE);
		button.setVisibility(View.INVISIBLE);
		// When the button cannot take a new choice, the icon for the stored index is shown again
		// instead of the tapped item's icon.
		if (button.isClickable() && button.isPopupEnabled()) {
			button.setImageResource(button.preference.getIconIds()[itemIndex]);
			button.dummyButton.setImageResource(button.preference.getIconIds()[itemIndex]);
		} else {
			button.setImageResource(button.preference.getIconIds()[button.preference.getIndex()]);
			button.dummyButton.setImageResource(button.preference.getIconIds()[button.preference.getIndex()]);
		}
		button.hiddenView.setVisibility(View.VISIBLE);
		button.fadeIn(button.hiddenView, button.fadeDuration);

		animateItem(button, this.startX, this.endX, button.slideDuration);
	}

	private void animateItem(View animView, int startX, int endX, long duration) {
		// Moves on x only, by endX minus startX; a startX of 40 and an endX of 200 shift the dummy
		// button 160 px to the right.
		TranslateAnimation am = new TranslateAnimation(0, endX - startX, 0, 0);
		am.setInterpolator(new DecelerateInterpolator());
		am.setAnimationListener(
				new SlideAnimationListener(this, animView));
		am.setDuration(duration);
		button.dummyButton.clearAnimation();
		button.dummyButton.startAnimation(am);
	}
}
