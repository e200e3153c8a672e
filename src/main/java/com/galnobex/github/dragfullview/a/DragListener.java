package com.galnobex.github.dragfullview.a;

import android.view.MotionEvent;

/**
 * Told when a marker is pressed to start a drag.
 */
public interface DragListener {

    /**
     * @param event   the ACTION_DOWN event
     * @param x       the marker's centre, x in window coordinates
     * @param y       the marker's centre, y in window coordinates
     * @param control shows or hides the marker when the drag ends
     */
    void onDragStart(MotionEvent event, int x, int y, DragControl control);
}
