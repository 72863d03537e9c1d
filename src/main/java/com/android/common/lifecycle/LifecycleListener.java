package com.android.common.lifecycle;

/**
 * Hears the lifecycle of a fragment that it is added to; a fragment's own lifecycle methods
 * implement it.
 */
public interface LifecycleListener {
    /**
     * Each call comes from the fragment lifecycle method of the same name.
     */
    void onStart();

    void onResume();

    void onPause();

    void onStop();
}
