/*
 * Holds the preview mode enum, whose only value is a GLES mode.
 */
package com.android.common.preview;

public class PreviewTargetManager {

    public enum PreviewMode {
        PREVIEW_MODE_GLES
    }
}
