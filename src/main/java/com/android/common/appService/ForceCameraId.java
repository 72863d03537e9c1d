package com.android.common.appService;

public enum ForceCameraId {
    UNSPECIFIED
}
