/*
 * Drives the welcome pager. Selecting page 0, 1 or 2 clears that page's video background, starts
 * its video and marks its indicator dot as current while the other two show the plain dot. The
 * Welcome completion listeners restore each background when playback ends. The scroll callbacks do
 * nothing.
 */
package com.android.lightpainting;

import android.support.v4.view.ViewPager;

import cn.nubia.camera.lightpainting.R;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final LightPaintingWelcomeActivity welcomeActivity;

    WelcomePageChangeListener(LightPaintingWelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only three pages are handled, and any other position changes nothing.
        switch (position) {
            case 0:
                // Cleared before start; the matching completion listener sets it again when
                // playback ends.
                welcomeActivity.video1.setBackgroundDrawable(null);
                welcomeActivity.video1.start();
                // Exactly one dot gets lightpainting_page_now. The other two are reset so the dot
                // from the previous page no longer shows as current.
                welcomeActivity.page1.setImageDrawable(welcomeActivity.getResources().getDrawable(R.drawable.lightpainting_page_now));
                welcomeActivity.page2.setImageDrawable(welcomeActivity.getResources().getDrawable(R.drawable.lightpainting_page));
                welcomeActivity.page3.setImageDrawable(welcomeActivity.getResources().getDrawable(R.drawable.lightpainting_page));
                break;
            case 1:
                welcomeActivity.video2.setBackgroundDrawable(null);
                welcomeActivity.video2.start();
                welcomeActivity.page1.setImageDrawable(welcomeActivity.getResources().getDrawable(R.drawable.lightpainting_page));
                welcomeActivity.page2.setImageDrawable(welcomeActivity.getResources().getDrawable(R.drawable.lightpainting_page_now));
                welcomeActivity.page3.setImageDrawable(welcomeActivity.getResources().getDrawable(R.drawable.lightpainting_page));
                break;
            case 2:
                welcomeActivity.video3.setBackgroundDrawable(null);
                welcomeActivity.video3.start();
                welcomeActivity.page1.setImageDrawable(welcomeActivity.getResources().getDrawable(R.drawable.lightpainting_page));
                welcomeActivity.page2.setImageDrawable(welcomeActivity.getResources().getDrawable(R.drawable.lightpainting_page));
                welcomeActivity.page3.setImageDrawable(welcomeActivity.getResources().getDrawable(R.drawable.lightpainting_page_now));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
