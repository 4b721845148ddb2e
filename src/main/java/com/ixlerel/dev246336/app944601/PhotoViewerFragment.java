/*
 * Builds one viewer page from its arguments: title, caption, whether the caption panel shows, and
 * the photo's asset path. The photo is loaded through ImageLoader and bound to its view with a tag
 * check. The arguments hold the page's lasting state. applyState writes the caption flag into them
 * before touching the view, so a view made or remade later still matches. The ImageLoader passed
 * to newInstance lives only in a field, so it is fetched again when the platform recreates the
 * fragment.
 */
package com.ixlerel.dev246336.app944601;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of the viewer: the photo with its title and caption. */
public class PhotoViewerFragment extends Fragment {
    private static final String FILE_PATH = "filePath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captionsVisible";

    private ImageLoader imageLoader;

    /**
     * Everything except the loader goes into the arguments, which the platform keeps across
     * recreation.
     */
    public static PhotoViewerFragment newInstance(String filePath, String title, String caption, boolean captionsVisible, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(FILE_PATH, filePath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // False because the pager adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        // GONE, not INVISIBLE, so a hidden panel takes up no space.
        view.findViewById(R.id.caption_panel).setVisibility(args.getBoolean(CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);

        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // A long press on the photo opens the viewer's context menu.
        registerForContextMenu(photo);
        String filePath = args.getString(FILE_PATH);
        if (imageLoader == null) {
            // After a recreation the fragment comes back from its arguments alone.
            imageLoader = ImageLoader.getInstance(getActivity());
        }
        // The tag must be set before the cached path below calls the callback, or
        // ImageLoadCallback would find no match and drop the image.
        photo.setTag(filePath);
        ImageLoadCallback callback = new ImageLoadCallback(photo, filePath);
        BitmapDrawable drawable = imageLoader.load(filePath, callback);
        // load does not call the callback on a cache hit, so the drawable is delivered here by
        // hand. That also clears the tag.
        if (drawable != null) {
            callback.onImageLoaded(drawable);
        }
        return view;
    }

    /** Shows or hides the caption part, fading it only when asked; a view made later reads it from the arguments. */
    public void applyState(boolean captionsVisible, boolean animate) {
        // Saved first, so the flag holds even when there is no view yet.
        getArguments().putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        // getView() is null before onCreateView and after the view is destroyed. Only the
        // arguments change then.
        View panel = getView() == null ? null : getView().findViewById(R.id.caption_panel);
        if (panel == null) {
            return;
        }
        panel.setVisibility(captionsVisible ? View.VISIBLE : View.GONE);
        if (animate) {
            // Showing fades from 0 to 1 and hiding from 1 to 0.
            AlphaAnimation fade = new AlphaAnimation(captionsVisible ? 0f : 1f, captionsVisible ? 1f : 0f);
            // The platform's short animation time, in milliseconds.
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            panel.startAnimation(fade);
        }
    }
}
