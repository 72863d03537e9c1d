/*
 * Shows four wheel pickers (start hour, start minute, stop hour, stop minute) on a translucent
 * black background and draws a darker band over their middle row. The wheels are found and set up
 * after inflation. Only the start wheels get change listeners, and the hour and minute that the
 * view reports, notifies and saves come from the start wheels alone. Saved state keeps just that
 * start hour and minute.
 */
package com.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.nubia.camera.lightpainting.R;

public class IntervalTimeSettingView extends FrameLayout{
	private nubiaWheelView startHourSpinner;
	private nubiaWheelView startMinuteSpinner;
	private nubiaWheelView stopHourSpinner;
	private nubiaWheelView stopMinuteSpinner;
	private ImageView indicatorImage;
	
	private Paint mPaint = null;

    public IntervalTimeSettingView(Context context) {
        super(context);
        mPaint = new Paint();
    }

    public IntervalTimeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
    }

    public IntervalTimeSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
    }
    
    /**
     * Must run after the children exist, because findViewById returns null before inflation and
     * the setters would then throw; onFinishInflate calls it. Hour wheels span 0 to 23 and minute
     * wheels 0 to 59, all with the same text size.
     */
    public void initSpinners() {
    	startHourSpinner = 
    			(nubiaWheelView)findViewById(R.id.start_hour_spinner);
    	startHourSpinner.setItemTextSize(
    			getContext().getResources().getDimensionPixelSize(R.dimen.dimens_25));
    	startHourSpinner.setMinValue(0);
    	startHourSpinner.setMaxValue(23);
    	startHourSpinner.setOnValueChangeListener(new HourChangeListener(this));
    	
    	startMinuteSpinner = 
            (nubiaWheelView)findViewById(R.id.start_minute_spinner);
    	startMinuteSpinner.setItemTextSize(
    			getContext().getResources().getDimensionPixelSize(R.dimen.dimens_25));
    	startMinuteSpinner.setMinValue(0);
    	startMinuteSpinner.setMaxValue(59);
    	startMinuteSpinner.setOnValueChangeListener(new MinuteChangeListener(this));
    	
    	stopHourSpinner = (nubiaWheelView)findViewById(R.id.stop_hour_spinner);
    	stopHourSpinner.setItemTextSize(
    			getContext().getResources().getDimensionPixelSize(R.dimen.dimens_25));
    	stopHourSpinner.setMinValue(0);
    	stopHourSpinner.setMaxValue(23);
    	
    	stopMinuteSpinner = 
                (nubiaWheelView)findViewById(R.id.stop_minute_spinner);
    	stopMinuteSpinner.setItemTextSize(
    			getContext().getResources().getDimensionPixelSize(R.dimen.dimens_25));
    	stopMinuteSpinner.setMinValue(0);
    	stopMinuteSpinner.setMaxValue(59);
    }
        
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Alpha 136 of 255 gives black at about 53 percent opacity behind the wheels.
        setBackgroundColor(Color.argb(136, 0, 0, 0));
        initSpinners();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band is skipped until initSpinners has run. It follows the middle row of the start
        // minute wheel, shifted down by the indicator image height plus a gap when that image
        // exists; bias is 0 while it is null. With middle top 100, bottom 160, an image 20 high
        // and a gap that resolves to 6 px, the band spans y 126 to 186.
        if(startMinuteSpinner != null) {
            int bias = 
                    indicatorImage == null ? 0 :
                    indicatorImage.getHeight() + getResources().getDimensionPixelSize(
                            R.dimen.dimens_6);
            int top = startMinuteSpinner.getMiddleTop() + bias;
            int bottom = startMinuteSpinner.getMiddleBottom() + bias;
            mPaint.setColor(Color.parseColor("#90000000"));
            canvas.drawRect(0, top, getRight(), bottom, mPaint);
        }
    }
    
    private TimeChangeListener timeChangeListener;
    
    public void setTimeChangeListener(TimeChangeListener l) {
    	timeChangeListener = l;
    }
    
    /**
     * Does nothing when no listener is set; otherwise it passes this view with the start hour and
     * minute.
     */
    public void notifyTimeChanged() {
    	if(timeChangeListener != null) {
    		timeChangeListener.onTimeChanged(this, getCurrentHour(), getCurrentMinute());
    	}
    }
    
    
    /**
     * Reads the start hour wheel, so it throws if called before initSpinners has assigned it.
     */
    public int getCurrentHour() {
    	return startHourSpinner.getValue();
    }
    
    public int getCurrentMinute() {
    	return startMinuteSpinner.getValue();
    }
    
    /**
     * A null hour is ignored, and setValue is skipped when the wheel already shows that value.
     */
    public void setCurrentHour(Integer hour) {
    	if(hour != null && hour.intValue() != getCurrentHour()) {
    		startHourSpinner.setValue(hour);
    	}
    }
    
    public void setCurrentMinute(Integer minute) {
    	if(minute != null && minute.intValue() != getCurrentMinute()) {
    		startMinuteSpinner.setValue(minute);
    	}
    }
    
    
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state built by onSaveInstanceState below; the superclass state is
        // restored first, then the start hour and minute.
        SaveState ss = 
                (SaveState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentHour(ss.getHour());
        setCurrentMinute(ss.getMinute());
       
    }
    
    @Override
    protected Parcelable onSaveInstanceState(){
        Parcelable p = super.onSaveInstanceState();
        return new SaveState(p, getCurrentHour(), getCurrentMinute());
    }

    /**
     * Carries the start hour and minute beside the superclass state. The parcel constructor must
     * read the two ints in the order writeToParcel writes them, hour then minute, or the values
     * swap.
     */
    static class SaveState extends BaseSavedState {
        private final int hour;
        private final int minute;

        SaveState(Parcelable superState, int hour, int minute) {
            super(superState);
            this.hour = hour;
            this.minute = minute;
        }

        private SaveState(Parcel in) {
            super(in);
            hour = in.readInt();
            minute = in.readInt();
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(hour);
            out.writeInt(minute);
        }

        /**
         * Lets the platform rebuild the saved state from a parcel through the private parcel
         * constructor.
         */
        public static final Parcelable.Creator<SaveState> CREATOR =
                new Parcelable.Creator<SaveState>() {
            @Override
            public SaveState createFromParcel(Parcel in) {
                return new SaveState(in);
            }

            @Override
            public SaveState[] newArray(int size) {
                return new SaveState[size];
            }
        };
    }
}
