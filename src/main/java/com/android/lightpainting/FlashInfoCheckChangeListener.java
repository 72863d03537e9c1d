/*
 * Saves the flash tip dialog's check box state under the "flash_info" key in the camera
 * preferences each time the user toggles it.
 */
package com.android.lightpainting;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class FlashInfoCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LightPaintingTopBarFragment topBarFragment;

    FlashInfoCheckChangeListener(LightPaintingTopBarFragment topBarFragment) {
        this.topBarFragment = topBarFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences sharedPref = topBarFragment.appService.getCameraPreferences();
        SharedPreferences.Editor editor = sharedPref.edit();
        // showSpecificationIfNeed skips the dialog while this key is true, and apply writes it
        // asynchronously.
        editor.putBoolean("flash_info", isChecked);
        editor.apply();

    }
}
