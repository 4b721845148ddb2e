/*
 * The grid reports taps through this, with the cell's position.
 */
package com.ixlerel.dev246336.app944601;

/** Told which grid cell was tapped. */
public interface OnPhotoClickListener {
    void onPhotoClick(int position);
}
