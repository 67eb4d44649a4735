/*
 * Stand-in for the Appnext SDK's video-ended callback, which no open registry serves.
 */
package com.appnext.core.callbacks;

public interface OnVideoEnded {

    void videoEnded();
}
