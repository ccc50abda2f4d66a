/*
 * Stand-in for SlidingRootNav's SlidingRootNav: the left menu that SlidingRootNavBuilder.inject()
 * puts behind the activity's content.
 */
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    void openMenu();

    void closeMenu();
}
