/*
 * Stand-in for ChatKit's ImageLoader: only the type the MessagesListAdapter constructor takes.
 * The app passes null and shows no avatars or images, so it declares nothing.
 */
package com.stfalcon.chatkit.commons;

public interface ImageLoader {
}
