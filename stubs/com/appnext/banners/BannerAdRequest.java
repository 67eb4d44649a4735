/*
 * Stand-in for the Appnext SDK's banner request, which no open registry serves.
 */
package com.appnext.banners;

public class BannerAdRequest {
}
