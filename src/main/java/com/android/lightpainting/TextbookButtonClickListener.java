/*
 * Opens LightPaintingTextbookActivity from the bottom bar's tip button. It swaps the default enter
 * animation for show_textbook and gives the current screen no exit animation.
 */
package com.android.lightpainting;

import android.content.Intent;
import android.view.View;

import cn.nubia.camera.lightpainting.R;

class TextbookButtonClickListener implements View.OnClickListener {
    final LightPaintingBottomBarFragment bottomBarFragment;

    TextbookButtonClickListener(LightPaintingBottomBarFragment bottomBarFragment) {
        this.bottomBarFragment = bottomBarFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(bottomBarFragment.getActivity(), LightPaintingTextbookActivity.class);
        bottomBarFragment.getActivity().startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to that transition.
        bottomBarFragment.getActivity().overridePendingTransition(R.anim.show_textbook, 0);
    }
}
