/*
 * Gives the welcome ViewPager a fixed list of prebuilt page views. A page's view is added on
 * instantiate and removed on destroy, and the view itself serves as the page's key object.
 */
package com.android.lightpainting;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class WelcomePagerAdapter extends PagerAdapter {
    final LightPaintingWelcomeActivity welcomeActivity;
    final ArrayList pageViews;

    WelcomePagerAdapter(LightPaintingWelcomeActivity activity, ArrayList views) {
        welcomeActivity = activity;
        pageViews = views;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        ((ViewPager) collection).addView((View) pageViews.get(position));
        // The returned view is the key later passed to isViewFromObject and destroyItem, and the
        // position must lie within pageViews.
        return pageViews.get(position);
    }
}
