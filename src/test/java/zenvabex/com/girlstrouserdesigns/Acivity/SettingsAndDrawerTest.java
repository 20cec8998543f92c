/*
 * Tests the theme picker in SettingsActivity, the privacy policy screen and its mail button, every
 * drawer item, the up arrow, and ViewPagerOnlineAcivity.deleteDir. The chosen theme is read
 * straight from shared preferences, and the relaunch intent is used to build a new MainActivity to
 * confirm the colour. Drawer items are tapped in turn on one loaded MainActivity, and only Exit is
 * expected to finish it.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

import zenvabex.com.girlstrouserdesigns.R;

public class SettingsAndDrawerTest extends AppTest {

    /**
     * The app's own package, expected in the rate and share links.
     */
    static final String PACKAGE = "zenvabex.com.girlstrouserdesigns";

    AlertDialog openThemePicker(SettingsActivity settings) {
        // The view held in dateFormat opens the picker; the title check makes sure the latest
        // dialog is the theme picker and not some other dialog.
        settings.dateFormat.performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Choose Application Theme", shadowOf(picker).getTitle().toString());
        return picker;
    }

    String storedTheme() {
        // The theme code is kept as a string in the CurrDateFormat file; null means no theme was
        // ever chosen.
        return app.getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).getString("CheckDateFormat", null);
    }

    @Test
    public void aThemeButtonStoresTheThemeAndRelaunchesInIt() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AlertDialog picker = openThemePicker(settings);

        picker.findViewById(R.id.blueTheme).performClick();

        // The blue button stores "6", finishes settings and starts MainActivity with the clear-top
        // flag set.
        assertEquals("6", storedTheme());
        assertTrue(settings.isFinishing());
        Intent relaunch = nextStarted(settings);
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Building MainActivity from the relaunch intent shows that the stored theme turns the
        // toolbar Blue.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        assertEquals(main.getColor(R.color.Blue), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void cancelKeepsTheTheme() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AlertDialog picker = openThemePicker(settings);

        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(picker.isShowing());
        assertNull(storedTheme());
        // Cancel must store nothing, start nothing and leave settings open.
        assertNull(nextStarted(settings));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void privacyPolicyShowsThePolicyAndItsContactButtonWritesMail() throws Exception {
        MainActivity main = startMainLoaded();
        tapDrawerItem(main, "Privacy Policy");
        WebprivcyActivity policy = Robolectric.buildActivity(WebprivcyActivity.class, nextStarted(main)).setup().get();
        ArrayList<View> text = new ArrayList<>();
        // Text search is a case-insensitive substring match, so exactly one view may contain
        // "favourite" in any case.
        policy.getWindow().getDecorView().findViewsWithText(text, "favourite", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, text.size());

        policy.findViewById(R.id.contact).performClick();

        Intent chooser = nextStarted(policy);
        assertEquals("Send feedback", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual SENDTO intent, which carries a mailto URI.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() throws Exception {
        MainActivity main = startMainLoaded();

        // Each tap is checked against the next started intent; Favourite and Settings open
        // screens, while Rate, Share and More open store links.
        tapDrawerItem(main, "Favourite");
        assertEquals(gridViewFavActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapDrawerItem(main, "Settings");
        assertEquals(SettingsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapDrawerItem(main, "Rate");
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), nextStarted(main).getData());
        tapDrawerItem(main, "Share");
        Intent chooser = nextStarted(main);
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE,
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        tapDrawerItem(main, "More");
        assertEquals(Uri.parse("market://search?q=pub:\"fashion design"), nextStarted(main).getData());
        assertFalse(main.isFinishing());

        tapDrawerItem(main, "Exit");
        assertTrue(main.isFinishing());
    }

    @Test
    public void theUpArrowActsAsBack() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The toolbar's up button finishes both settings and the favourites grid, as back would.
        tapToolbarButton(settings);
        assertTrue(settings.isFinishing());

        gridViewFavActivity grid = Robolectric.buildActivity(gridViewFavActivity.class).setup().get();
        tapToolbarButton(grid);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void deleteDirRemovesANestedTreeAndRefusesWhatIsNotThere() throws Exception {
        // Builds a tree with a nested folder and a file at each level, so deletion must recurse.
        File root = new File(app.getCacheDir(), "tree");
        new File(root, "a/b").mkdirs();
        assertTrue(new File(root, "a/b/file.txt").createNewFile());
        assertTrue(new File(root, "top.txt").createNewFile());

        assertTrue(ViewPagerOnlineAcivity.deleteDir(root));
        assertFalse(root.exists());
        // Once the tree is gone, a second call returns false, and so does a null argument.
        assertFalse(ViewPagerOnlineAcivity.deleteDir(root));
        assertFalse(ViewPagerOnlineAcivity.deleteDir(null));
    }
}
