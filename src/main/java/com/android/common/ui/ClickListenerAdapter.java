/*
 * Adapts an item click listener into a command whose execute() calls its selectItem(), and reports
 * a fixed priority of 100.
 */
package com.android.common.ui;

import android.view.View;

import com.android.common.camera.BaseCommand;

public class ClickListenerAdapter extends BaseCommand {
	private ItemClickListener clickListener = null;

	public ClickListenerAdapter(View.OnClickListener l) {
		this.clickListener = ((ItemClickListener) l);
	}

	@Override
	public void execute() {
		this.clickListener.selectItem();
	}

	@Override
	public int getPriority() {
		return 100;
	}
}
