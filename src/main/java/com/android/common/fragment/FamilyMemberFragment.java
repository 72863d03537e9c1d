package com.android.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.nubia.camera.lightpainting.R;

import com.android.common.lifecycle.LifecycleListener;
import com.android.common.ui.BottomBarCallback;

import java.util.List;

/**
 * A mode fragment made of three children: top bar, content and bottom bar. Touches, the back key,
 * the shutter, camera events and preview frames go to the children first.
 */
public abstract class FamilyMemberFragment extends ModeBaseFragment implements LifecycleListener, BottomBarCallback {

    public FamilyMemberFragment() {
    }

    public FamilyMemberFragment(int mode) {
        super(mode);
    }

    protected abstract BaseFragment[] getChildFragments();

    protected abstract void setupChildFragments();

    protected List getRenderPreferences() {
        return null;
    }

    protected List getExtraPreferences() {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return isRoot ? null : inflater.inflate(R.layout.family_member, container, false);
    }

    /**
     * The children go into this fragment's containers, which are in the window by now.
     */
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (!isRoot)
            setupChildFragments();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        for (BaseFragment child : getChildFragments()) {
            if (child != null && child.dispatchTouchEvent(event))
                return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean handleBackPressed() {
        for (BaseFragment child : getChildFragments()) {
            if (child != null && child.handleBackPressed())
                return true;
        }
        return super.handleBackPressed();
    }

    public void onShutterPressed() {
        for (BaseFragment child : getChildFragments()) {
            if (child instanceof ModeBaseFragment)
                ((ModeBaseFragment) child).onShutterPressed();
        }
    }

    public void onCameraClosed() {
        for (BaseFragment child : getChildFragments()) {
            if (child != null)
                child.onCameraClosed();
        }
    }

    public boolean onRawPictureData(byte[] data) {
        for (BaseFragment child : getChildFragments()) {
            if (child != null && child.onRawPictureData(data))
                return true;
        }
        return false;
    }
}
