/*
 * Adapts a drag-start callback for EmConversationAdapter: create wraps an owner and a Context, and
 * each onDragStart hands the motion event, touch coordinates and DragControl to the owner's
 * handleDragTouch together with that stored context.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.view.MotionEvent;

import com.galnobex.github.dragfullview.a.DragControl;
import com.galnobex.github.dragfullview.a.DragListener;

final class BannerDragListener implements DragListener{

    private final EmConversationAdapter owner;
    private final Context context;

    private BannerDragListener(EmConversationAdapter owner,Context context){
        this.owner = owner;
        this.context = context;
    }

    public static DragListener create(EmConversationAdapter owner,Context context){
        return new BannerDragListener(owner,context);
    }


    @Override
    public void onDragStart(MotionEvent motionEvent, int x, int y, DragControl dragControl) {
        owner.handleDragTouch(context,motionEvent,  x,  y,  dragControl);
    }
}
