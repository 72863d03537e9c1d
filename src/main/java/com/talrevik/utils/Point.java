/*
 * Immutable pair of integer coordinates, fixed at construction and read through X and Y.
 */
package com.talrevik.utils;

public class Point {
    private final int x;
    private final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int X() {
        return x;
    }

    public int Y() {
        return y;
    }
}
