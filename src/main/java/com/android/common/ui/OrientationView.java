/*
 * Draws a compass dial while no tilt is reported and a level dial while the device is tilted. Each
 * dial is a static drawable under a dynamic one that is rotated about the view's center. Flags
 * choose which dials may show, and orientation and tilt callbacks store angles and request
 * redraws. Nothing is drawn until loadDrawables has filled all four drawables. After each frame
 * the listener hears when drawing switches between a dial shown and none.
 */
package com.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.nubia.camera.lightpainting.R;

import com.android.common.appService.OrientationObserver;

public class OrientationView extends View implements OrientationObserver {
	private static final int ORIENTATION_COMPASS = 1;
	private static final int ORIENTATION_GRADIENTER = 2;

	private int mFlags = 0;
	private Drawable compassStatic, gradienterStatic, compassDynamic, gradienterDynamic;
	private float centerX, centerY;
	private int[] angles = {0, 0}; //0 for compass, 1 for gradienter
	private boolean isUpright = true;  //true while no tilt angle is reported (-1)
	private boolean boundsSet = false;
	private OrientationListener orientationListener;
	private boolean lastState = false;
	private int idleFrames = 0;
	
	public OrientationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startOrientationThread();
	}
	
	public void setOrientationListener(OrientationListener l) {
		orientationListener = l;
	}
	
	public void setFlags(int flags) {
		mFlags = flags;
		invalidate();
	}
	
	public void addFlags(int flags) {
		mFlags |= flags;
		invalidate();
	}
	
	public void removeFlags(int flags) {
		mFlags &= ~flags;
		invalidate();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Integer division is used, so a width of 301 gives a center of 150.
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
	}
	
	@Override
	public void draw(Canvas canvas) {		
		if (mFlags == 0) return;
		
		if (compassStatic == null || gradienterStatic == null ||
				compassDynamic == null || gradienterDynamic == null) {
			return;
		}
		
		// Bounds are taken once, from the size at the first full draw, and are not updated after
		// later layouts.
		if (!boundsSet) {
			compassStatic.setBounds(0, 0, getWidth(), getHeight());
			compassDynamic.setBounds(0, 0, getWidth(), getHeight());
			gradienterStatic.setBounds(0, 0, getWidth(), getHeight());
			gradienterDynamic.setBounds(0, 0, getWidth(), getHeight());
			boundsSet = true;
		}
		
		boolean moved = false;
		if ((mFlags & ORIENTATION_COMPASS) == ORIENTATION_COMPASS) {
			moved |= drawCompass(canvas);
		}
		
		if ((mFlags & ORIENTATION_GRADIENTER) == ORIENTATION_GRADIENTER) {
			moved |= drawGradienter(canvas);
		}
		
		// When no dial was drawn, the view invalidates itself for up to 15 frames in a row;
		// drawing any dial resets the counter.
		if (!moved && idleFrames < 15) {
			Log.v("OrientationView", "update in myself");
			invalidate();
			idleFrames++;
		}
		
		// lastState is updated only while a listener is set, so with none it stays false and later
		// changes are compared against false.
		if (lastState != moved) {
			if (orientationListener != null) {
				lastState = moved;
				orientationListener.onDrawStateChanged(lastState);
			}
		}
	}
	
	@Override
	public void onOrientationChanged(float[] orientations) {
		if ((mFlags & ORIENTATION_COMPASS) != 0) {
			// Compass angles are ignored while tilted; a heading of 90.7 becomes 360 - 90 = 270.
			if (isUpright == false) return;
			int newAngle = 360 - ((int)orientations[0]);
			if (newAngle != angles[0]) {
				angles[0] = newAngle;
				invalidate();
			}
		}
	}
	
	@Override
	public void onTiltChanged(int uprightOrientation) {
		boolean uprightState = 
				(uprightOrientation == -1) ?
				true : false;
				
		if (isUpright != uprightState) {
			isUpright = uprightState;
			invalidate();
		}
		// The level angle is stored only while tilted and the level flag is on.
		if (isUpright == false && 
				((mFlags & ORIENTATION_GRADIENTER) != 0)) {
			if (angles[1] != uprightOrientation) {
				angles[1] = uprightOrientation;
				invalidate();
			}
		}
	}
	
	//True for drawing the compass
	private boolean drawCompass(Canvas canvas) {
		if (isUpright == false) return false;
		idleFrames = 0;
		
		canvas.save();
		compassStatic.draw(canvas);
		canvas.rotate(angles[0], centerX, centerY);
		compassDynamic.draw(canvas);
		canvas.restore();
		
		return true;
	}
	
	private boolean drawGradienter(Canvas canvas) {
		if (isUpright == true || angles[1] == -1) return false;
		idleFrames = 0;
		
		// The % 360 maps a tilt of 0 to 0 instead of 360; a tilt of 90 gives 270.
		int gradienterAngle = ((360 - angles[1]) % 360);
		
		canvas.save();
		gradienterStatic.draw(canvas);
		canvas.rotate(gradienterAngle, centerX, centerY);
		gradienterDynamic.draw(canvas);
		canvas.restore();
		return true;
	}
	
	private void startOrientationThread() {
		OrientationThread thread = new OrientationThread(this);
		thread.start();
	}
	
	/**
	 * Synchronized and ending in postInvalidate, so it can run off the UI thread; it loads only
	 * the drawables that are still null.
	 */
	synchronized void loadDrawables() {
		if (compassStatic == null || gradienterStatic == null ||
				compassDynamic == null || gradienterDynamic == null) {
			if (compassStatic == null) {
				compassStatic = getResources().getDrawable(R.drawable.ic_compass_static);
			}
			
			if (compassDynamic == null) {
				compassDynamic = getResources().getDrawable(R.drawable.ic_compass_dynamic);
			}

			if (gradienterStatic == null) {
				gradienterStatic = getResources().getDrawable(R.drawable.ic_gradienter_static);
			}
			
			if (gradienterDynamic == null) {
				gradienterDynamic = getResources().getDrawable(R.drawable.ic_gradienter_dynamic);
			}
			postInvalidate();
		}
	}
	
}
