/*
 * Stand-in for SlidingRootNav's DragStateListener: told when the menu starts to open or
 * close, and when it has done so.
 */
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {

    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
