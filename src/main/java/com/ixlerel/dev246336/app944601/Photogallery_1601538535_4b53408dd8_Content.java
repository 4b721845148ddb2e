/*
 * Shows a swipeable gallery of photos bundled as assets, one page per entry in the photo-file
 * string array, and lets the user toggle captions, share the current photo or set it as wallpaper.
 * The pager adapter builds each page from parallel file, title and caption arrays and keeps weak
 * references to live pages by position. The caption toggle and the page-change callbacks use those
 * pages to push the shared captionsVisible flag into them. Sharing copies the asset into
 * app-private storage and sends a FileProvider URI through a chooser. Setting wallpaper first
 * passes a storage-permission check, then exports the asset to public Pictures storage, registers
 * it with MediaStore and offers an ATTACH_DATA chooser, falling back to a picker or
 * WallpaperManager.
 */
package com.ixlerel.dev246336.app944601;

import android.Manifest;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1601538535_4b53408dd8_Content extends AndromoActivity
	implements ViewPager.OnPageChangeListener {

	/**
	 * Reacts to wallpaper-changed broadcasts, but toasts only when awaitingWallpaperResult was set
	 * by a direct WallpaperManager call here. It then clears the flag, so only the first broadcast
	 * after such a call is reported.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (awaitingWallpaperResult) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				awaitingWallpaperResult = false;
			}
		}
	}

	/**
	 * Bundle key for caption visibility, written in onSaveInstanceState and read in onCreate and
	 * onRestoreInstanceState.
	 */
	private static final String CAPTION_STATE = "CaptionState";

	/**
	 * Static, so a single checker is shared by every instance of this activity.
	 */
	private static AndromoActivity.AccessChecker helper = new AndromoActivity.AccessChecker();

	/**
	 * Set to 2 by checkStoragePermission and used by the rationale dialog's request;
	 * onRequestPermissionsResult only acts on code 2.
	 */
	private int permissionRequestCode;

	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	int startIndex = -1;

	/**
	 * Gates reading the "index_position" extra in onCreate to open on a given photo.
	 */
	private boolean indexFromIntentEnabled = true;
	/**
	 * Decides whether wallpaper menu entries are shown and whether setWallpaper and setAsPicture
	 * do anything at all.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperRestricted();
	private boolean shareEnabled = true;
	private boolean captionsAllowed = true;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * True only while a direct WallpaperManager.setStream call is in progress, so the receiver
	 * reports only sets started here.
	 */
	private boolean awaitingWallpaperResult = false;
	/**
	 * Field initializers run in order, so captionsAllowed is already assigned here; onCreate
	 * overwrites this with saved state when there is any.
	 */
	private boolean captionsVisible = captionsAllowed;

	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Weak so this map never keeps alive a page fragment the state adapter has released.
		 * Entries are cleared on destroy but not removed, so a lookup can yield a reference whose
		 * get() is null.
		 */
		Map<Integer,WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public final Fragment getItem(int position) {
			// Reads the three arrays on every call. They are parallel, so position must be valid
			// in all three or the indexing throws ArrayIndexOutOfBoundsException.
			final Resources resources = getResources();
			if (resources == null)
				return null;
			final String[] files = resources.getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_files);
			final String[] titles = resources.getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_titles);
			final String[] captions = resources.getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_captions);
			if (files == null || titles == null || captions == null) {
				return null;
			}

			String title = titles[position];
			String caption = captions[position];
			// Asset path relative to the assets root; getPhotoPath builds the same prefix, and
			// both must stay in step.
			String filePath = "Photogallery_1601538535_4b53408dd8/gallery_0/" + files[position];
			// Each new page starts with the current captionsVisible, so pages created after a
			// toggle already match it.
			Fragment fragment = PhotoViewerFragment.newInstance(
					filePath, title, caption, captionsVisible, imageLoader);

			return fragment;
		}

		@Override
		public int getCount() {
			// Page count follows the file array alone; the title and caption arrays need at least
			// as many entries.
			return getResources().getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_files).length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns the fragment already added for this position, or creates one
			// through getItem.
			Object object = super.instantiateItem(container, position);
			if (object != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment)object;
				// Clears any earlier reference for this position before recording the current
				// fragment.
				WeakReference<Fragment> oldFragment = fragmentRefs.get(position);
				if (oldFragment != null) {
					oldFragment.clear();
				}
				fragmentRefs.put(position, new WeakReference<>(fragment));
			}
			return object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// Clearing the reference makes the caption toggle skip this destroyed page.
			WeakReference<Fragment> oldFragment = fragmentRefs.get(position);
			if (oldFragment != null) {
				oldFragment.clear();
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
		// While dragging, both the page being left and the one coming in get the current caption
		// state without animation. At the last page, position+1 is rejected by the bounds check in
		// applyFragmentState.
		applyFragmentState(position, captionsVisible, false);
		applyFragmentState(position+1, captionsVisible, false);
	}

	@Override
	public final void onPageScrollStateChanged(int state) { }

	@Override
	public final void onPageSelected(int position) {
		pager.pageListener = null;
		applyFragmentState(position, captionsVisible, false);
	}

	private ImageLoader imageLoader = null;

	@Override
	protected final String getAnalyticsScreenName() {
		return "Photo";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Photogallery_1601538535_4b53408dd8_activity_title);
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final boolean isBackgroundEnabled() {
		return true;
	}

	@Override
	protected final boolean isAdAllowed() {
		return helper.isAllowed(this, "none");
	}
	
	@Override
	public final int getThemeResId() {
		// Swaps each unpinned detail theme for its pinned counterpart; any other theme passes
		// through unchanged.
		int theme = super.getThemeResId();
		if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
			theme = R.style.DetailOverrides_PinnedNoImage;
		}
		return theme;
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initTheme();

		// restore caption visibility or use the default
		captionsVisible = savedInstanceState != null
				? savedInstanceState.getBoolean(CAPTION_STATE, true)
				: captionsAllowed;

		// get the shared image loader
		imageLoader = ImageLoader.getInstance(this);

		// respond to wallpaper change events
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Converts 16 dp to pixels for the gap between pages; on a display with density 2.0 this
		// gives 32 px.
		int margin = (int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
		pager.setPageMargin(margin);
		// The adapter is attached before any setCurrentItem call, so a requested index refers to
		// real pages.
		pager.setAdapter(pagerAdapter);

		pager.setOnPageChangeListener(this);
		if (indexFromIntentEnabled) {
			Intent intent = getIntent();
			int photoIndex = -1;
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// -1 marks a missing extra, and in that case the pager stays on its first page.
				photoIndex = extras.getInt("index_position", -1);
			}
			if (photoIndex != -1) {
				pager.setCurrentItem(photoIndex, false);
			}
		}

		// The banner is loaded here and again whenever initAds runs.
		AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.bannerConfig);
	}

	@Override
	public final void initAds() {
		super.initAds();
		AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.bannerConfig);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must stay paired with the registerReceiver call in onCreate; unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Runs after onCreate and re-reads the same key, defaulting to true if it is absent.
			captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE, true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			// Saving the flag keeps the caption toggle across recreation, such as on rotation.
			outState.putBoolean(CAPTION_STATE, captionsVisible);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// Removes inflated entries according to the feature switches.
			if (!captionsAllowed) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareEnabled) {
			// The share item is added in code with id R.id.share, which onOptionsItemSelected
			// handles.
			MenuItem menuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (menuItem != null) {
				menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (menuItem != null) {
					menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					menuItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.set_as_wallpaper:
			checkStoragePermission();
			return true;
		case R.id.captions:
			// The current page animates the change. Other live pages found in fragmentRefs update
			// without animation, and pages not yet created pick up the flag in getItem.
			captionsVisible = !captionsVisible;
			int page = pager.getCurrentItem();
			applyFragmentState(page, captionsVisible, true);
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				if (i != page) {
					WeakReference<Fragment> reference = pagerAdapter.fragmentRefs.get(i);
					PhotoViewerFragment fragment = reference != null
						? (PhotoViewerFragment) reference.get() : null;
					if (fragment != null) {
						fragment.applyState(captionsVisible, false);
					}
				}
			}
			return true;
		case R.id.share:
			// A null chooser, from a failed copy or with sharing disabled, makes this a no-op.
			Intent shareChooser = createShareChooser(pager.getCurrentItem());
			if (shareChooser != null) {
				startActivity(shareChooser);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			// Every context item has id 0, so group ids 1 (wallpaper) and 3 (share) are what
			// onContextItemSelected switches on.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int index = pager.getCurrentItem();
		if (index != -1) {
			switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
					checkStoragePermission();
				}
				return true;
			case 2:
				return true;
			case 3:
				if (shareEnabled) {
					Intent intent = createShareChooser(index);
					if (intent != null) {
						startActivity(intent);
					}
				}
				return true;
			default:
				return super.onContextItemSelected(item);
			}
		}
		else {
			return super.onContextItemSelected(item);
		}
	}

	private static void copyAssetToFile(
			AssetFileDescriptor assetFd, File destinationFile) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			int bytesRead;
			// Copies in 8 KB chunks through buffered streams. Failures are printed and rethrown,
			// and both streams are closed in finally, input first.
			byte[] buffer = new byte[8 * 1024];
			inputStream = new BufferedInputStream(assetFd.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, bytesRead);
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
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private static String uniqueFilePath(String basePath, String baseName, String extension) {
		String file = baseName + extension;
		int count = 0;
		File destFile = new File(basePath, file);
		while (destFile.exists()) {
			file = baseName + (++count) + extension;
			destFile = new File(basePath, file);
		}
		return "file://" + basePath + File.separator + file;
	}

	private static Uri findOrInsertMediaUri(Context context, File file) {
		String filePath = file.getAbsolutePath();

		// look up an existing media store entry for the file
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{ MediaStore.Images.ImageColumns._ID },
				MediaStore.Images.ImageColumns.DATA + "=? ",
				new String[] { filePath }, null);

		// For a match, builds the content URI by appending the row id to the external images URI.
		// The cursor is closed on both paths.
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}

		if (cursor != null) {
			cursor.close();
		}
		// no uri found, add the file to media store
		if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return null;
	}

	private Uri exportPhoto(int index, boolean wallpaper) {
		Uri snapshotUri = null;
		String path = getPhotoPath(index);
		if (path != "") {
			Uri uri = Uri.parse(path);
			if (uri != null) {
				// Example: the asset path ".../gallery_0/sunset.png" gives the last segment
				// "sunset.png" and the extension ".png". With wallpaper true, the base becomes
				// "wallpaper", so the target is wallpaper.png, or wallpaper1.png if that is taken.
				String filePath = uri.getLastPathSegment();
				String extension = filePath.substring(filePath.lastIndexOf("."));
				String baseFileName = filePath;
				if (wallpaper) {
					baseFileName = "wallpaper";
					if (filePath != null && !"".equals(filePath)) {
						extension = filePath.substring(filePath.lastIndexOf("."));
					} else {
						extension = ".jpg";
					}
				} else {
					if (filePath == null || "".equals(filePath)) {
						baseFileName = "image";
						extension = ".jpg";
					}
				}
				File folder = null;
				// Chooses the public Pictures directory through the API when available, otherwise
				// builds the same location from the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					folder = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + "Henry Danger Wallpaper HD");
				}
				else {
					folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Henry Danger Wallpaper HD");
				}
				if (!folder.exists()) {
					folder.mkdirs();
				}
				filePath = folder.getAbsolutePath();
				if (filePath != null)
					filePath = uniqueFilePath(filePath, baseFileName, extension);
				if (filePath != null)
					uri = Uri.parse(filePath);
				else
					uri = null;
				File destFile = null;
				if (uri != null)
					destFile = new File(uri.getPath());
				if (destFile != null) {
					try {
						// Assigned before the copy and reset to null on IOException, so callers
						// get null whenever the export failed.
						snapshotUri = uri;
						AssetFileDescriptor fd = getResources().getAssets().openFd(path);
						copyAssetToFile(fd, destFile);
						// Asks the media scanner to index the new file so gallery apps can see it.
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, snapshotUri);
						sendBroadcast(scanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						snapshotUri = null;
					}
				}
			}
		}
		return snapshotUri;
	}

	/**
	 * Copies the asset into app-private files under a millisecond-timestamp name, so repeated
	 * shares do not overwrite each other. Any exception yields null.
	 */
	private Intent buildShareIntent(int index) {
		if (shareEnabled) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");

			// copy the asset to a private file and share it through the file provider
			String assetName = getPhotoPath(index);
			if (assetName != "")
			{
				String ext = assetName.substring(assetName.lastIndexOf("."));
				String fileName = System.currentTimeMillis() + ext;

				File file = new File(getFilesDir(), fileName);
				try (InputStream inputStream = getAssets().open(assetName);
						FileOutputStream outputStream = new FileOutputStream(file)) {
					byte[] buffer = new byte[1024];
					int count;

					while ((count = inputStream.read(buffer, 0, buffer.length)) > 0) {
						outputStream.write(buffer, 0, count);
					}

					//create share intent
					Uri contentUri = FileProvider.getUriForFile(
							getApplicationContext(), getPackageName() + ".provider", file);
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
				} catch (Exception e) {
					return null;
				}
				return shareIntent;
			}
		}
		return null;
	}

	private Intent createShareChooser(int index) {
		if (shareEnabled) {
			Intent intent = buildShareIntent(index);
			if (intent != null) {
				String chooserTitle = getString(R.string.share_using);
				// Wraps the share intent in a chooser titled by share_using; a null intent
				// propagates as null.
				return Intent.createChooser(intent, chooserTitle);
			}
		}
		return null;
	}

	private String getPhotoPath(int index) {
		String[] files = getResources().getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_files);
		// Returns "" for an out-of-range index or an empty array entry; callers check for ""
		// before using the path.
		if (index >= 0 && index < files.length) {
			return files[index] != "" ? "Photogallery_1601538535_4b53408dd8/gallery_0/" + files[index] : "";
		}
		return "";
	}

	private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
		// The same listener receives both buttons, so it must inspect which button was pressed.
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.create()
				.show();
	}

	/**
	 * If permission is already granted, sets the wallpaper at once. Otherwise it requests the
	 * permission, showing a rationale dialog first when the system advises one. The request's
	 * outcome arrives in onRequestPermissionsResult.
	 */
	private void checkStoragePermission() {
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(
				this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(
					this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// show app specific reason message
				String message = getString(R.string.file_save_permission_request);
				showConfirmDialog(message,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(
											Photogallery_1601538535_4b53408dd8_Content.this,
											new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
											permissionRequestCode);
								}
							}
						});
			} else {
				// No explanation needed; request the permission
				ActivityCompat.requestPermissions(
						this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
			}
		} else {
			// permission has been granted, continue as usual
			setWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
											 String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// permission was granted, set the wallpaper
					setWallpaper(pager.getCurrentItem());
				}
				break;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}

	}

	private void setWallpaper(int index) {
		if (wallpaperEnabled) {
			// Most devices take the export-and-chooser route; only without both conditions does it
			// stream the asset straight into WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.hasStreamSupport()) {
				setAsPicture(index);
			}
			else {
				String path = getPhotoPath(index);
				if (path != "") {
					try (InputStream stream = getResources().getAssets().open(path)) {
						// Set before setStream so the wallpaper-changed broadcast finds it true;
						// on failure it is reset and a toast is shown.
						awaitingWallpaperResult = true;
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(stream);
						Analytics.logEvent(
								getAnalyticsScreenName(),
								"Set as wallpaper", path);
					} catch (IOException e) {
						awaitingWallpaperResult = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	// export the photo and offer it to apps that can use it as a picture
	private void setAsPicture(int index) {
		// Exports the asset, resolves a MediaStore URI and offers ATTACH_DATA handlers. A failed
		// export toasts; a null media URI ends silently.
		if (wallpaperEnabled) {
			String path = getPhotoPath(index);
			if (path != "") {
				Uri uri = exportPhoto(index, wallpaperEnabled);
				if (uri == null) {
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					return;
				}
				Uri mediaUri = findOrInsertMediaUri(this, new File(uri.getPath()));
				if (mediaUri != null) {

					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					String chooserTitle = getString(R.string.set_as_chooser_title);
					Intent chooser = Intent.createChooser(intent, chooserTitle);
					// NEW_TASK starts the chosen app in its own task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					Analytics.logEvent(
							getAnalyticsScreenName(),
							"Set picture as", path);
					try {
						startActivity(chooser);
						return;
					}
					catch (ActivityNotFoundException ex) {
						// fallback to legacy route
						if (WallpaperHelper.isPickerAvailable()) {
							WallpaperHelper.openPicker(this);
							return;
						}
						try {
							if (path != "") {
								try (InputStream stream = getResources().getAssets().open(path)) {
									awaitingWallpaperResult = true;
									WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
									wallpaperManager.setStream(stream);
									Analytics.logEvent(
											getAnalyticsScreenName(),
											"Set as wallpaper", path);
								} catch (IOException e) {
									awaitingWallpaperResult = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							}
							return;
						}
						catch (NullPointerException nullEx) {
							return;
						}
					}
				}
			}
		}
	}

	private void applyFragmentState(int position, boolean captionsVisible, boolean animate) {
		// Positions outside 0..count-1 are ignored. instantiateItem returns the existing fragment
		// or creates one, so this can build a page that has not been shown yet.
		if (position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment)
					pagerAdapter.instantiateItem(pager, position);
			if (fragment != null) {
				fragment.applyState(captionsVisible, animate);
			}
		}
	}

}
