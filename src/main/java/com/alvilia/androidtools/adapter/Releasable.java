package com.alvilia.androidtools.adapter;

/**
 * A class can release(recycle) it self or it's containing reference.
 */
public interface Releasable {
    /**
     * release(recycle) this class itself or its containing reference such as Drawable, Bitmaps.
     */
    void release();
}
