/*
 * Tests the favourites grid and pager against the local design server that AppTest starts. saved()
 * writes a row and optionally copies a stub image into the app's public folder, as the viewer
 * would have left them. startGrid waits until the grid has an adapter, and openFromGrid taps a
 * cell and builds FavActivity from the intent the grid started. The tests cover which rows are
 * shown, thumbnail size, the empty message, downloading a lost copy again off the main thread, the
 * remove dialog's two answers, sharing and setting the image as something else.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.data.DatabaseHelper;
import zenvabex.com.girlstrouserdesigns.data.DesignDetails;

public class FavouritesTest extends AppTest {

    /**
     * Gets the helper that AppTest's teardown clears with setHelper(null), so each test sees the
     * database as it left it.
     */
    Dao<DesignDetails, Integer> designs() throws Exception {
        return OpenHelperManager.getHelper(app, DatabaseHelper.class).getDesignDao();
    }

    String url(String design) {
        return "http://127.0.0.1:" + server.port() + "/images/d" + design + ".png";
    }

    /** A saved design as the viewer leaves it: a row, and its copy in the app's folder if kept. */
    DesignDetails saved(String design, boolean fav, boolean keepFile) throws Exception {
        // The same folder AppTest empties before each test, so the copies of an earlier test are
        // gone.
        File folder = Environment.getExternalStoragePublicDirectory(app.getString(R.string.app_name));
        folder.mkdirs();
        // The copy holds the PNG bytes under a .jpg name; its path goes into the row even when
        // keepFile is false, so the row then points to a file that does not exist.
        File copy = new File(folder, design + ".jpg");
        if (keepFile) {
            // Files.copy fails if the target already exists, which the folder cleanup in AppTest
            // prevents.
            Files.copy(new File("stubs/server/data/images/d" + design + ".png").toPath(), copy.toPath());
        }
        DesignDetails row = new DesignDetails();
        row.imageurl = url(design);
        row.fav = fav;
        row.imageaddress = copy.getAbsolutePath();
        // create fills designid with the generated key, which the tests later pass to queryForId.
        designs().create(row);
        return row;
    }

    gridViewFavActivity startGrid() throws Exception {
        gridViewFavActivity grid = Robolectric.buildActivity(gridViewFavActivity.class).setup().get();
        // The adapter is set only once loading finishes, which may take more than one pass of the
        // main looper.
        waitFor(() -> grid.gridView.getAdapter() != null);
        return grid;
    }

    FavActivity openFromGrid(gridViewFavActivity grid, int position) {
        // The id passed equals the position; no view is needed for the click to reach the grid's
        // listener.
        grid.gridView.performItemClick(null, position, position);
        // Robolectric only records the started intent, so the pager is built from that intent to
        // receive exactly the extras the grid sent.
        return Robolectric.buildActivity(FavActivity.class, nextStarted(grid)).setup().get();
    }

    @Test
    public void gridShowsAThirdSizedThumbnailOfEachFavourite() throws Exception {
        saved("1101", true, true);
        saved("1102", false, true);
        // Two favourites and one plain save, so the grid should count 2.
        saved("1103", true, true);

        gridViewFavActivity grid = startGrid();

        assertEquals(2, grid.gridView.getAdapter().getCount());
        Bitmap thumbnail = (Bitmap) grid.gridView.getAdapter().getItem(0);
        assertEquals(30, thumbnail.getWidth());
        assertEquals(40, thumbnail.getHeight());
        // With favourites present the empty message is blank.
        assertEquals("", ((TextView) grid.findViewById(R.id.emptytext)).getText().toString());

        grid.gridView.performItemClick(null, 1, 1);
        // Tapping position 1 still sends the number of favourites, 2, not the position.
        assertEquals(2, nextStarted(grid).getIntExtra("onlinesize", -1));
    }

    @Test
    public void gridWithNoFavouritesSaysSo() throws Exception {
        // The only row is not a favourite, so the grid shows nothing.
        saved("1102", false, true);

        gridViewFavActivity grid = startGrid();

        assertEquals("Favourite List is Empty", ((TextView) grid.findViewById(R.id.emptytext)).getText().toString());
        assertEquals(0, grid.gridView.getAdapter().getCount());
    }

    @Test
    public void aFavouriteWhoseCopyIsGoneIsDownloadedAgain() throws Exception {
        // No file is copied, so the saved address points to a missing copy.
        DesignDetails row = saved("1104", true, false);

        gridViewFavActivity grid = startGrid();

        assertEquals(1, grid.gridView.getAdapter().getCount());
        String address = designs().queryForId(row.designid).imageaddress;
        // A fresh download is stored at a new path, and the row is updated to it.
        assertFalse(address.equals(row.imageaddress));
        assertTrue(new File(address).isFile());
        // mainThreadRequests is filled by AppTest's proxy selector, so an empty list shows the
        // download ran off the main thread.
        assertTrue(mainThreadRequests.isEmpty());
    }

    @Test
    public void removeAsksAndYesDropsTheFavourite() throws Exception {
        DesignDetails row = saved("1105", true, true);
        FavActivity pager = openFromGrid(startGrid(), 0);

        // The star on a favourite asks before removing it.
        pager.star.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Compared literally with the text the app shows.
        assertEquals("Are you sure, You Removed Design to Fauourite List?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the button's handler run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(designs().queryForId(row.designid).fav);
        // Answering yes reopens the grid and finishes the pager.
        assertEquals(gridViewFavActivity.class.getName(), nextStarted(pager).getComponent().getClassName());
        assertTrue(pager.isFinishing());
    }

    @Test
    public void removeAnsweredNoKeepsTheFavourite() throws Exception {
        DesignDetails row = saved("1105", true, true);
        FavActivity pager = openFromGrid(startGrid(), 0);

        pager.star.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Answering no must leave the row and the pager as they were.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(designs().queryForId(row.designid).fav);
        assertFalse(dialog.isShowing());
        assertFalse(pager.isFinishing());
    }

    @Test
    public void shareSendsTheShownFavourite() throws Exception {
        saved("1106", true, true);
        FavActivity pager = openFromGrid(startGrid(), 0);
        // The first page already shows the image before share is tapped.
        assertTrue(((ImageView) pager.mViewPager.getChildAt(0)).getDrawable() != null);

        pager.share.performClick();

        Intent chooser = nextStarted(pager);
        // The chooser carries the ACTION_SEND intent in its EXTRA_INTENT extra.
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void setImageAsHandsOnAContentUriThatOpensToTheSavedFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DesignDetails row = saved("1107", true, true);
        FavActivity pager = openFromGrid(startGrid(), 0);

        pager.useAS.performClick();

        Intent chooser = nextStarted(pager);
        assertEquals("Set Image As", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("zenvabex.com.girlstrouserdesigns.my.package.name.provider", attach.getData().getAuthority());
        // The read grant lets the receiving app open the content URI.
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver shows that the URI resolves to the exact bytes of
        // the saved copy.
        try (InputStream in = app.getContentResolver().openInputStream(attach.getData())) {
            assertArrayEquals(Files.readAllBytes(new File(row.imageaddress).toPath()), in.readAllBytes());
        }
    }
}
