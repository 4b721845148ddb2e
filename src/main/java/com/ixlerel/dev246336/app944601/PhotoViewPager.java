/*
 * A plain ViewPager with the two constructors that code and inflation use, plus a package-visible
 * field for the viewer's page listener.
 */
package com.ixlerel.dev246336.app944601;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The viewer's pager, as photo_main inflates it. */
public class PhotoViewPager extends ViewPager {
    /** Cleared by the viewer once a page is selected. */
    ViewPager.OnPageChangeListener pageListener;

    public PhotoViewPager(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this constructor when a layout names the class.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
