/*
 * Closes the top bar's flash tip dialog when its confirm button is tapped, using whatever dialog
 * settingDialog holds at click time.
 */
package com.android.lightpainting;

import android.view.View;

class SettingDialogDismissListener implements View.OnClickListener {
    final LightPaintingTopBarFragment topBarFragment;

    SettingDialogDismissListener(LightPaintingTopBarFragment topBarFragment) {
        this.topBarFragment = topBarFragment;
    }

    @Override
    public void onClick(View view) {
        topBarFragment.settingDialog.dismiss();
    }
}
