/*
 * Counts references, starting at one, with Release never going below zero.
 */
package com.talrevik.utils;

public class Referenced {
    protected int mRefCount;

    public Referenced() {
        mRefCount = 1;
    }

    public int AddRef() {
        return ++mRefCount;
    }

    public int Release() {
        return mRefCount > 0 ? --mRefCount : 0;
    }
}
