package com.android.common.appService;

public enum CameraMember {
    LIGHTDRAW
}
