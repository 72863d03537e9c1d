/*
 * Draws a circular progress wheel made of up to 60 white radial ticks plus one rotating radial
 * line. The animation is driven by a SpinTask thread that repeatedly nudges progress and angle and
 * requests redraws. Progress climbs to 60 ticks, then the step flips sign and the ticks disappear
 * again, looping until stop. The fields progress, angle, progressStep and spinning are
 * package-visible so SpinTask and ProgressHandler can update them directly, and start must be
 * called before anything animates.
 */
package com.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class LightPaitingProgressWheel extends View {

    /**
     * The view radius.
     */
    private int viewRadius = 0;

    /**
     * The paint of the progress ticks.
     */
    private Paint circlePaint = new Paint();

    /**
     * The length of the progress ticks.
     */
    private int ringWidth = 10;

    /**
     * The X position of the circle.
     */
    private int centerX = 96;

    /**
     * The Y position of the circle.
     */
    private int centerY = 96;

    /**
     * The radius of the center circle.
     */
    private int innerRadius = centerX - ringWidth;

    /**
     * The current progress, counted in ticks.
     */
    double progress = 0;


    /**
     * The position of the moving line.
     */
    double angle = 0;

    /**
     * The paint of the moving line.
     */
    private Paint arcPaint = new Paint();

    /**
     * The length of the moving line.
     */
    private int arcOffset = 0;

    /**
     * The inner radius of the moving line.
     */
    private int arcRadius = centerX - arcOffset;

    /**
     * Delay between animation steps in milliseconds.
     */
    long frameDelay = 5;

    /**
     * Progress change per animation step; its sign gives the direction.
     */
    double progressStep = 0.1f;

    /**
     * The view is spinning.
     */
    boolean spinning = false;

    /**
     * The handler.
     */
    private Handler mHandler = new ProgressHandler(this);

    /**
     * The spinning task.
     */
    private Runnable spinRunnable = new SpinTask(this);

    public LightPaitingProgressWheel(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * The constructor for the ProgressWheel.
     */
    public LightPaitingProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LightPaitingProgressWheel(Context context) {
        super(context);
        init();
    }

    /**
     * Both paints are set up the same way, as thin white anti-aliased strokes.
     */
    private void init() {
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(1.3f);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);

        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth(1.3f);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry is derived once, on the first draw, from the height alone: a 192px tall view
        // gives radius 96, center (96,96) and ticks from radius 86 to 96. Because centerX equals
        // the radius, a view wider than it is tall draws the wheel against its left edge.
        if (viewRadius == 0) {
            final int height = this.getHeight();
            viewRadius = height / 2;
            centerX = viewRadius;
            centerY = viewRadius;
            innerRadius = centerX - ringWidth;
            arcRadius = centerX - arcOffset;

            Log.v("NubiaProgressWheel", "mViewR = " + viewRadius);
        }
        super.onDraw(canvas);
        if (spinning) {
            // The constant converts degrees to radians, and each angle unit is 6 degrees, so angle
            // 15 points the line at 90 degrees. Using sin for x and minus cos for y puts zero at
            // 12 o'clock and turns clockwise.
            final double thetaRadian = 6 * angle * 0.017453292519943295769236907684886;
            float startX = (float) Math.sin(thetaRadian) * (arcRadius + arcOffset) + centerX;
            float startY = centerY - (float) Math.cos(thetaRadian) * (arcRadius + arcOffset);
            float endX = (float) Math.sin(thetaRadian) * arcRadius + centerX;
            float endY = centerY - (float) Math.cos(thetaRadian) * arcRadius;
            canvas.drawLine(startX, startY, endX, endY, arcPaint);

        }
        // The sign of the step picks the phase. While growing, ticks are drawn clockwise from 12
        // o'clock; for example, progress 12.7 draws ticks 0 to 11, covering 0 to 66 degrees.
        if (progressStep == 0.1f) {
            for (int i = 0; i < (int) progress; i++) {
                final double thetaRadian = i * 6 * 0.017453292519943295769236907684886;
                float startX = (float) Math.sin(thetaRadian)
                        * (innerRadius + ringWidth) + centerX;
                float startY = centerY - (float) Math.cos(thetaRadian)
                        * (innerRadius + ringWidth);
                float endX = (float) Math.sin(thetaRadian)
                        * innerRadius + centerX;
                float endY = centerY - (float) Math.cos(thetaRadian)
                        * innerRadius;
                canvas.drawLine(startX, startY, endX, endY, circlePaint);
            }
        }else{
            // While shrinking, ticks are drawn backward from index 60, the 360 degree mark.
            // Progress 50 draws indices 60 down to 11, so the gap opens clockwise from 12 o'clock.
            for (int i = 60; i > 60-(int) progress; i--) {
                final double thetaRadian = i * 6 * 0.017453292519943295769236907684886;
                float startX = (float) Math.sin(thetaRadian)
                        * (innerRadius + ringWidth) + centerX;
                float startY = centerY - (float) Math.cos(thetaRadian)
                        * (innerRadius + ringWidth);
                float endX = (float) Math.sin(thetaRadian)
                        * innerRadius + centerX;
                float endY = centerY - (float) Math.cos(thetaRadian)
                        * innerRadius;
                canvas.drawLine(startX, startY, endX, endY, circlePaint);
            }
        }

    }

    /**
     * Resets state and starts a new SpinTask thread on each call. spinning is set before the
     * thread starts, since the loop exits at once if it is false.
     */
    public void start() {
        Log.v("NubiaProgressWheel", "start");
        spinning = true;
        progressStep = 0.1f;
        progress = 0f;
        angle = 0;
        new Thread(spinRunnable).start();
    }

    /**
     * Clearing spinning makes the running SpinTask leave its loop after its current sleep. The
     * zeroed progress and angle clear the ticks only once the view next redraws.
     */
    public void stop() {
        Log.v("NubiaProgressWheel", "stop");
        spinning = false;
        progress = 0;
        angle = 0;
        mHandler.removeMessages(0);
    }

}
