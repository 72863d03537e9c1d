/*
 * Shows a top-bar setting as an icon button. On click it hands itself to the camera command queue,
 * and expand() then builds an overlay popup: a copy of the icon slides from this button to the
 * anchor view, and a row of option texts fades in beside it. setup must run before any click or
 * expand, because onClick reads the state manager and expand reads the preference, hidden view,
 * anchor and container that setup stores. The overlay views are inflated once into the container
 * and reused on every later expand. expand records the open popup in the expanded flag and by
 * entering TOPBAR_SETTING_POPUP, which onClick checks before it queues another command.
 */
package com.android.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nubia.camera.lightpainting.R;

import com.android.common.IconListPreference;
import com.android.common.SettingsStore;
import com.android.common.Util;
import com.android.common.appService.AppService;
import com.android.common.camerastate.CameraStateProvider;
import com.android.common.camerastate.UIState;
import com.android.common.camera.CameraManager;
import com.android.common.camera.Command;
import com.android.common.camera.CommandFactory;

public class PopupSwitcherButton extends RotateImageView implements
View.OnClickListener {

    protected IconListPreference preference;
    protected PopupCallback popupListener;
    protected SettingsStore settingsProvider;
    protected CameraStateProvider stateManager;

    /**
     * Length in milliseconds of the dummy icon's slide, taken from setup; fadeDuration is the
     * length of the option texts' fade-in.
     */
    long slideDuration;
    long fadeDuration = 150l;

    private RelativeLayout container = null;
    RotateImageView dummyButton = null; //as a mirror of the button in topbar
    LinearLayout popUpTextLayout = null; // the layout contains TextViews to show the setting values

    /**
     * Root of the inflated overlay, which expand makes visible.
     */
    RelativeLayout topBarDummy = null;

    /**
     * Hidden by expand with INVISIBLE, so it keeps its layout space while the dummy copy is shown.
     */
    View hiddenView = null;

    /**
     * The dummy slides to this view's window x position and takes on its width and height.
     */
    private View anchorView = null;

    private int white = Color.WHITE;
    private int highlightColor = Color.argb(255, 0, 204, 238);
    /**
     * Text color of the option that matches the current value; every other option is drawn white.
     */
    private int selectedColor = Color.argb(255, 255, 170, 51);


    /**
     * Pixel paddings read in setup: the first option gets firstPadding on its left, and padding is
     * used on every other side.
     */
    private int firstPadding;
    private int padding;

    /**
     * Set once the overlay layout is inflated, so a later expand reuses the same views instead of
     * adding another copy to the container.
     */
    private boolean inflated = false;
    /**
     * While true, clickDummyIfExpanded ignores requests; setup and expand both reset it to false.
     */
    boolean closing = false;
    boolean expanded = false; //indicates whether any item is expanded;
    /**
     * Static, so a single flag is shared by every instance; while it is false, expand only logs
     * and builds nothing.
     */
    static boolean enableClick = true;


    /**
     * Last orientation passed to setOrientation, forwarded to the dummy while the dummy is
     * visible.
     */
    int orientation;

    public PopupSwitcherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the collaborators and reads the padding dimensions. The assertion requires a
     * preference with at least two icons. When the current value is found among the entries, the
     * button shows the icon at that index; otherwise it keeps its current image and only logs.
     */
    public void setup(IconListPreference preference,
            RelativeLayout container, View hiddenView, View anchorView,
            PopupCallback popupListener, long slideDuration,
            SettingsStore settingsProvider, CameraStateProvider stateManager) {

         Util.assertTrue(preference != null && preference.getIconIds().length > 1);

        this.settingsProvider = settingsProvider;
        this.stateManager = stateManager;

        // Resetting the static click gate and the closing flag means a fresh setup is not blocked
        // by state left over from an earlier popup.
        enableClick = true;
        closing = false;


        this.preference = preference;
        this.hiddenView = hiddenView;
        this.anchorView = anchorView;

        this.container = container;

        this.popupListener = popupListener;
        this.slideDuration = slideDuration;

        firstPadding = getResources().getDimensionPixelSize(R.dimen.topbar_first_left_padding);
        padding = getResources().getDimensionPixelSize(R.dimen.topbar_padding);


        int index = preference.findIndexOfValue(preference.getValue());
        if (index == -1) {
            Log.e("PopupSwitcherButton", "findIndexOfValue return -1, set to 0!");
        } else {
            setImageResource(preference.getIconIds()[index]);
        }

        setOnClickListener(this);

    }

    /**
     * Rotates this button through the parent class. The dummy is rotated, with animation, only
     * when the orientation actually changes and the dummy is visible.
     */
    @Override
    public void setOrientation(int orientation, boolean animation) {
        super.setOrientation(orientation, animation);
        // also refresh the dummy
        if (this.orientation != orientation){
            this.orientation = orientation;
            // if the top bar is open, re-render it if the orientation is changed
            if (dummyButton!=null && dummyButton.getVisibility() == VISIBLE) {
                dummyButton.setOrientation(this.orientation, true);
            }
        }
    }

    /**
     * The third argument true attaches the inflated layout to the container. expand relies on the
     * dummy, the text row and the root being found here.
     */
    private void inflateTopBar(){
        if (!inflated){
            inflated = true;
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.family_member_top_bar_dummy,
                    container, true);
            dummyButton= (RotateImageView) v.findViewById(R.id.dummyImage);
            popUpTextLayout = (LinearLayout) v.findViewById(R.id.popUpText);
            topBarDummy = (RelativeLayout) v.findViewById(R.id.topbarDummy);
        }
    }

    /**
     * Sets the preference to the given index, shows that icon and notifies the popup listener. An
     * index below 0, or not below the icon count, changes nothing and is only logged; with three
     * icons, for example, index 3 is rejected.
     */
    public void selectIndex(int index){
        if (preference != null && index >= 0 && index < preference.getIconIds().length){
            preference.setValueIndex(index);
            setImageResource(preference.getIconIds()[index]);
            if (popupListener != null) {
                popupListener.onSelectionChanged();
            }
        } else {
            Log.v("PopupSwitcherButton", "execute fail, can't change the state");
        }
    }

    /**
     * Replaces the stored preference with the one under the same key in the app service's
     * preference group, then shows the icon for its current value if that value is found. Does
     * nothing before setup.
     */
    public void refresh(AppService appService) {
        if (preference != null) {
            preference = (IconListPreference) appService.getPreferenceGroup().findPreference(preference.getKey());
            int index = preference.findIndexOfValue(preference.getValue());
            if (index != -1 && index < preference.getEntryValues().length) {
                setImageResource(preference.getIconIds()[index]);
            }
        }
    }

    /**
     * Simulates a click on the dummy, which runs the listener that expand set on it. Skipped when
     * nothing is expanded or a close is already under way.
     */
    public void clickDummyIfExpanded(){
        if (expanded && !closing){
            dummyButton.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        // A command is queued only when this button is not GONE and the state manager allows
        // entering TOPBAR_SETTING_POPUP. The command goes through CameraManager instead of calling
        // expand here.
        if (getVisibility() != View.GONE&& stateManager.canEnter(UIState.TOPBAR_SETTING_POPUP)) {
            Command command = CommandFactory.createCommand(this);
            CameraManager.getInstance().execute(command);
        } else {
            Log.v("PopupSwitcherButton", "cannot expand, visibility = "+getVisibility());

        }
    }

    /**
     * Order matters here. The overlay must exist before its views are cleared and reset, the
     * dummy's layout is set before its slide starts, and the state flags are set last.
     */
    public void expand() {
        if (!enableClick){
         Log.v("PopupSwitcherButton", "mEnableClick = " + enableClick);
        } else {
            inflateTopBar();

            // Cancels animations left from an earlier expand, so the new slide and fade start from
            // scratch.
            dummyButton.clearAnimation();
            popUpTextLayout.clearAnimation();

            TextView[] textViews = new TextView[preference.getEntries().length];
            CharSequence[] optionTexts = preference.getEntries();
            // A current value that is not one of the entries opens the popup on the first one.
            int index = preference.findIndexOfValue(preference.getValue());
            if (index == -1) {
                index = 0;
            }

            // use the relative layout as a dummy
            topBarDummy.setVisibility(VISIBLE);
            dummyButton.setVisibility(View.VISIBLE);
            hiddenView.setVisibility(View.INVISIBLE);

            dummyButton.setImageResource(preference.getIconIds()[index]);

            // determine the location of the popupSwitcher button (this)
            int[] location = new int[2];
            // Window coordinates of this button give slideTarget, which centres the anchor-sized
            // dummy over this button. For a button at x 300 with width 80 and an anchor 60 wide,
            // 300+40-30 gives 310.
            this.getLocationInWindow(location);

            // calculate the final position
            int slideTarget = location[0] + this.getWidth()/2 - anchorView.getWidth()/2;

            int[] anchorLocation = new int[2];
            this.anchorView.getLocationInWindow(anchorLocation);
            // startPos is the anchor's window x; the dummy slides toward it, and the text row
            // begins one anchor width to its right.
            int startPos = anchorLocation[0];

            RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams)dummyButton.getLayoutParams();
            lp.width = anchorView.getWidth();
            lp.height = anchorView.getHeight();
            // The layout puts the dummy over this button, and slideView then moves it to the
            // anchor, where it stays while the option texts show to its right.
            lp.leftMargin = slideTarget;
            dummyButton.requestLayout();

            // A click on the dummy is handled like a click on the option at the current index.
            dummyButton.setOnClickListener(new ItemClickListener(this, startPos, slideTarget, index));

            // Drops the texts from the previous expand before a fresh set is added.
            popUpTextLayout.removeAllViews();

            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) popUpTextLayout.getLayoutParams();
            rlp.leftMargin = startPos + anchorView.getWidth();

            popUpTextLayout.requestLayout();

            // Kept invisible until fadeIn shows it, after its left margin has been set.
            popUpTextLayout.setVisibility(View.INVISIBLE);

            // generate the text views and add them to the popup layout
            for (int i = 0; i < textViews.length; i++){
                textViews[i] = new TextView(getContext());
                textViews[i].setText(optionTexts[i]);

                // set layout
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                if (i == 0){
                    textViews[i].setPadding(firstPadding, 0, padding, 0);
                } else {
                    textViews[i].setPadding(padding, 0, padding, 0);
                }
                textViews[i].setGravity(Gravity.CENTER_VERTICAL);
                if (index == i){
                    textViews[i].setTextColor(selectedColor);
                } else {
                    textViews[i].setTextColor(white);
                }
                // The size is given in raw pixels taken from the dimension, so it is not scaled a
                // second time as sp.
                textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimens_13_5));
                textViews[i].setSingleLine(true);
                textViews[i].setEllipsize(TextUtils.TruncateAt.END);

                popUpTextLayout.addView(textViews[i], vp);


                // set onclick

                textViews[i].setOnClickListener(new ItemClickListener(this,startPos, slideTarget, i));

            }

            // A click on the row outside any option text goes to CollapseClickListener.
            popUpTextLayout.setOnClickListener(new CollapseClickListener(this));

            // The slide and the fade start together. slideView receives slideTarget as its start
            // and the anchor x as its end.
            slideView(dummyButton, slideTarget, startPos, slideDuration);
            fadeIn(popUpTextLayout, fadeDuration);
            // expanded and the TOPBAR_SETTING_POPUP state are set only after both animations have
            // started; clickDummyIfExpanded and onClick read them.
            expanded = true;
            setPopupState(true);
            closing = false;
        }
    }

    /**
     * Slides the dummy button, which is used as an overlay because it is easy to animate.
     *
     */
    private void slideView(final RotateImageView view, final int startPos, int endPos, long slideDuration) {
        // The offset is relative to the laid-out position. With the arguments from expand,
        // endPos-startPos equals anchor x minus target, so the dummy starts over this button and
        // glides to the anchor.
        TranslateAnimation animation = new TranslateAnimation(0, endPos-startPos, 0, 0);
        // Decelerates, so the dummy slows down as it nears the anchor.
        animation.setInterpolator(new DecelerateInterpolator());
        // The listener receives this button, the dummy and endPos, the anchor x.
        AnimationListener listener = new RevealAnimationListener(this, view,endPos);

        animation.setAnimationListener(listener);
        animation.setDuration(slideDuration);

        // Clearing first replaces any slide still running on the view.
        view.clearAnimation();
        view.startAnimation(animation);
    }


    /**
     *
     * fade in the given view
     */
    final void fadeIn(View view, long fadeDuration) {

        // Made visible before the alpha animation starts, because the animation changes only
        // drawing alpha and an invisible view would stay hidden.
        view.setVisibility(View.VISIBLE);

        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(fadeDuration);

        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * Returns true in this class; subclasses may override it.
     */
    protected boolean isPopupEnabled() {
        return true;
    }

    /**
     * Mirrors the popup's visibility into the state manager; expand passes true.
     */
    final void setPopupState(boolean isShown) {
        if (isShown) {
            stateManager.enterUiState(UIState.TOPBAR_SETTING_POPUP);
        } else {
            stateManager.exitUiState(UIState.TOPBAR_SETTING_POPUP);
        }
    }


}
