package com.android.common.custom;

import android.content.Context;

public class CustomManager {

    public static synchronized CustomManager getInstance() {
        if (instance == null)
            instance = new CustomManager();
        return instance;
    }

    public void load(Context context) {
        config = new CustomConfig(context.getResources());
    }

    public CustomConfig getConfig() {
        return config;
    }

    private static CustomManager instance;
    private CustomConfig config;
}
