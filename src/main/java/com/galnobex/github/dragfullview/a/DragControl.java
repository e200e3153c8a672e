package com.galnobex.github.dragfullview.a;

/**
 * The marker being dragged, as the drag host sees it.
 */
public interface DragControl {

    /**
     * The drag ended near the marker's place: show it again.
     */
    void show();

    /**
     * The marker was dragged away and dropped: it stays hidden.
     */
    void hide();
}
