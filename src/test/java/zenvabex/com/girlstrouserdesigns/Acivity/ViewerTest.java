/*
 * Opens ViewPagerOnlineAcivity from a real tap on the main grid and checks paging, view reports to
 * the server, the favourite star, sharing and saving. Favourites and saves are verified through
 * DatabaseHelper's design table, queried by image URL, together with the files at the stored
 * paths. Tests that write files grant storage permission first, and one leaves it out to check
 * that the viewer asks for it. Gestures are built from raw MotionEvents, so they go through the
 * same touch handling as a finger.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.data.DatabaseHelper;
import zenvabex.com.girlstrouserdesigns.data.DesignDetails;

public class ViewerTest extends AppTest {

    /**
     * Coordinates are relative to the view; meta state is 0, and the event is recycled once it has
     * been dispatched.
     */
    static void touch(View view, int action, float x, float y, long downTime, long eventTime) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the grid's item at the position, as a finger would. */
    static void tapItem(MainActivity main, int position) {
        // Grid children cover only the visible rows, so the child index is the position minus the
        // first visible one; for example, position 3 with row 0 at the top gives child 3.
        View item = main.recyclerView.getChildAt(position - main.recyclerView.getFirstVisiblePosition());
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long downTime = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart counts as a tap, well under the long-press
        // timeout, so the grid reports an item click.
        touch(main.recyclerView, MotionEvent.ACTION_DOWN, x, y, downTime, downTime);
        touch(main.recyclerView, MotionEvent.ACTION_UP, x, y, downTime, downTime + 50);
    }

    /** Opens the viewer from the main grid at the position. */
    ViewPagerOnlineAcivity openViewer(int position) throws Exception {
        MainActivity main = startMainLoaded();
        tapItem(main, position);
        Intent opened = nextStarted(main);
        // The viewer is built from the exact intent the grid started, so it gets the extras the
        // grid sends.
        return Robolectric.buildActivity(ViewPagerOnlineAcivity.class, opened).setup().get();
    }

    List<DesignDetails> rows(String imageUrl) throws Exception {
        // The column is named "image url" with a space; the number of rows returned shows whether
        // starring made a duplicate.
        return OpenHelperManager.getHelper(app, DatabaseHelper.class).getDesignDao().queryForEq("image url", imageUrl);
    }

    void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void gridTapOpensTheViewerAtThatDesign() throws Exception {
        MainActivity main = startMainLoaded();

        tapItem(main, 3);

        Intent opened = nextStarted(main);
        assertEquals(ViewPagerOnlineAcivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("key1"));
        ViewPagerOnlineAcivity viewer = Robolectric.buildActivity(ViewPagerOnlineAcivity.class, opened).setup().get();
        // The string "3" under key1 opens the pager on item 3.
        assertEquals(3, viewer.mViewPager.getCurrentItem());
    }

    @Test
    public void eachShownDesignIsReportedToTheViewEndpoint() throws Exception {
        ViewPagerOnlineAcivity viewer = openViewer(0);
        // Waits for the first design's reported count before swiping, so the later count can be
        // put down to the swipe.
        waitFor(() -> server.views("1109") == 20);

        long downTime = SystemClock.uptimeMillis();
        // A drag from x 600 to 100 within 60 ms is a leftward swipe that moves the pager to item
        // 1, design 1108.
        touch(viewer.mViewPager, MotionEvent.ACTION_DOWN, 600, 300, downTime, downTime);
        touch(viewer.mViewPager, MotionEvent.ACTION_MOVE, 350, 300, downTime, downTime + 30);
        touch(viewer.mViewPager, MotionEvent.ACTION_UP, 100, 300, downTime, downTime + 60);

        assertEquals(1, viewer.mViewPager.getCurrentItem());
        waitFor(() -> server.views("1108") == 3);
    }

    @Test
    public void starAddsRemovesAndAddsAgain() throws Exception {
        grantStorage();
        ViewPagerOnlineAcivity viewer = openViewer(2);
        String url = viewer.designs.get(2).getImage();

        viewer.star.performClick();
        DesignDetails row = rows(url).get(0);
        assertTrue(row.fav);
        // The saved copy must exist as a file, under a path containing the app's folder name.
        assertTrue(new File(row.imageaddress).isFile());
        assertTrue(row.imageaddress.contains("Girls Trouser Designs"));
        assertEquals("Add To Favourite List", ShadowToast.getTextOfLatestToast());
        // The star's background resource tells the state: ys when the design is a favourite and ws
        // when it is not.
        assertEquals(R.drawable.ys, shadowOf(viewer.star.getBackground()).getCreatedFromResId());

        viewer.star.performClick();
        assertFalse(rows(url).get(0).fav);
        assertEquals("Remove To Favourite List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ws, shadowOf(viewer.star.getBackground()).getCreatedFromResId());

        viewer.star.performClick();
        assertTrue(rows(url).get(0).fav);
        // Adding again flips the same row back, and a size of 1 proves that no second row was
        // created.
        assertEquals(1, rows(url).size());
    }

    @Test
    public void starOnADesignNotInTheImageCacheFetchesItOffTheMainThread() throws Exception {
        grantStorage();
        ViewPagerOnlineAcivity viewer = openViewer(3);
        String url = viewer.designs.get(3).getImage();
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get(url).exists());
        // Clearing the disk cache after the image arrived forces the star to download it again; an
        // empty mainThreadRequests shows that this download did not run on the main thread.
        ImageLoader.getInstance().clearDiskCache();

        viewer.star.performClick();

        assertTrue(new File(rows(url).get(0).imageaddress).isFile());
        assertTrue(mainThreadRequests.isEmpty());
    }

    @Test
    public void starWithoutStoragePermissionAsksAndSavesNothing() throws Exception {
        ViewPagerOnlineAcivity viewer = openViewer(0);

        viewer.star.performClick();

        // Without permission, no row is written, and the permission request is recorded instead.
        assertTrue(rows(viewer.designs.get(0).getImage()).isEmpty());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void shareSendsTheImageAndTheStoreLink() throws Exception {
        grantStorage();
        ViewPagerOnlineAcivity viewer = openViewer(1);

        viewer.share.performClick();

        Intent chooser = nextStarted(viewer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share carries a non-null stream URI for the image plus the store link as text.
        assertNotNull(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("http://play.google.com/store/apps/details?id=zenvabex.com.girlstrouserdesigns", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveCopiesTheImageScansItAndDownloadsAgainWhenTheCopyIsGone() throws Exception {
        grantStorage();
        ViewPagerOnlineAcivity viewer = openViewer(0);
        String url = viewer.designs.get(0).getImage();

        viewer.useAS.performClick();
        String path = rows(url).get(0).imageaddress;
        assertTrue(new File(path).isFile());
        assertEquals(path, ShadowToast.getTextOfLatestToast());
        // The first broadcast sent is the media scan for the saved file's URI.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(path)), scan.getData());

        // After the copy is deleted, saving again must write a new file, update the row's path and
        // toast that path.
        assertTrue(new File(path).delete());
        viewer.useAS.performClick();
        String again = rows(url).get(0).imageaddress;
        assertTrue(new File(again).isFile());
        assertEquals(again, ShadowToast.getTextOfLatestToast());
    }
}
