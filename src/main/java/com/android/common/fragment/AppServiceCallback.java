/*
 * Forwards each mode selection from the app service to the fragment, which updates its mode UI
 * elements with the change flag set.
 */
package com.android.common.fragment;

import com.android.common.appService.AppServiceListener;

class AppServiceCallback implements AppServiceListener {

    AppServiceCallback(BaseFragment basefragment) {
        fragment = basefragment;
    }

    public void onModeSelected(int mode) {
        fragment.notifyUiElements(mode, true);
    }

    final BaseFragment fragment;
}
