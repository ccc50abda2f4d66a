/*
 * Callback receiving the measured keyboard height and current screen orientation.
 */
package com.jalrarel.translator.modules.keyboard;

public interface KeyboardHeightObserver {
    public void onKeyboardHeightChanged(int height, int orientation);
}
