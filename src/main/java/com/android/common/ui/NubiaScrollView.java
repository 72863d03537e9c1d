/*
 * A ScrollView that reports each change of scroll offset to one optional listener.
 */
package com.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NubiaScrollView extends ScrollView {
	public NubiaScrollView(Context context) {
		super(context);
	}
	
	public NubiaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NubiaScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    private ScrollListener scrollListener = null;
    
    public void setScrollListener(ScrollListener l) {
    	scrollListener = l;
    }
    
    @Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass handles the change first. Setting a new listener replaces the old one,
		// and with none set only ScrollView sees the change.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
