/*
 * Shows the app's bundled photos as a grid of thumbnails and lets the user open one, set it as
 * wallpaper or share it. onCreate works out a square cell size from the screen, builds a grid and
 * a PhotoAdapter that loads thumbnails through ImageLoader. A tap calls onPhotoClick, which opens
 * the detail activity for that position. A long press builds a context menu whose item id is the
 * adapter position: group 1 goes through a storage permission check to setWallpaper, and group 3
 * shares the asset through a content provider URI. Setting a wallpaper copies the asset into the
 * public Pictures folder, registers it with the media store and offers it to a "set as" chooser,
 * with WallpaperManager as the last resort, while a receiver registered in onCreate reports
 * success through the shared wallpaperPending flag.
 */
package com.ixlerel.dev246336.app944601;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1601538535_4b53408dd8 extends AndromoActivity implements OnPhotoClickListener {

    /**
     * Static so the nested view holder can read it when it decides which context menu entries to
     * add; it is fixed once the class loads.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperRestricted();
    private static boolean shareEnabled = true;
    private static AndromoActivity.AccessChecker accessChecker = new AndromoActivity.AccessChecker();
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * -1 means not yet set; onCreate fills it once from IndexProvider.
     */
    int initialPosition = -1;
    /**
     * Set to 2 before a storage permission request, and the rationale dialog passes it on;
     * onRequestPermissionsResult acts only on code 2.
     */
    int permissionRequestCode;
    /**
     * Remembers the long-pressed position across the permission request, so the wallpaper can
     * still be set after the user grants access.
     */
    private int selectedPosition;
    private int pendingPosition = -1;
    /**
     * True only between a direct WallpaperManager.setStream call and the next WALLPAPER_CHANGED
     * broadcast; the receiver shows its success toast only while it is set.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * itemSize and spanCount start at zero and are computed in onCreate before the layout manager
     * and adapter are built.
     */
    private int itemSize = 0;
    private int spanCount = 0;
    /**
     * 1 selects the spaced grid; 0 or any other value selects a vertical list with no spacing.
     */
    private int layoutType = 1;

    private Uri saveToPictures(int position, boolean wallpaper) {
        Uri uri;
        File file;
        File folder;
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String extension;
                String lastPathSegment = photoUri.getLastPathSegment();
                // The extension keeps its leading dot, so "beach.png" gives ".png".
                String sourceExtension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                // A wallpaper copy is always named "wallpaper" but keeps the extension of
                // the source asset. Repeated saves do not overwrite each other, because
                // uniqueFileName adds a counter.
                if (wallpaper) {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        lastPathSegment = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        lastPathSegment = "wallpaper";
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    lastPathSegment = "image";
                    extension = ".jpg";
                } else {
                    extension = sourceExtension;
                }
                // Below Froyo the public Pictures directory call is not available, so the same
                // folder path is built from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Henry Danger Wallpaper HD");
                } else {
                    folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Henry Danger Wallpaper HD");
                }
                if (!folder.exists()) {
                    // Creates the folder and any missing parents on the first save.
                    folder.mkdirs();
                }
                lastPathSegment = uniqueFileName(folder.getAbsolutePath(), lastPathSegment, extension);
                if (lastPathSegment != null) {
                    uri = Uri.parse(lastPathSegment);
                } else {
                    uri = null;
                }
                if (uri == null) {
                    file = null;
                } else {
                    file = new File(uri.getPath());
                }
                if (file != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(photoPath), file);
                        // The scan broadcast makes the new image known to the media store and
                        // gallery apps.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    } catch (IOException e) {
                        // A failed copy is logged and gives null, so no missing or partial file
                        // is offered.
                        e.printStackTrace();
                        uri = null;
                    }
                }
                return uri;
            }
        }
        return null;
    }

    // Looks up the media store entry for the file, inserting one if it is missing.
    private static Uri findMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {"_id"}, "_data=? ", new String[] {absolutePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            // The cursor is closed on both branches before the method returns.
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", absolutePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            return null;
        }
    }

    // Appends a counter to the base name until no file with that name exists.
    private static String uniqueFileName(String folderPath, String baseName, String extension) {
        int count = 0;
        String fileName = baseName + extension;
        for (File file = new File(folderPath, fileName); file.exists(); file = new File(folderPath, fileName)) {
            count++;
            fileName = baseName + count + extension;
        }
        return "file://" + folderPath + File.separator + fileName;
    }

    /**
     * Streams the asset into the file in 8 KB chunks. An IOException is printed and rethrown so
     * the caller can turn it into a null URI, and the finally block closes both streams whether or
     * not the copy succeeded.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                // Only the bytes actually read are written, because the last chunk is usually
                // shorter than the buffer.
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    // Closing the buffered output stream flushes its last bytes to the file, so an
                    // error here is also passed on to the caller.
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns the asset path relative to the assets root, or an empty string when the array entry
     * is empty.
     */
    private String getPhotoPath(int position) {
        String path = "";
        // The position selects from photo_files, while the adapter shows thumbnails from
        // photo_index_files. Both arrays must list the same photos in the same order, and the
        // position must be within bounds.
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_files);
        if (photoFiles[position] != "") {
            path = "Photogallery_1601538535_4b53408dd8/gallery_0/" + photoFiles[position];
        }
        return path;
    }

    /**
     * Does nothing at all when wallpaper actions are disabled.
     */
    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            // From SDK 9 on, or when stream support exists, this always goes through the "set as"
            // chooser. The direct setStream below runs only on older platforms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.hasStreamSupport()) {
                showSetAsChooser(position);
                return;
            }
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                // The try-with-resources block closes the asset stream once setStream returns or
                // throws.
                try (InputStream stream = getResources().getAssets().open(photoPath)) {
                    // The flag is set before the call, so the change broadcast that follows finds
                    // it set and the success toast appears.
                    this.wallpaperPending = true;
                    WallpaperManager.getInstance(this).setStream(stream);
                    Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
                } catch (IOException e) {
                    // Clearing the flag keeps a later, unrelated wallpaper change from showing a
                    // success toast.
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Saves a copy of the asset, looks up its media store URI and opens an ATTACH_DATA chooser for
     * it. A failed save shows a toast, while a null media URI ends the method silently.
     */
    private void showSetAsChooser(int position) {
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                // wallpaperEnabled is always true inside this branch, so the copy is saved under
                // the name "wallpaper".
                Uri savedUri = saveToPictures(position, wallpaperEnabled);
                if (savedUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                Uri mediaUri = findMediaUri(this, new File(savedUri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaUri, "image/*");
                    // The MIME type is also given as an extra, for receivers that read it from
                    // there instead of from the intent type.
                    intent.putExtra("mimeType", "image/*");
                    // The receiving app gets read and write access to the media store URI.
                    // NEW_TASK lets the chooser start outside this activity's task.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The permission flags stay on the inner ATTACH_DATA intent, while NEW_TASK is
                    // added to the chooser intent that is actually started.
                    intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Analytics.logEvent("Photo", "Set picture as", photoPath);
                    try {
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException ex) {
                        // Fallback order when no app accepts ATTACH_DATA: first the system's
                        // wallpaper picker if it is available, otherwise a direct setStream of the
                        // asset.
                        if (WallpaperHelper.isPickerAvailable()) {
                            WallpaperHelper.openPicker(this);
                            return;
                        }
                        // No app accepts the image, so set it as wallpaper directly.
                        try {
                            if (photoPath != "") {
                                try (InputStream stream = this.getResources().getAssets().open(photoPath)) {
                                    this.wallpaperPending = true;
                                    WallpaperManager.getInstance(this).setStream(stream);
                                    Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
                                } catch (IOException e) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException nullEx) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPhotoClick(int position) {
        try {
            Class viewerClass = Class.forName("com.ixlerel.dev246336.app944601.Photogallery_1601538535_4b53408dd8_Content");
            Intent intent = new Intent(this, viewerClass);
            // If the detail activity is already on the stack, it is reused instead of stacking a
            // new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1601538535_4b53408dd8_activity_title);
    }

    @Override
    protected final boolean isAccessAllowed() {
        return accessChecker.isAllowed(this, "none");
    }

    @Override
    protected final void initContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void loadAds() {
        super.loadAds();
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != -1) {
            int groupId = menuItem.getGroupId();
            if (groupId != 1) {
                if (groupId != 2) {
                    if (groupId != 3) {
                        return super.onContextItemSelected(menuItem);
                    }
                    if (shareEnabled) {
                        Intent shareChooser;
                        if (shareEnabled) {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            // The MIME type is always image/jpeg, whatever the file's extension.
                            shareIntent.setType("image/jpeg");
                            String photoPath = getPhotoPath(itemId);
                            if (photoPath != "") {
                                // The asset path is appended to the provider's content URI, so the
                                // receiving app reads the image through that provider instead of
                                // through a file path.
                                shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.ixlerel.dev246336.app944601.provider.FileAssetProvider/".concat(String.valueOf(photoPath))));
                                shareChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                shareChooser = null;
                            }
                        } else {
                            shareChooser = null;
                        }
                        if (shareChooser != null) {
                            startActivity(shareChooser);
                        }
                    }
                }
            } else if (wallpaperEnabled) {
                // The request code and position are stored before any request, so
                // onRequestPermissionsResult can resume with the same photo.
                this.permissionRequestCode = 2;
                this.selectedPosition = itemId;
                // Write permission is needed because setting a wallpaper can save a copy to the
                // public Pictures folder.
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        String message = getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener permissionDialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                // Cancel closes the dialog without requesting the permission.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1601538535_4b53408dd8.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1601538535_4b53408dd8.this.permissionRequestCode);
                                }
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, permissionDialogListener).setNegativeButton(android.R.string.cancel, permissionDialogListener).create().show();
                    } else {
                        // The literal 2 matches permissionRequestCode and the code that
                        // onRequestPermissionsResult checks.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                    }
                    // Returns at once while the request is pending; the wallpaper is set later
                    // only if access is granted. Choosing Cancel in the rationale dialog leaves it
                    // unset.
                    return true;
                }
                // Reached only when the write permission is already granted.
                setWallpaper(this.selectedPosition);
            }
            return true;
        }
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // The receiver is registered for the whole life of the activity and unregistered in
        // onDestroy.
        registerReceiver(this.wallpaperReceiver, intentFilter);
        if (this.initialPosition == -1) {
            this.initialPosition = IndexProvider.getIndex(this);
        }
        initLayout();
        this.recyclerView = findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            // Fit at least three thumbnails along the shorter screen side.
            this.itemSize = Math.min(defaultDisplay.getWidth() / 3, defaultDisplay.getHeight() / 3);
            this.spanCount = defaultDisplay.getWidth() / this.itemSize;
            // Rounding the column count up makes the final cells slightly smaller than the first
            // estimate instead of leaving a wide gap at the row's end.
            if (this.spanCount < (double) defaultDisplay.getWidth() / this.itemSize) {
                this.spanCount++;
            }
            // The cell size is recomputed so that spanCount cells fill the screen width, with
            // integer division dropping any remainder.
            this.itemSize = defaultDisplay.getWidth() / this.spanCount;
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.spanCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            // The activity is passed in as the click listener, so a tap on a cell ends in
            // onPhotoClick.
            this.adapter = new PhotoAdapter(this, this.itemSize, this);
            if (this.layoutType == 1) {
                // Spacing is added only in grid mode.
                this.recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaper(this.selectedPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the success toast only for a wallpaper change this activity started with setStream.
     * The chooser path never sets wallpaperPending, so changes made through another app show no
     * toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Photogallery_1601538535_4b53408dd8.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1601538535_4b53408dd8.this.wallpaperPending = false;
            }
        }
    }

    /**
     * Binds one square cell per entry of the thumbnail array and forwards taps and long presses
     * through PhotoViewHolder.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        String[] photoFiles;
        Resources resources;
        /**
         * The thumbnail list, which is separate from the photo_files array that getPhotoPath uses
         * for full images.
         */
        int filesArrayId = R.array.Photogallery_1601538535_4b53408dd8_photo_index_files;
        private OnPhotoClickListener listener;
        private int itemSize;
        private ImageLoader imageLoader = null;
        private final LayoutInflater inflater;

        public PhotoAdapter(Context context, int itemSize, OnPhotoClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoader.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(this.filesArrayId);
            this.itemSize = itemSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if (!(photoViewHolder == null || photoViewHolder.thumbnail == null)) {
                String assetPath = "Photogallery_1601538535_4b53408dd8/gallery_0/" + this.photoFiles[position];
                ImageLoadCallback imageLoadCallback = new ImageLoadCallback(photoViewHolder.thumbnail, assetPath);
                // The view is tagged with the path it should show while a load is pending, and the
                // tag is cleared once a cached drawable is set.
                photoViewHolder.thumbnail.setTag(assetPath);
                // A cached drawable is shown at once; otherwise the callback fills the view later.
                BitmapDrawable drawable = this.imageLoader.load(assetPath, imageLoadCallback);
                if (drawable != null) {
                    photoViewHolder.thumbnail.setImageDrawable(drawable);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated against the parent but not attached to it; RecyclerView attaches the view
            // itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, this.itemSize, this.listener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnPhotoClickListener listener;

            public PhotoViewHolder(View view, int itemSize, OnPhotoClickListener listener) {
                super(view);
                this.listener = listener;
                view.setOnClickListener(this);
                // A long-press menu is registered only when at least one of its two actions is
                // enabled.
                if (Photogallery_1601538535_4b53408dd8.wallpaperEnabled || Photogallery_1601538535_4b53408dd8.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = view.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Each thumbnail is forced to the square cell size computed in onCreate.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.listener != null) {
                    this.listener.onPhotoClick(getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The adapter position becomes the menu item id, and the group ids 1 and 3 match
                // the checks in onContextItemSelected.
                int adapterPosition = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Photogallery_1601538535_4b53408dd8.wallpaperEnabled) {
                    contextMenu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Photogallery_1601538535_4b53408dd8.shareEnabled) {
                    contextMenu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
