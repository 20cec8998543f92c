/*
 * Drives MainActivity through its start, the popular and latest buttons, offline starts with and
 * without cached images, retry, replies that the tests treat as empty, and back presses with the
 * drawer. Most checks compare the ids in the static data list, so they see the order the activity
 * last stored there, not what the grid shows. MainActivity.type is a static that is set before a
 * start; "2" selects the failing or empty reply and "1" restores the normal one. Cache and network
 * state carry across two starts within one test, as in the offline and empty-reply cases.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.telephony.TelephonyManager;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import zenvabex.com.girlstrouserdesigns.Check.data;
import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.model.ModelImage;

public class MainScreenTest extends AppTest {
    /** Category 236's designs, most viewed first. */
    static final List<String> POPULAR = List.of("1102", "1107", "1104", "1105", "1109", "1101", "1103", "1106", "1108");

    /**
     * Keeps order and duplicates, so assertEquals on the result checks the count and the sequence
     * together.
     */
    static List<String> ids(List<ModelImage> designs) {
        List<String> ids = new ArrayList<>();
        for (ModelImage design : designs) {
            ids.add(design.getId());
        }
        return ids;
    }

    @Test
    public void startShowsTheCategorysDesignsNewestFirstInTheDefaultTheme() throws Exception {
        MainActivity main = startMainLoaded();

        // Newest first here means ids descending from 1109 to 1101; with no stored theme the
        // toolbar takes the Grey colour.
        assertEquals(List.of("1109", "1108", "1107", "1106", "1105", "1104", "1103", "1102", "1101"), ids(data.getModelImages()));
        assertEquals(9, main.recyclerView.getAdapter().getCount());
        assertEquals(2, main.recyclerView.getNumColumns());
        assertEquals(main.getColor(R.color.Grey), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    /**
     * Waiting for the grid after the click makes the next assertions see the list loaded by this
     * tap and not the previous one.
     */
    private static void loadAgain(MainActivity main, View button) throws Exception {
        button.performClick();
        waitForGrid(main);
    }

    @Test
    public void popularOrdersByViewsAndLatestByDate() throws Exception {
        MainActivity main = startMainLoaded();

        loadAgain(main, main.populor);
        assertEquals(POPULAR, ids(data.getModelImages()));
        // The selected button's text turns white and the other turns black; the second half checks
        // that the swap also runs the other way.
        assertEquals(Color.WHITE, main.populortext.getCurrentTextColor());
        assertEquals(Color.BLACK, main.latesttext.getCurrentTextColor());

        loadAgain(main, main.latest);
        assertEquals("1109", data.getModelImages().get(0).getId());
        assertEquals(Color.WHITE, main.latesttext.getCurrentTextColor());
        assertEquals(Color.BLACK, main.populortext.getCurrentTextColor());
    }

    @Test
    public void popularTappedWhileTheFirstFetchIsUnderwayShowsOnlyThePopularOrder() throws Exception {
        // The gate is taken before the start and released only after the tap, so the tap arrives
        // while the first request is held; the grid must then hold the popular list alone, 9
        // items, with no trace of the newest-first reply.
        requestGate.acquireUninterruptibly();
        MainActivity main = startMain();

        main.populor.performClick();
        requestGate.release();
        waitForGrid(main);

        assertEquals(POPULAR, ids(data.getModelImages()));
        assertEquals(9, main.recyclerView.getAdapter().getCount());
    }

    @Test
    public void popularAfterAFailedFirstFetchLoadsTheList() throws Exception {
        // Marks a connected mobile network as active so the start takes the online path; with type
        // "2" that fetch then fails and shows the retry button.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, true, NetworkInfo.State.CONNECTED));
        MainActivity.type = "2";
        MainActivity main = startMain();
        waitFor(() -> main.retry.getVisibility() == View.VISIBLE);

        // Type goes back to "1" before the tap, so the popular fetch gets a normal reply and 1102,
        // the most viewed, comes first.
        MainActivity.type = "1";
        loadAgain(main, main.populor);

        assertEquals("1102", data.getModelImages().get(0).getId());
    }

    @Test
    public void offlineStartWithNothingCachedShowsTheNoInternetImage() {
        goOffline();
        MainActivity main = startMain();

        assertEquals(View.VISIBLE, main.nointernet.getVisibility());
        assertEquals(View.VISIBLE, main.retry.getVisibility());
        // With nothing cached offline, both the image and retry show, and this exact toast text is
        // expected.
        assertEquals("Image Not Found In Cache For This Category", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineStartShowsTheDesignsCachedOnline() throws Exception {
        MainActivity online = startMainLoaded();
        String firstImage = data.getModelImages().get(0).getImage();
        // The offline start can only show designs whose images reached the disk cache, so the test
        // waits for the first one before dropping the network.
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get(firstImage).exists());

        goOffline();
        MainActivity offline = startMain();

        assertEquals(9, offline.recyclerView.getAdapter().getCount());
        assertEquals(List.of("1109", "1108", "1107", "1106", "1105", "1104", "1103", "1102", "1101"), ids(data.getModelImages()));
        // The view count comes from what the online start stored, so the offline list keeps the
        // same ids and figures.
        assertEquals("54", data.getModelImages().get(0).getViews());
        assertEquals(View.GONE, offline.nointernet.getVisibility());
    }

    @Test
    public void retryWaitsOfflineAndLoadsOnceOnline() throws Exception {
        goOffline();
        MainActivity main = startMain();

        main.retry.performClick();
        // Retry hides itself at once; within 200 ms of looper time it shows again because the
        // device is still offline.
        assertEquals(View.GONE, main.retry.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, main.retry.getVisibility());
        assertEquals(View.VISIBLE, main.nointernet.getVisibility());

        goOnline();
        main.retry.performClick();
        // A non-null adapter marks that the grid was filled after going online.
        waitFor(() -> main.recyclerView.getAdapter() != null);
        assertEquals(9, main.recyclerView.getAdapter().getCount());
        assertEquals(View.GONE, main.nointernet.getVisibility());
    }

    @Test
    public void emptyReplyShowsTheCategorysCachedDesigns() throws Exception {
        // This first start fills the cache for the category, so the later empty reply has designs
        // to fall back on.
        startMainLoaded();
        goOnline();
        MainActivity.type = "2";

        MainActivity main = startMain();
        waitFor(() -> main.recyclerView.getAdapter() != null);

        assertEquals(9, main.recyclerView.getAdapter().getCount());
        assertEquals(View.GONE, main.nointernet.getVisibility());
        // Idling lets the grid lay out its rows; a child count above zero shows that views were
        // built, not only that an adapter was set.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.recyclerView.getChildCount() > 0);
    }

    @Test
    public void emptyReplyWithNothingCachedShowsMaintenance() throws Exception {
        goOnline();
        MainActivity.type = "2";

        MainActivity main = startMain();
        waitFor(() -> main.nointernet.getVisibility() == View.VISIBLE);

        // The maintenance picture is identified by its resource id; unlike the offline case, retry
        // stays hidden.
        assertEquals(R.drawable.maintenance, shadowOf(main.nointernet.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, main.retry.getVisibility());
    }

    @Test
    public void backOpensTheDrawerThenASecondQuickPressExits() throws Exception {
        MainActivity main = startMainLoaded();

        // With the drawer closed, the first back opens it and toasts; a second press soon after
        // finishes the activity.
        main.onBackPressed();
        assertEquals("Press Again to Exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();

        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerWithoutExiting() throws Exception {
        MainActivity main = startMainLoaded();
        main.onBackPressed();
        // The 300 ms idle lets the drawer finish opening, so the next back closes it instead of
        // exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));

        main.onBackPressed();

        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
    }
}
