/*
 * Asked to show a specification notice, which the implementation may skip when it isn't needed.
 */
package com.android.common.ui;

public interface SpecificationCallback {
    void showSpecificationIfNeed();
}
