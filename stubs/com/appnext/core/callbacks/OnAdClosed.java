/*
 * Stand-in for the Appnext SDK's ad-closed callback, which no open registry serves.
 */
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
