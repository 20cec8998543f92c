/*
 * Covers the promotion that follows leaving the viewer, the promotion screen's install button and
 * its browser fallback, and the ADHub entry with its Recommend list. CheckArraylist's static
 * counters carry over between viewer openings in a test. Leaving the fourth opening starts the
 * promotion, and raising adshow to 12 makes the next opening load the second promoted name. Store
 * links are checked first as market URIs.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import zenvabex.com.girlstrouserdesigns.Check.CheckArraylist;
import zenvabex.com.girlstrouserdesigns.R;

public class PromotionTest extends AppTest {

    /**
     * The web store prefix, expected only when no app handles the market link.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=";

    /** Opens the viewer at the first design as the grid does, and waits for any promotion image. */
    ViewPagerOnlineAcivity openViewer() throws Exception {
        // The position goes in as the string "0" under key1, the same form the grid sends.
        ViewPagerOnlineAcivity viewer = Robolectric.buildActivity(ViewPagerOnlineAcivity.class,
                new Intent(app, ViewPagerOnlineAcivity.class).putExtra("key1", "0")).setup().get();
        // A cachecheck of 1 is waited out until it becomes 2; any other value returns at once, so
        // openings with no promotion pending do not block.
        if (CheckArraylist.getCachecheck() == 1) {
            waitFor(() -> CheckArraylist.getCachecheck() == 2);
        }
        return viewer;
    }

    @Test
    public void backFromTheFourthViewerOpeningShowsThePromotion() throws Exception {
        startMainLoaded();
        // Three openings closed with back start no promotion; only the fourth one does.
        for (int i = 0; i < 3; i++) {
            openViewer().onBackPressed();
        }
        ViewPagerOnlineAcivity fourth = openViewer();

        fourth.onBackPressed();

        Intent promotion = nextStarted(fourth);
        assertEquals(PromotionAcvity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("com.example.kurtidesigns", promotion.getStringExtra("link"));
        // The image URL points at the local design server, so its port is read at run time.
        assertEquals("http://127.0.0.1:" + server.port() + "/images/p1.png", promotion.getStringExtra("img"));
    }

    @Test
    public void theThirteenthOpeningFetchesTheSecondPromotionName() throws Exception {
        startMainLoaded();
        // Setting the counters directly stands in for twelve earlier openings, with a promotion
        // marked as pending.
        CheckArraylist.setAdshow(12);
        CheckArraylist.setCachecheck(1);

        openViewer().onBackPressed();

        assertEquals("com.example.blousedesigns", ViewPagerOnlineAcivity.link);
    }

    PromotionAcvity startPromotion() {
        return Robolectric.buildActivity(PromotionAcvity.class, new Intent(app, PromotionAcvity.class)
                .putExtra("link", "com.example.kurtidesigns").putExtra("img", "http://127.0.0.1:" + server.port() + "/images/p1.png"))
                .setup().get();
    }

    @Test
    public void promotionButtonOpensTheStorePageOfThePromotedPackage() {
        PromotionAcvity promotion = startPromotion();

        promotion.findViewById(R.id.install).performClick();

        Intent store = nextStarted(promotion);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.kurtidesigns"), store.getData());
    }

    @Test
    public void storePageFallsBackToTheBrowserWithoutAStoreApp() {
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + "com.example.kurtidesigns"));
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new ActivityInfo();
        browserApp.activityInfo.packageName = "com.example.browser";
        browserApp.activityInfo.name = "Browser";
        // Only the http store intent gets a handler, so the market intent resolves to nothing;
        // checkActivities(true) makes starting an unresolved intent throw, which forces the
        // fallback path.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, browserApp);
        PromotionAcvity promotion = startPromotion();
        shadowOf(app).checkActivities(true);

        promotion.findViewById(R.id.install).performClick();

        assertEquals(browser.getData(), nextStarted(promotion).getData());
    }

    @Test
    public void adHubOpensRecommendOnlineAndToastsOffline() throws Exception {
        MainActivity main = startMainLoaded();

        // The same drawer item starts Recommend while online and only toasts once offline.
        tapDrawerItem(main, "ADHub");
        assertEquals(Recommend.class.getName(), nextStarted(main).getComponent().getClassName());

        goOffline();
        tapDrawerItem(main, "ADHub");
        assertEquals("No Internet Connectivity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendListsThePromotedAppsAndATapOpensItsStorePage() throws Exception {
        Recommend recommend = Robolectric.buildActivity(Recommend.class).setup().get();
        LinearLayout list = recommend.findViewById(R.id.recommendlist);
        // Each row carries its promoted package in the content description, and the list is
        // expected to hold exactly two.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("com.example.kurtidesigns", list.getChildAt(0).getContentDescription());
        assertEquals("com.example.mehndidesigns", list.getChildAt(1).getContentDescription());

        list.getChildAt(1).performClick();

        assertEquals(Uri.parse("market://details?id=com.example.mehndidesigns"), nextStarted(recommend).getData());
    }
}
