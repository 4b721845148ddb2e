/*
 * Base screen with a fixed start-up order: the theme, then the platform's onCreate, the access
 * check, the title, the content and a screen-view analytics event. Ads come later, in
 * onPostCreate, and only when isAdAllowed is true, with initAds always before loadAds. Subclasses
 * change behaviour by overriding small hooks. By default a screen has no drawer and no background,
 * is allowed access and allows ads.
 */
package com.ixlerel.dev246336.app944601;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: applies the theme, sets the title and content, lets a screen run only
 * when its access check passes, and loads its ads only when they are allowed.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /** Decides whether a screen's requirement is met. */
    public static class AccessChecker {
        /** "none" means the screen needs nothing; this app sells nothing, so any other requirement is refused. */
        public boolean isAllowed(Context context, String requirement) {
            // The literal comes first, so a null requirement gives false instead of throwing.
            return "none".equals(requirement);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected boolean isDrawerEnabled() {
        return false;
    }

    protected String getScreenName() {
        return getActivityTitle();
    }

    /**
     * By default the analytics name is the screen name, which in turn defaults to the activity
     * title.
     */
    protected String getAnalyticsScreenName() {
        return getScreenName();
    }

    protected boolean isAccessAllowed() {
        return true;
    }

    protected boolean isAdAllowed() {
        return true;
    }

    protected boolean isBackgroundEnabled() {
        return false;
    }

    /** Public, as the platform's ContextThemeWrapper declares it. */
    @Override
    public int getThemeResId() {
        // The style is picked again on every call from isBackgroundEnabled: the image style when
        // it is true, the plain one otherwise.
        return isBackgroundEnabled() ? R.style.DetailOverrides_UnpinnedWithBackgroundImage : R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected void initTheme() {
        setTheme(getThemeResId());
    }

    /** A screen that sets its content after onCreate does it here, through initLayout(). */
    protected void initContentView() {
    }

    protected void initLayout() {
        initContentView();
    }

    /** A screen whose content is set during onCreate does it here. */
    protected void setContentLayout() {
    }

    /** A screen's own ad set-up, run only when ads are allowed. */
    public void initAds() {
    }

    /** A screen's own ad loading, run only when ads are allowed. */
    public void loadAds() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views the platform builds during creation
        // already use it.
        initTheme();
        super.onCreate(savedInstanceState);
        if (!isAccessAllowed()) {
            finish();
        }
        setTitle(getActivityTitle());
        setContentLayout();
        Analytics.logEvent("Screen", "View", getAnalyticsScreenName());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onStart, so ad set-up sees the content that onCreate put in
        // place.
        super.onPostCreate(savedInstanceState);
        if (isAdAllowed()) {
            initAds();
            loadAds();
        }
    }
}
