// Stand-in for the ad service: no ad network is reached from this build. It fills a screen's ad
// area with a plain labelled banner of the configured height.
package com.ixlerel.dev246336.app944601;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdLoader {
    private AdLoader() {
    }

    public static void load(Activity activity, LinearLayout adLayout) {
        load(activity, adLayout, AdConfig.bannerConfig);
    }

    /** A screen without an ad area is no error: nothing is shown. */
    public static void load(Activity activity, LinearLayout adLayout, AdConfig config) {
        if (adLayout == null) {
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setTextColor(Color.BLACK);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.heightDp, activity.getResources().getDisplayMetrics());
        adLayout.removeAllViews();
        adLayout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }
}
