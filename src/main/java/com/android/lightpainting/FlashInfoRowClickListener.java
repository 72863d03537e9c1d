/*
 * Lets a tap anywhere on the dialog's check box row flip the box, which then fires
 * FlashInfoCheckChangeListener to save the new value.
 */
package com.android.lightpainting;

import android.view.View;

class FlashInfoRowClickListener implements View.OnClickListener {
    final LightPaintingTopBarFragment topBarFragment;

    FlashInfoRowClickListener(LightPaintingTopBarFragment topBarFragment) {
        this.topBarFragment = topBarFragment;
    }

    @Override
    public void onClick(View view) {
        topBarFragment.infoCheckBox.setChecked(!topBarFragment.infoCheckBox.isChecked());
    }
}
