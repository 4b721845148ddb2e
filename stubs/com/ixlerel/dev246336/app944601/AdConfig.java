// Stand-in for the ad service's banner settings: no ad network is reached from this build.
package com.ixlerel.dev246336.app944601;

/** The size of the banner that AdLoader puts in a screen's ad area. */
public final class AdConfig {
    public static final AdConfig bannerConfig = new AdConfig(50);

    final int heightDp;

    private AdConfig(int heightDp) {
        this.heightDp = heightDp;
    }
}
