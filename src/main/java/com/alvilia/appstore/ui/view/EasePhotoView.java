package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.alvilia.appstore.ui.view.photoview.OnPhotoTapListener;

/**
 * Full-screen picture view of the chat. A confirmed single tap goes to the photo-tap listener; a
 * long press goes to the view's long-click listener.
 */
public class EasePhotoView extends ImageView {

    private OnPhotoTapListener photoTapListener;

    private final GestureDetector gestureDetector;

    public EasePhotoView(Context context) {
        this(context, null);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) {
                    return false;
                }
                photoTapListener.onPhotoTap(EasePhotoView.this, e.getX() / Math.max(1, getWidth()),
                        e.getY() / Math.max(1, getHeight()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEnabled() && gestureDetector.onTouchEvent(event);
    }
}
