/*
 * Delivers a decoded image to an ImageView only while the view's tag still equals the path this
 * callback was made for.
 */
package com.ixlerel.dev246336.app944601;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Shows a loaded image on its view, unless the view has been bound to another path meanwhile. */
public class ImageLoadCallback {
    private final ImageView imageView;
    private final String assetPath;

    public ImageLoadCallback(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        // Example: a view tagged "a.jpg" and then retagged "b.jpg" drops the late "a.jpg" image.
        // Clearing the tag after a match means any further delivery for the same path is ignored.
        if (assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
