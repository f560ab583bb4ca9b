// Stand-in for the ad service's banner size in dp (stubs/): no banner is ever drawn.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Width and height are dropped here; the ad service's AdSize keeps them for getWidth and
     * getHeight.
     */
    public AdSize(int width, int height) {
    }
}
