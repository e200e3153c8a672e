package com.galnobex.github.dragfullview.listener;

/**
 * A screen whose list is reloaded after a marker on it was dragged away.
 */
public interface DragFullListener {

    void reload();
}
