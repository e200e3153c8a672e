/*
 * DragListener that forwards each drag start unchanged to dispatchDragEvent on the MainActivity
 * given at creation. The forwarded values are the MotionEvent, both offsets and the DragControl.
 */
package com.alvilia.appstore.ui.activity;

import android.view.MotionEvent;

import com.galnobex.github.dragfullview.a.DragControl;
import com.galnobex.github.dragfullview.a.DragListener;

final class DragEventForwarder implements DragListener {
    private final MainActivity owner;

    private DragEventForwarder(MainActivity owner){
        this.owner = owner;
    }

    public static DragListener create(MainActivity owner){
        return new DragEventForwarder(owner);
    }

    @Override public void onDragStart(MotionEvent ev, int offsetX, int offsetY, DragControl control) {
          owner.dispatchDragEvent(ev, offsetX, offsetY, control);
    }
}
