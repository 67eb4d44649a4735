/*
 * Stand-in for the Appnext SDK's banner view, which no open registry serves.
 * A real View so layouts inflate it; with no ad server it loads and shows nothing.
 */
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerView extends View {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(BannerAdRequest request) {
    }

    public void destroy() {
    }
}
