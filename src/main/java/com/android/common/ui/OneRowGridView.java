package com.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class OneRowGridView extends GridView {

	public OneRowGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private int columnWidth;
	
	/**
	 * Relayout only on an actual change, since onMeasure depends on this width.
	 */
	@Override
	public void setColumnWidth(int columnWidth) {
		super.setColumnWidth(columnWidth);
		if (this.columnWidth != columnWidth) {
			this.columnWidth = columnWidth;
			requestLayout();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Forces an exact width that fits all cells in one row; for 4 cells of 100 with spacing 10
		// that is 4*100 + 3*10 = 430. An empty adapter gives 0.
		int cellCount = getAdapter() == null ? 0 : getAdapter().getCount();
		if (columnWidth != 0) {
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, columnWidth
					* cellCount + (cellCount - 1) * getHorizontalSpacing()),
					View.MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
