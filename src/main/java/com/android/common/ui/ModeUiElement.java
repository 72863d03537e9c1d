package com.android.common.ui;

/**
 * A control that a mode fragment turns with the device and tells of mode selections.
 */
public interface ModeUiElement {
    /**
     * animation chooses between turning gradually and jumping straight to the new orientation.
     */
    void setOrientation(int orientation, boolean animation);

    /**
     * changed is true for a new selection and false when the fragment resumes; a control that
     * doesn't depend on the mode ignores it.
     */
    default void updateMode(int mode, boolean changed) {
    }
}
