/*
 * Robolectric tests that drive the grid and the viewer as a user would, and check what they show,
 * start and write. Helpers build the screens and pick long-press menu items by group id. Others
 * read assets and shared streams into byte arrays and find the folder that wallpaper copies land
 * in. Most tests compare the bytes a screen hands out with the bytes of the matching asset, so a
 * wrong index or a short copy fails. Background image loads, dialog clicks and broadcasts take
 * effect only when a test idles the main looper.
 */
package com.ixlerel.dev246336.app944601;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Appending a name from the photo or thumbnail arrays gives the asset path the screens load
     * and share.
     */
    private static final String GALLERY = "Photogallery_1601538535_4b53408dd8/gallery_0/";
    /**
     * contextItem matches on these, so they must equal the group ids the screens give their
     * wallpaper and share menu items.
     */
    private static final int GROUP_WALLPAPER = 1;
    private static final int GROUP_SHARE = 3;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Full-size photo names. An index here is both the grid position and the viewer page.
     */
    private final String[] files = app.getResources().getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_files);

    /** Starts the grid as the launcher would, from the manifest's MAIN/LAUNCHER entry. */
    private Photogallery_1601538535_4b53408dd8 openGrid() throws Exception {
        // Resolved from the manifest, so the cast below throws if the launcher entry is not the
        // grid screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the whole start-up: create, start, post-create, resume and visible.
        return (Photogallery_1601538535_4b53408dd8) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    private ActivityController<Photogallery_1601538535_4b53408dd8_Content> viewer(Intent intent) {
        return Robolectric.buildActivity(Photogallery_1601538535_4b53408dd8_Content.class, intent).setup();
    }

    private View cell(Photogallery_1601538535_4b53408dd8 grid, int position) {
        // The child index equals the adapter position only while every cell is laid out and the
        // list is not scrolled.
        return ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position);
    }

    /** Picks an item of a view's long-press menu, as the screen builds it. */
    private static void contextItem(Activity activity, View view, int group) {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // registerForContextMenu made the activity the view's listener, so this builds the same
        // menu a real long press would.
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            // The first item of the group wins.
            if (menu.getItem(i).getGroupId() == group) {
                activity.onContextItemSelected(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item of group " + group);
    }

    private void contextItem(Photogallery_1601538535_4b53408dd8 grid, int position, int group) {
        contextItem(grid, cell(grid, position), group);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read can return fewer bytes than the buffer holds. Only -1 ends the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // The stream is closed here, so callers pass in a fresh one each time.
        in.close();
        return out.toByteArray();
    }

    private byte[] asset(int index) throws IOException {
        return read(app.getAssets().open(GALLERY + files[index]));
    }

    private Uri sharedStream(Activity activity) {
        // Takes the oldest started intent not yet read, so a second call sees the next share.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share is wrapped in a chooser, and EXTRA_INTENT holds the inner SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** The one folder under Pictures that the wallpaper copies go into. */
    private File wallpaperFolder() {
        // listFiles is null when Pictures does not exist, which yields null here. Only the first
        // folder is looked at.
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return folders == null || folders.length == 0 ? null : folders[0];
    }

    private static void clickDialogButton(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The click's work is posted to the main looper, and idling runs it before the test
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsEveryThumbnail() throws Exception {
        Photogallery_1601538535_4b53408dd8 grid = openGrid();
        String[] thumbnails = app.getResources().getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_index_files);
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        // All thumbnails are laid out at once, one cell each.
        assertEquals(thumbnails.length, recycler.getChildCount());
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView thumbnail = (ImageView) cell(grid, i).findViewById(R.id.thumbnail);
            // Waits up to 5 s, sleeping 10 ms per round and idling so that the loader's posted
            // callback can run.
            for (long end = System.currentTimeMillis() + 5000; thumbnail.getDrawable() == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
            // Now a cache hit, which returns the very drawable shown. The callback is never
            // touched, so null is passed.
            assertEquals(ImageLoader.getInstance(app).load(GALLERY + thumbnails[i], null), thumbnail.getDrawable());
        }
    }

    @Test
    public void tappedPhotoOpensInTheViewerWithTitleAndCaption() throws Exception {
        Photogallery_1601538535_4b53408dd8 grid = openGrid();
        cell(grid, 1).performClick();
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(Photogallery_1601538535_4b53408dd8_Content.class.getName(), opened.getComponent().getClassName());
        // Tapping cell 1 passes position 1 to the viewer as index_position.
        assertEquals(1, opened.getIntExtra("index_position", -1));

        Photogallery_1601538535_4b53408dd8_Content viewer = viewer(opened).get();
        assertEquals(1, viewer.pager.getCurrentItem());
        // instantiateItem hands back the fragment the pager already made for page 1, whose view
        // exists after setup().
        View page = ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, 1)).getView();
        assertEquals(app.getResources().getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_titles)[1],
                ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.Photogallery_1601538535_4b53408dd8_photo_captions)[1],
                ((TextView) page.findViewById(R.id.caption)).getText().toString());

        // With no index_position extra the viewer starts on the first page.
        assertEquals(0, viewer(new Intent(app, Photogallery_1601538535_4b53408dd8_Content.class)).get().pager.getCurrentItem());
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        ActivityController<Photogallery_1601538535_4b53408dd8_Content> controller =
                viewer(new Intent(app, Photogallery_1601538535_4b53408dd8_Content.class).putExtra("index_position", 1));
        // The captions item flips the panels from shown to hidden.
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.captions));
        for (int page = 0; page < files.length; page++) {
            // Every page the adapter returns must show the panel hidden.
            View view = ((PhotoViewerFragment) controller.get().pagerAdapter.instantiateItem(controller.get().pager, page)).getView();
            assertEquals(View.GONE, view.findViewById(R.id.caption_panel).getVisibility());
        }
        // Rebuilds the activity. The fragments come back from their arguments with no loader, so
        // PhotoViewerFragment fetches it again.
        controller.recreate();
        Photogallery_1601538535_4b53408dd8_Content recreated = controller.get();
        View shown = ((PhotoViewerFragment) recreated.pagerAdapter.instantiateItem(recreated.pager, recreated.pager.getCurrentItem())).getView();
        assertEquals(View.GONE, shown.findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void gridSharesTheAssetThroughItsOwnProvider() throws Exception {
        Photogallery_1601538535_4b53408dd8 grid = openGrid();
        // Long-press share on grid cell 2.
        contextItem(grid, 2, GROUP_SHARE);
        Uri stream = sharedStream(grid);
        // The grid shares through FileAssetProvider, whose authority is its class name.
        assertEquals("com.ixlerel.dev246336.app944601.provider.FileAssetProvider", stream.getAuthority());
        // Comes from FileAssetProvider.getType, so this needs the asset name to end in .jpg.
        assertEquals("image/jpeg", app.getContentResolver().getType(stream));
        assertArrayEquals(asset(2), read(app.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void viewerSharesTheShownPhotoThroughTheFileProvider() throws Exception {
        Photogallery_1601538535_4b53408dd8_Content viewer =
                viewer(new Intent(app, Photogallery_1601538535_4b53408dd8_Content.class).putExtra("index_position", 2)).get();
        Menu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        MenuItem share = menu.findItem(R.id.share);
        assertNotNull(share.getIcon());
        viewer.onOptionsItemSelected(share);
        Uri stream = sharedStream(viewer);
        // The viewer uses a second provider under the package name plus ".provider", not the
        // grid's.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertArrayEquals(asset(2), read(app.getContentResolver().openInputStream(stream)));

        View photo = ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, 2)).getView().findViewById(R.id.photo);
        // Sharing from the photo's long-press menu must give the same bytes as the toolbar item.
        contextItem(viewer, photo, GROUP_SHARE);
        assertArrayEquals(asset(2), read(app.getContentResolver().openInputStream(sharedStream(viewer))));

        // A copy that fails (the files folder is a plain file) offers nothing and keeps the screen up.
        File filesDir = viewer.getFilesDir();
        // File.delete fails on a non-empty folder, so the contents go first.
        for (File file : filesDir.listFiles()) {
            file.delete();
        }
        // A plain file now sits where the files folder was, so the copy for sharing cannot be
        // written.
        assertTrue(filesDir.delete() && filesDir.createNewFile());
        viewer.onOptionsItemSelected(share);
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void wallpaperCopiesToPicturesAndOffersTheMediaStoreRow() throws Exception {
        // Granted up front, so no permission request interrupts the copy.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photogallery_1601538535_4b53408dd8 grid = openGrid();
        // A second copy does not overwrite the first: it gets the next numbered name.
        for (String name : new String[] {"wallpaper.jpg", "wallpaper1.jpg"}) {
            contextItem(grid, 1, GROUP_WALLPAPER);
            Intent chooser = shadowOf(grid).getNextStartedActivity();
            Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            // The chooser offers a MediaStore images row, not a file path.
            assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
            assertArrayEquals(asset(1), read(new FileInputStream(new File(wallpaperFolder(), name))));
        }

        Photogallery_1601538535_4b53408dd8_Content viewer =
                viewer(new Intent(app, Photogallery_1601538535_4b53408dd8_Content.class).putExtra("index_position", 2)).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Numbered 2 because the grid's two copies are already in the folder.
        assertArrayEquals(asset(2), read(new FileInputStream(new File(wallpaperFolder(), "wallpaper2.jpg"))));
    }

    @Test
    public void wallpaperWithoutPermissionAsksFirstAndCopiesOnlyWhenGranted() throws Exception {
        Photogallery_1601538535_4b53408dd8 grid = openGrid();
        contextItem(grid, 0, GROUP_WALLPAPER);
        // The copy waits on a permission request with code 2.
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        grid.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        // Denial copies nothing, so the Pictures folder stays empty.
        assertNull(wallpaperFolder());

        // Once declined, the reason is shown first; only OK asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // No extra, so this viewer shows page 0.
        Photogallery_1601538535_4b53408dd8_Content viewer = viewer(new Intent(app, Photogallery_1601538535_4b53408dd8_Content.class)).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        // Cancelling the rationale dialog must not ask for the permission.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // OK asks for it, with the same code as the grid.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // The granted result completes the pending copy of page 0 as the first file,
        // wallpaper.jpg.
        assertArrayEquals(asset(0), read(new FileInputStream(new File(wallpaperFolder(), "wallpaper.jpg"))));
    }

    @Test
    public void wallpaperToastOnlyForAChangeThisScreenStarted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photogallery_1601538535_4b53408dd8 grid = openGrid();
        // A change this screen did not start must not show a toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // With no app for ATTACH_DATA, the grid sets the wallpaper itself.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no app resolves the intent, which
        // sends the grid down its own path.
        contextItem(grid, 0, GROUP_WALLPAPER);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Two broadcasts still give one toast, so the screen reacts only once to a change it
        // started.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screensApplyTheirThemesTitlesAndAccessCheck() {
        Photogallery_1601538535_4b53408dd8_Content viewer = viewer(new Intent(app, Photogallery_1601538535_4b53408dd8_Content.class)).get();
        // The viewer overrides the base theme choice with the pinned background style.
        assertEquals(R.style.DetailOverrides_PinnedWithBackgroundImage, viewer.getThemeResId());
        assertEquals(app.getString(R.string.Photogallery_1601538535_4b53408dd8_activity_title), viewer.getTitle().toString());
        // The access check passed, so onCreate did not finish the screen.
        assertFalse(viewer.isFinishing());

        AndromoActivity.AccessChecker checker = new AndromoActivity.AccessChecker();
        assertTrue(checker.isAllowed(app, "none"));
        // Only "none" passes. Any other requirement is refused.
        assertFalse(checker.isAllowed(app, "purchase"));
    }
}
