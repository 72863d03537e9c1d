/*
 * Loads each render preference with the mode fragment's resources on a separate thread; a null
 * list does nothing.
 */
package com.android.common.fragment;

import com.android.common.ui.RenderPreference;

import java.util.Iterator;
import java.util.List;

class RenderThread extends Thread {

    RenderThread(CameraModeFragment cameraModeFragment, List prefs) {
        modeFragment = cameraModeFragment;
        preferences = prefs;
    }

    public void run() {
        if (preferences != null) {
            RenderPreference pref;
            // The update clause runs after each assignment, so every fetched preference is loaded
            // once, in list order.
            for (Iterator iterator = preferences.iterator(); iterator.hasNext(); pref.load(modeFragment.getResources()))
                pref = (RenderPreference) iterator.next();

        }
    }

    List preferences;
    final CameraModeFragment modeFragment;
}
