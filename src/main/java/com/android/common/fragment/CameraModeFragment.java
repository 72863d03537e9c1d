package com.android.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.nubia.camera.lightpainting.R;

import com.android.common.lifecycle.LifecycleListener;
import com.android.common.ui.BottomBarCallback;
import com.android.common.ui.RenderPreference;
import com.android.common.ui.RotateImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom bar: shutter, thumbnail and the button that opens the panel of render preferences.
 */
public class CameraModeFragment extends ModeBaseFragment implements LifecycleListener, View.OnClickListener,
        View.OnLongClickListener {

    public CameraModeFragment() {
    }

    public CameraModeFragment(int mode) {
        super(mode);
    }

    public void setBottomBarCallback(BottomBarCallback callback) {
        bottomBarCallback = callback;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (isRoot)
            return null;
        View view = inflater.inflate(R.layout.camera_mode_bottom_bar, container, false);
        shutterLayout = view.findViewById(R.id.shutterLayout);
        shutterButton = (ImageView) view.findViewById(R.id.shutterButton);
        bottomBarButton = view.findViewById(R.id.bottomBarButton);
        thumbnailView = (RotateImageView) view.findViewById(R.id.thumbnailView);
        renderPanel = (LinearLayout) view.findViewById(R.id.renderPanel);
        shutterButton.setOnClickListener(this);
        bottomBarButton.setOnClickListener(this);
        bottomBarButton.setOnLongClickListener(this);
        renderThread = new RenderThread(this, renderPreferences);
        renderThread.start();
        return view;
    }

    public void onResume() {
        super.onResume();
        if (!isRoot)
            appService.addBitmapListener(bitmapCallback);
    }

    public void onPause() {
        if (!isRoot)
            appService.removeBitmapListener(bitmapCallback);
        super.onPause();
    }

    public void onClick(View view) {
        if (view == shutterButton) {
            if (bottomBarCallback != null)
                bottomBarCallback.onShutterPressed();
        } else {
            bottomBarListener.onBottomBarOpen();
        }
    }

    public boolean onLongClick(View view) {
        bottomBarListener.onBottomBarLongPress();
        return true;
    }

    /**
     * Opens the panel of render and extra preferences, or closes it.
     */
    public void toggleBottomBar() {
        boolean open = renderPanel.getVisibility() != View.VISIBLE;
        if (open)
            updateRenderPanel();
        renderPanel.setVisibility(open ? View.VISIBLE : View.GONE);
        bottomBarListener.onBottomBarToggled(open);
    }

    protected void onExitSettings() {
        if (renderPanel.getVisibility() == View.VISIBLE)
            toggleBottomBar();
    }

    /**
     * Shows the preferences' current values again after one of them was switched.
     */
    public void dispatchEmbeddedUpdate() {
        if (renderPanel != null && renderPanel.getVisibility() == View.VISIBLE)
            updateRenderPanel();
    }

    private void updateRenderPanel() {
        try {
            renderThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        renderPanel.removeAllViews();
        List<RenderPreference> preferences = new ArrayList<RenderPreference>();
        if (renderPreferences != null)
            preferences.addAll(renderPreferences);
        if (extraPreferences != null)
            preferences.addAll(extraPreferences);
        for (RenderPreference preference : preferences) {
            ImageView icon = new ImageView(getActivity());
            icon.setImageDrawable(preference.getIcon());
            icon.setOnClickListener(new RenderPreferenceClickListener(this, preference));
            renderPanel.addView(icon);
        }
    }

    protected List renderPreferences;
    protected List extraPreferences;
    protected View shutterLayout;
    protected ImageView shutterButton;
    protected View bottomBarButton;
    protected RotateImageView thumbnailView;
    protected LinearLayout renderPanel;
    private RenderThread renderThread;
    private BottomBarCallback bottomBarCallback;
    private final com.android.common.fragment.BottomBarCallback bottomBarListener = new com.android.common.fragment.BottomBarCallback(this);
    private final BitmapCallback bitmapCallback = new BitmapCallback(this);
}
