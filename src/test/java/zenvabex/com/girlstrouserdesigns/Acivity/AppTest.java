package zenvabex.com.girlstrouserdesigns.Acivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import designserver.DesignServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import zenvabex.com.girlstrouserdesigns.Check.CheckArraylist;
import zenvabex.com.girlstrouserdesigns.Check.data;
import zenvabex.com.girlstrouserdesigns.R;

/**
 * Starts the design server stand-in for each test and puts the app's shared state back. Bitmaps
 * are decoded for real, so a missing or unreadable file gives null as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected DesignServer server;
    protected Application app;
    /** The app's requests made on the main thread, where Android refuses the network. */
    protected final List<URI> mainThreadRequests = Collections.synchronizedList(new ArrayList<>());
    /** Each request passes this gate before it connects; a test takes its permit to hold them. */
    protected final Semaphore requestGate = new Semaphore(1);
    private ProxySelector systemSelector;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The path is relative, so tests must run with the project directory as the working
        // directory.
        server = new DesignServer(new File("stubs/server/data"));
        server.start();
        // Robolectric runs the main looper on the test thread, so this thread is the app's main
        // thread.
        Thread mainThread = Thread.currentThread();
        systemSelector = ProxySelector.getDefault();
        // HttpURLConnection asks the default ProxySelector before connecting, which lets this hook
        // see every request the app makes.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (Thread.currentThread() == mainThread) {
                    mainThreadRequests.add(uri);
                }
                // The permit is taken and returned at once. Requests pass freely until a test
                // holds the permit, then wait until it is released.
                requestGate.acquireUninterruptibly();
                requestGate.release();
                return systemSelector.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                systemSelector.connectFailed(uri, address, e);
            }
        });
        // Static fields keep their values from one test to the next, so each one is reset here.
        CheckArraylist.setAdshow(0);
        CheckArraylist.setCachecheck(0);
        CheckArraylist.setPromotioncheck(0);
        data.setModelImages(new ArrayList<>());
        ViewPagerOnlineAcivity.link = null;
        ViewPagerOnlineAcivity.img = null;
        MainActivity.id = "236";
        MainActivity.type = "1";
        // Robolectric's clock starts at the same time in every test, so the time-named copies of
        // an earlier test would stand where this one writes.
        ViewPagerOnlineAcivity.deleteDir(Environment.getExternalStoragePublicDirectory(app.getString(R.string.app_name)));
    }

    @After
    public void stopServer() {
        // Dropping the helper makes the next test's getHelper open a new one on that test's
        // database.
        OpenHelperManager.setHelper(null);
        // The loader is a singleton that ignores a second init, so it is destroyed here for the
        // next test's init to take effect. It is still uninitialised if no screen was opened.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        server.stop();
        // The selector is restored after the server stops, so no later test inherits the hook.
        ProxySelector.setDefault(systemSelector);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the paused main looper by 20 ms, which runs posted results. It then
        // sleeps 20 ms of real time so background threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected void goOnline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    protected MainActivity startMain() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** The main screen once the server's list is shown in its grid. */
    protected MainActivity startMainLoaded() throws InterruptedException {
        MainActivity main = startMain();
        waitForGrid(main);
        return main;
    }

    /** Waits until the main screen's grid shows a list. */
    protected static void waitForGrid(MainActivity main) throws InterruptedException {
        waitFor(() -> main.recyclerView.getAdapter() != null && main.recyclerView.getAdapter().getCount() > 0);
    }

    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The toolbar's navigation button: the drawer toggle on the main screen, the up arrow elsewhere. */
    static void tapToolbarButton(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Taps a drawer item by its title after opening the drawer with its toggle. */
    static void tapDrawerItem(MainActivity main, String title) {
        tapToolbarButton(main);
        // The clock is advanced 300 ms so the drawer can finish opening before its items are
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.nav_view).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // This throws IndexOutOfBoundsException when no drawer item has that title.
        found.get(0).performClick();
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
    }
}
