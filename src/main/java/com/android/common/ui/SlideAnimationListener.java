/*
 * Finishes an item selection as the dummy button slides. At start it stores the chosen index if
 * the button accepts choices, and it blocks clicks. At end clicks return, the animated view shows,
 * the top bar dummy hides and the popup is marked closed.
 */
package com.android.common.ui;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
	final ItemClickListener owner;
	final View animatedView;
	
	SlideAnimationListener(ItemClickListener owner, View animatedView) {
		this.owner = owner;
		this.animatedView = animatedView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (this.owner.button.isClickable() && this.owner.button.isPopupEnabled()) {
			this.owner.button.preference.setValueIndex(this.owner.itemIndex);
		}
		PopupSwitcherButton.enableClick = false;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.owner.button.dummyButton.clearAnimation();
		PopupSwitcherButton.enableClick = true;
		this.animatedView.setVisibility(View.VISIBLE);
		this.owner.button.topBarDummy.setVisibility(View.GONE);
		// The listener hears of the dismissal before the popup state and the expanded and closing
		// flags are cleared.
		this.owner.button.popupListener.onPopupDismissed();
		this.owner.button.setPopupState(false);
		this.owner.button.expanded = false;
		this.owner.button.closing = false;
		Log.v("PopupSwitcherButton", "pendingcollapse false");
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
