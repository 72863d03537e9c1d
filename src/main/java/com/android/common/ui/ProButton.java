/*
 * Shows a two-state setting as two stacked icons, one visible at a time, and switches between them
 * with fade animations. setup must run first: it builds both icon views from the preference and
 * picks the visible one from its index. A click queues a ProButtonCommand through CameraManager
 * only when the UI, device and function states allow it. toggle then advances the index, writes it
 * back to the preference and notifies the toggle listener.
 */
package com.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import cn.nubia.camera.lightpainting.R;

import com.android.common.IconListPreference;
import com.android.common.camerastate.CameraStateProvider;
import com.android.common.camerastate.DeviceState;
import com.android.common.camerastate.FunctionState;
import com.android.common.camerastate.UIState;
import com.android.common.camera.CameraManager;
import com.android.common.command.ProButtonCommand;

public class ProButton extends RelativeLayout implements View.OnClickListener,
ModeUiElement {

    private IconListPreference preference;
    private RotateImageView firstImage;
    private RotateImageView secondImage;
    private int[] images;
    /**
     * The preference must supply exactly this many icons, or setup throws.
     */
    private final int stateCount = 2;
    /**
     * Index of the visible icon: 0 for firstImage, 1 for secondImage.
     */
    private int index;
    private int mOrientation = 0;
    private CameraStateProvider stateManager;
    private PopupToggleListener toggleListener;
    private Animation leftFadeIn;
    private Animation leftFadeOut;
    private Animation rightFadeIn;
    private Animation rightFadeOut;

    public ProButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.probutton_left_fade_in);
        leftFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.probutton_left_fade_out);
        rightFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.probutton_right_fade_in);
        rightFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.probutton_right_fade_out);
        // The animations are loaded once here and reused by every toggle; the fade-out listeners
        // receive this button.
        leftFadeOut.setAnimationListener(new LeftFadeOutListener(this));
        rightFadeOut.setAnimationListener(new RightFadeOutListener(this));
    }

    public void setToggleListener(PopupToggleListener listener) {
        toggleListener = listener;
    }

    public void setup(IconListPreference preference,
            CameraStateProvider stateManager) {
        images = preference.getIconIds();

        if (images.length != stateCount) {
            throw new AssertionError();
        }

        this.preference = preference;
        this.stateManager = stateManager;

        // Removes the icons from an earlier setup, so repeated setup calls do not stack views.
        removeAllViews();

        LayoutParams lp = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimens_40), getResources().getDimensionPixelSize(R.dimen.dimens_40));
        firstImage = new RotateImageView(getContext());
        secondImage = new RotateImageView(getContext());
        addView(firstImage, lp);
        addView(secondImage, lp);
        firstImage.setImageResource(images[0]);
        secondImage.setImageResource(images[1]);
        // Any index other than 0 shows the second image.
        index = preference.getIndex();

        if (index == 0) {
            firstImage.setVisibility(View.VISIBLE);
            secondImage.setVisibility(View.GONE);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.VISIBLE);
        }

        // Applies an orientation that may have arrived before setup and was kept in mOrientation.
        firstImage.setOrientation(mOrientation, false);
        secondImage.setOrientation(mOrientation, false);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are accepted only when the UI is NORMAL or HIGH_SETTING_POPUP, the device is IDLE
        // and the function state is NORMAL; any other click is ignored.
        if ((stateManager.getUiState() == UIState.NORMAL
                || stateManager.getUiState() == UIState.HIGH_SETTING_POPUP)
                && stateManager.getDeviceState() == DeviceState.IDLE
                && stateManager.getFunctionState() == FunctionState.NORMAL) {

            ProButtonCommand command = new ProButtonCommand(this);
            CameraManager.getInstance().execute(command);
        }
    }

    @Override
    public void setOrientation(int orientation, boolean animation) {
        // The orientation is stored even before setup, but only the visible icon is rotated;
        // toggle later applies it to the newly shown icon without animation.
        mOrientation = orientation;
        if (firstImage!= null && secondImage!= null){
            if (index == 0){
                firstImage.setOrientation(orientation, animation);
            } else {
                secondImage.setOrientation(orientation, animation);
            }
        }
    }

    public void toggle() {
        // Wraps around: from 1, (1+1)%2 gives 0.
        index = (index + 1) % stateCount;
        preference.setValueIndex(index);
        if (index == 0) {
            firstImage.startAnimation(leftFadeIn);
            firstImage.setVisibility(View.VISIBLE);
            secondImage.startAnimation(rightFadeOut);
            secondImage.setVisibility(View.GONE);
            firstImage.setOrientation(mOrientation, false);
        } else {
            firstImage.startAnimation(leftFadeOut);
            firstImage.setVisibility(View.GONE);
            secondImage.startAnimation(rightFadeIn);
            secondImage.setVisibility(View.VISIBLE);
            secondImage.setOrientation(mOrientation, false);
        }

        // The listener is optional and is called after the preference and the icons have changed.
        if (toggleListener != null) {
            toggleListener.onToggled();
        }

    }

}
