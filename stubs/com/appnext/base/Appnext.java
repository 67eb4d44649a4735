/*
 * Stand-in for the Appnext SDK's entry point, which no open registry serves.
 */
package com.appnext.base;

import android.content.Context;

public class Appnext {

    /**
     * This body is empty, while the Appnext SDK's init sets up the SDK for later ad calls.
     */
    public static void init(Context context) {
    }
}
