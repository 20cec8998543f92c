/*
 * Shows a two-column grid of design images, themed from a stored preference and surrounded by a
 * banner ad, four interstitials and two messaging topic subscriptions. When online, onCreate and
 * the two tab buttons start a GetImages task that posts the static type and id, plus "sort=views"
 * when isPopular is set, to BuildConfig.baseUrl. GetImages parses the JSON array into ModelImage
 * objects, and onPostExecute binds them to an AdopterOnline adapter and to data.setModelImages.
 * When offline, or when a fetch comes back empty while online, cached UrlDetails rows whose child1
 * equals id are read through ORMLite and shown in the same way. Tapping an item opens
 * ViewPagerOnlineAcivity with its position, and on nonzero multiples of 22 a loaded interstitial
 * is shown first.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import zenvabex.com.girlstrouserdesigns.BuildConfig;
import zenvabex.com.girlstrouserdesigns.Check.CheckArraylist;
import zenvabex.com.girlstrouserdesigns.Check.data;
import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.adopter.AdopterOnline;
import zenvabex.com.girlstrouserdesigns.data.DatabaseHelper;
import zenvabex.com.girlstrouserdesigns.data.UrlDetails;
import zenvabex.com.girlstrouserdesigns.extra.RecyclerTouchListener;
import zenvabex.com.girlstrouserdesigns.json.ServiceHandler;
import zenvabex.com.girlstrouserdesigns.model.ModelImage;

import ir.alirezabdn.wp7progress.WP7ProgressBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Grid of images; each load or tab switch replaces its adapter rather than updating the old
     * one.
     */
    public RecyclerView recyclerView;
    /**
     * Interstitial for item taps at nonzero multiples of 22; its close listener, set at the end of
     * onCreate, reloads it and opens the viewer.
     */
    InterstitialAd loadInterstitialAd;
    /**
     * Items from the latest finished network fetch; tab clicks clear it, and onPostExecute fills
     * it and hands the same list to the adapter and to data.
     */
    ArrayList<ModelImage> modelImages = new ArrayList<ModelImage>();
    /**
     * Created lazily by getHelper and released in onDestroy.
     */
    private DatabaseHelper databaseHelper = null;
    /**
     * Category key, sent as the "id" request parameter and matched against the child1 column in
     * cache queries; static, so it is shared by every instance.
     */
    static String id = "236";
    /**
     * Sent as the "type" request parameter.
     */
    static String type = "1";
    /**
     * Back-press state: 0 means the next press opens the drawer, 1 means a press within the next
     * two seconds finishes the activity.
     */
    int exit;
    /**
     * Static toolbar title, applied once in onCreate, so a value stored before the activity starts
     * is what appears.
     */
    static String name;
    /**
     * Search term for the store search that the "more" drawer item opens; set in onCreate.
     */
    String serchapp;
    /**
     * The current fetch task; the tab handlers cancel it when it is still running before they
     * start a new one.
     */
    public AsyncTask<String, Void, Void> getImages;
    /**
     * Tab selector: true adds the views sort parameter to the request and is passed to the
     * adapter.
     */
    Boolean isPopular = false;
    /**
     * Adapter over modelImages, set only by a non-empty network fetch; the tab handlers clear it
     * before reloading.
     */
    AdopterOnline adapterImages;
    WP7ProgressBar progressBar;
    ImageView popularimage, latestiamge, nointernet;
    TextView populortext, latesttext;
    /**
     * Row holding the popular and latest tabs; hidden whenever cached images are shown.
     */
    LinearLayout linearLayout;
    LinearLayout populor, latest;
    /**
     * Only ever set to false here, and read only for logging in the item click handler.
     */
    Boolean shufelcheck = false;
    /**
     * Set true after every completed fetch; read only in a log call.
     */
    Boolean fsttime = false;
    ProgressBar progressBar1;
    Button retry;
    /**
     * Set by the share item so the banner stays hidden when the drawer closes; opening the drawer
     * resets it to false.
     */
    Boolean checkad = false;
    /**
     * themePreferences names the preference file; its key "CheckDateFormat" holds the theme index
     * as a string from "0" to "14".
     */
    public String appTheme, themePreferences = "CurrDateFormat";
    private Dao<UrlDetails, Integer> urlDao;
    private List<UrlDetails> detailsesList;
    /**
     * ModelImage list built from cached rows, passed to the adapter and to data.
     */
    ArrayList<ModelImage> urlmodelnew;
    int j;
    DrawerLayout drawer;
    /**
     * Package name used in the store links for rating and sharing.
     */
    String pckgename;
    AdView mAdView;
    /**
     * Interstitial for the "more" drawer item; it uses the same ad unit as loadInterstitialAd but
     * keeps its own listener and loaded state.
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd shareinterstitialAd, rateInterstitialAd;

    /**
     * setTheme must run before setContentView so the inflated views pick up the chosen style; the
     * rest wires up ads, the drawer, the tabs and the grid, then loads images from the network or
     * from the cache depending on connectivity.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no stored value the index defaults to "12", which selects Grey below.
        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(themePreferences, MODE_PRIVATE);
        appTheme = sharedPreferences.getString("CheckDateFormat", "12");
        // A value outside "0" to "14" calls no setTheme, so the activity keeps its declared theme.
        if(appTheme.equals("0")){
            setTheme(R.style.Black);
        }else if(appTheme.equals("1")){
            setTheme(R.style.Orange);
        }else if(appTheme.equals("2")){
            setTheme(R.style.Golden);
        }else if(appTheme.equals("3")){
            setTheme(R.style.LightGreen);
        }else if(appTheme.equals("4")){
            setTheme(R.style.DarkGreen);
        }
        else if(appTheme.equals("5")){
            setTheme(R.style.Red);
        }
        else if(appTheme.equals("6")){
            setTheme(R.style.Blue);
        }
        else if(appTheme.equals("7")){
            setTheme(R.style.Purple);
        }
        else if(appTheme.equals("8")){
            setTheme(R.style.Brown);
        }
        else if(appTheme.equals("9")){
            setTheme(R.style.LightBlue);
        }
        else if(appTheme.equals("10")){
            setTheme(R.style.Magenta);
        }
        else if(appTheme.equals("11")){
            setTheme(R.style.RedOrange);
        }
        else if(appTheme.equals("12")){
            setTheme(R.style.Grey);
        }
        else if(appTheme.equals("13")){
            setTheme(R.style.Silver);
        }
        else if(appTheme.equals("14")){
            setTheme(R.style.LightRed);
        }
        // Inflated only after the theme is set, so the views take its colours.
        setContentView(R.layout.activity_main);
        // Initialises the shared ImageLoader with default settings before any adapter is created
        // in this activity.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .build();
        // The banner loads once here; later code only toggles its visibility.
        mAdView.loadAd(request);
        loadInterstitialAd = new InterstitialAd(MainActivity.this);
        String moreAdUnitId = getResources().getString(R.string.more_interstitial);
        loadInterstitialAd.setAdUnitId(moreAdUnitId);
        AdRequest mInterstitialAdRequest = new AdRequest.Builder()
                .build();
        // Loaded ahead of time so that isLoaded() can be true by the time the 22nd item is tapped.
        loadInterstitialAd.loadAd(mInterstitialAdRequest);
        String Topic = getString(R.string.Nofication_Topic);
        // Subscribes to two topics whose names come from string resources.
        FirebaseMessaging.getInstance().subscribeToTopic(Topic);
        String Topic1 = getString(R.string.Nofication_Topic1);
        FirebaseMessaging.getInstance().subscribeToTopic(Topic1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_name));
        mInterstitialAd = new InterstitialAd(MainActivity.this);
        String adMobInterstitialAds = getResources().getString(R.string.more_interstitial);
        mInterstitialAd.setAdUnitId(adMobInterstitialAds);
        AdRequest mAdRequest = new AdRequest.Builder()
                .build();
        // Loaded now so the "more" drawer item can show it immediately.
        mInterstitialAd.loadAd(mAdRequest);
        shareinterstitialAd = new InterstitialAd(MainActivity.this);
        shareinterstitialAd.setAdUnitId(getResources().getString(R.string.share_interstitial));
        AdRequest shareinterstitialAdAdRequest = new AdRequest.Builder().build();
        shareinterstitialAd.loadAd(shareinterstitialAdAdRequest);
        rateInterstitialAd = new InterstitialAd(MainActivity.this);
        rateInterstitialAd.setAdUnitId(getResources().getString(R.string.rate_interstitial));
        AdRequest rateinterstitialAdAdRequest = new AdRequest.Builder().build();
        // The share and rate interstitials load here; onNavigationItemSelected attaches a listener
        // to rateInterstitialAd.
        rateInterstitialAd.loadAd(rateinterstitialAdAdRequest);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        serchapp = "fashion design";
        pckgename = getApplication().getPackageName();
        drawer.addDrawerListener(toggle);
        // The banner is hidden as soon as the drawer starts sliding and while it is open;
        // onDrawerClosed decides whether it comes back.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.d("draw", "opening");
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.d("draw", "opened");
                checkad = false;
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.d("draw", "closed");
                // After the share item, the banner stays hidden even on a working connection.
                if (checkad) {
                    mAdView.setVisibility(View.GONE);
                } else {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // isConnectedOrConnecting counts a connection still being set up as online;
                    // this check is looser than isNetworkAvailable.
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (!isConnected) {
                        mAdView.setVisibility(View.GONE);
                    } else {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Syncs the hamburger icon with the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.wp7progressBar);
        populor = findViewById(R.id.popolr);
        latest = findViewById(R.id.latest);
        populortext = findViewById(R.id.populortext);
        latesttext = findViewById(R.id.latesttext);
        linearLayout = findViewById(R.id.layoutbtn);
        latestiamge = findViewById(R.id.imagelatest);
        popularimage = findViewById(R.id.imagelpoplar);
        progressBar1 = findViewById(R.id.pbHeaderProgress);
        nointernet = findViewById(R.id.image);
        retry = findViewById(R.id.btn);
        // The spinner, retry button and no-internet image start hidden; only the branches below
        // reveal them.
        progressBar1.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        nointernet.setVisibility(View.GONE);
        // Two columns; this manager is only attached on the offline path, and the online path
        // makes its own in onPostExecute.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        toolbar.setTitle(name);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // Offline at launch: show whatever images were cached for this category, and no request is
        // made.
        if (!isConnected) {
            try {
                linearLayout.setVisibility(View.GONE);
                urlDao = getHelper().getUrlDao();
                // Rows whose child1 column equals the current category id.
                detailsesList = urlDao.queryBuilder().where().eq("child1", MainActivity.id).query();
                Log.d("check855", detailsesList.size() + "");

            } catch (Exception ex) {
                Log.d("check5", ex + "");
            }

            // detailsesList is still null here if the query threw before assigning it. Without
            // setEmptyDetailsList(), the size() call below would throw.
            if (detailsesList == null)
                setEmptyDetailsList();

            // Each cached row becomes a ModelImage with views fixed at "54", an empty thumb and
            // the stored image URL as the main image.
            if (detailsesList.size() > 0) {
                Log.d("Check5875", "yes" + detailsesList.size());
                urlmodelnew = new ArrayList<>();
                for (int i = 0; i < detailsesList.size(); i++) {
                    UrlDetails urlDetails = detailsesList.get(i);
                    String child1 = urlDetails.child1;
                    String id = urlDetails.id;
                    String child2 = urlDetails.child2;
                    String imageurl = urlDetails.imageurl;
                    ModelImage modelImage = new ModelImage(id, "54", imageurl, "", child1, child2);
                    urlmodelnew.add(modelImage);
                }
                // Stored in data as well as given to the adapter, so both hold the same list that
                // the grid shows.
                data.setModelImages(urlmodelnew);

                recyclerView.setLayoutManager(mLayoutManager);
                AdopterOnline online = new AdopterOnline(MainActivity.this, urlmodelnew, false);
                recyclerView.setAdapter(online);
            } else {
                // Nothing cached: only the retry button and no-internet image are shown, and the
                // tab row stays hidden.
                retry.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.VISIBLE);
                Toast.makeText(MainActivity.this, "Image Not Found In Cache For This Category", Toast.LENGTH_LONG).show();

            }
        } else {
            // Below API 22 the selected tab's background is tinted at runtime with the theme
            // colour from getcolor; from API 22 the roundconner1 drawable is used as is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                Drawable latestlogo;
                latestlogo = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                latestlogo = setTint(latestlogo, ContextCompat.getColor(this, getcolor()));
                latest.setBackground(latestlogo);
            } else {
                latest.setBackgroundResource(R.drawable.roundconner1);
            }
            // Latest is styled as selected on launch, which matches isPopular starting as false.
            populor.setBackgroundResource(R.drawable.roundconner);
            latesttext.setTextColor(Color.WHITE);
            populortext.setTextColor(Color.BLACK);
            popularimage.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
            // Starts the first online fetch; getImages is assigned only on the online paths.
            getImages = new GetImages().execute();
        }

        // Retry checks connectivity again; when online it repeats the online launch steps and
        // shows the tab row.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner shows while connectivity is checked and is hidden again on both
                // outcomes.
                progressBar1.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    progressBar1.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Drawable latestlogo;
                        latestlogo = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                        latestlogo = setTint(latestlogo, ContextCompat.getColor(MainActivity.this, getcolor()));
                        latest.setBackground(latestlogo);
                    } else {
                        latest.setBackgroundResource(R.drawable.roundconner1);
                    }
                    populor.setBackgroundResource(R.drawable.roundconner);
                    latesttext.setTextColor(Color.WHITE);
                    populortext.setTextColor(Color.BLACK);
                    popularimage.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                    getImages = new GetImages().execute();
                } else {
                    // Still offline: after 200 ms the spinner gives way to the no-internet image
                    // and retry button again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar1.setVisibility(View.GONE);
                            nointernet.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
            }
        });
        // Switches to the popular tab: clears the current images and adapter, hides the grid and
        // banner until onPostExecute shows them, restyles both tabs and starts a new fetch.
        populor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (isConnected) {
                        // Read in doInBackground to add sort=views, and passed to the adapter in
                        // onPostExecute.
                        isPopular = true;
                        // Cleared before the new fetch so that onPostExecute's addAll does not
                        // append to the previous tab's images.
                        modelImages.clear();
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                        mAdView.setVisibility(View.GONE);
                        if (adapterImages != null)
                            adapterImages.clear();
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                            Drawable populorlogo;
                            populorlogo = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                            populorlogo = setTint(populorlogo, ContextCompat.getColor(MainActivity.this, getcolor()));
                            populor.setBackground(populorlogo);
                        } else {
                            populor.setBackgroundResource(R.drawable.roundconner1);
                        }
                        populortext.setTextColor(Color.WHITE);
                        latest.setBackgroundResource(R.drawable.roundconner);
                        latesttext.setTextColor(Color.BLACK);
                        popularimage.setImageResource(R.drawable.ic_remove_red_eye_black_24dp1);
                        latestiamge.setImageResource(R.drawable.ic_fiber_new_black_24dp);
                        // A cancelled task skips onPostExecute, which would otherwise hide the
                        // progress bar, so the bar is hidden here.
                        if (getImages.getStatus() == AsyncTask.Status.RUNNING) {
                            getImages.cancel(true);
                            progressBar.hideProgressBar();
                        }

                        shufelcheck = false;
                        getImages = new GetImages().execute();
                    } else {

                        Toast.makeText(MainActivity.this, "On Internet Connectivity", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    Log.d("check", e + "");
                }


            }
        });

        // Mirror of the popular handler with isPopular false and the latest tab styled as
        // selected.
        latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (isConnected) {
                        isPopular = false;

                        modelImages.clear();
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                        mAdView.setVisibility(View.GONE);
                        if (adapterImages != null)
                            adapterImages.clear();
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                            Drawable latestlogo;
                            latestlogo = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                            latestlogo = setTint(latestlogo, ContextCompat.getColor(MainActivity.this, getcolor()));

                            latest.setBackground(latestlogo);
                        } else {
                            latest.setBackgroundResource(R.drawable.roundconner1);
                        }
                        latesttext.setTextColor(Color.WHITE);
                        populor.setBackgroundResource(R.drawable.roundconner);
                        populortext.setTextColor(Color.BLACK);
                        popularimage.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                        latestiamge.setImageResource(R.drawable.ic_fiber_new_black_24dp1);
                        if (getImages.getStatus() == AsyncTask.Status.RUNNING) {
                            getImages.cancel(true);
                            progressBar.hideProgressBar();
                        }
                        // Whatever was on screen is already cleared, so the next content comes
                        // from this fetch's onPostExecute.
                        shufelcheck = false;
                        getImages = new GetImages().execute();
                    } else {
                        Toast.makeText(MainActivity.this, "On Internet Connectivity", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                    Log.d("check", e + "");
                }

            }
        });

        // Taps open the viewer at the tapped position; long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(MainActivity.this,
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Log.d("check54", "yes" + shufelcheck);

                // Every 22nd item shows an interstitial first, if one is ready
                if (position % 22 == 0 && position != 0) {
                    // Example: positions 22 and 44 take this branch, while 0 and 21 open the
                    // viewer directly.
                    if (loadInterstitialAd.isLoaded()) {
                        Toast.makeText(MainActivity.this, "AD Loading", Toast.LENGTH_SHORT).show();
                        Log.d("check", "yes2");
                        // The ad is shown after 1200 ms; the viewer then opens from the ad's close
                        // listener, not here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadInterstitialAd.show();
                            }
                        }, 1200);
                        // Stored so that onAdClosed, which receives no position, can open the
                        // viewer at the tapped item.
                        CheckArraylist.setClick(position);
                    } else {
                        // With no ad loaded, the 22nd item opens immediately like any other.
                        Intent intent = new Intent(MainActivity.this, ViewPagerOnlineAcivity.class);
                        // The position is passed as a string under "key1".
                        intent.putExtra("key1", position + "");
                        Log.d("check45", position + "");
                        startActivity(intent);

                    }
                } else {
                    Intent intent = new Intent(MainActivity.this, ViewPagerOnlineAcivity.class);
                    intent.putExtra("key1", position + "");
                    Log.d("check45", position + "");
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // On close, a new ad is requested for the next multiple of 22 and the viewer opens at the
        // stored position.
        loadInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("check4", "yes");
                AdRequest abcRequest = new AdRequest.Builder()
                        .build();
                loadInterstitialAd.loadAd(abcRequest);
                Intent intent = new Intent(MainActivity.this, ViewPagerOnlineAcivity.class);
                intent.putExtra("key1", CheckArraylist.getClick() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Creates the ORMLite helper on first use and reuses it after that; onDestroy releases it.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this,
                    DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases only a helper this activity obtained, so each getHelper acquisition is balanced
        // by exactly one release.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    // Replaces a failed cache query result with an always-empty list
    void setEmptyDetailsList() {
        // Callers only call size() and, in loops bounded by it, get(); because size() returns 0,
        // get() is never reached and the "nothing cached" branch runs.
        detailsesList = new List<UrlDetails>() {
            @Override
            public void add(int location, UrlDetails object) {

            }

            @Override
            public boolean add(UrlDetails object) {
                return false;
            }

            @Override
            public boolean addAll(int location, Collection<? extends UrlDetails> collection) {
                return false;
            }

            @Override
            public boolean addAll(Collection<? extends UrlDetails> collection) {
                return false;
            }

            @Override
            public void clear() {

            }

            @Override
            public boolean contains(Object object) {
                return false;
            }

            @Override
            public boolean containsAll(Collection<?> collection) {
                return false;
            }

            @Override
            public UrlDetails get(int location) {
                return null;
            }

            @Override
            public int indexOf(Object object) {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @NonNull
            @Override
            public Iterator<UrlDetails> iterator() {
                return null;
            }

            @Override
            public int lastIndexOf(Object object) {
                return 0;
            }

            @NonNull
            @Override
            public ListIterator<UrlDetails> listIterator() {
                return null;
            }

            @NonNull
            @Override
            public ListIterator<UrlDetails> listIterator(int location) {
                return null;
            }

            @Override
            public UrlDetails remove(int location) {
                return null;
            }

            @Override
            public boolean remove(Object object) {
                return false;
            }

            @Override
            public boolean removeAll(Collection<?> collection) {
                return false;
            }

            @Override
            public boolean retainAll(Collection<?> collection) {
                return false;
            }

            @Override
            public UrlDetails set(int location, UrlDetails object) {
                return null;
            }

            @Override
            public int size() {
                return 0;
            }

            @NonNull
            @Override
            public List<UrlDetails> subList(int start, int end) {
                return null;
            }

            @NonNull
            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @NonNull
            @Override
            public <T> T[] toArray(T[] array) {
                return null;
            }

            @Override
            public void replaceAll(UnaryOperator<UrlDetails> operator) {

            }

            @Override
            public void sort(Comparator<? super UrlDetails> c) {

            }

            @Override
            public Spliterator<UrlDetails> spliterator() {
                return null;
            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it follows the same drawer and double-press
        // exit rules.
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }

    /**
     * Runs the request off the main thread, collects parsed items into found, and shows them, or
     * falls back to the cache, on the main thread in onPostExecute.
     */
    private class GetImages extends AsyncTask<String, Void, Void> {
        /**
         * If makeServiceCall throws OutOfMemoryError, json keeps this single space; new JSONArray
         * then throws, the catch swallows it, and found stays empty.
         */
        String json = " ";
        /** This fetch's designs; onPostExecute, which a cancelled fetch never gets, hands them on. */
        List<ModelImage> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hidden again in onPostExecute, or by the tab handlers when they cancel this task.
            progressBar.showProgressBar();
            Log.d("check85", "" + fsttime);

        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // Parameters are built on the background thread from the static type and id and
                // the current isPopular value.
                List<NameValuePair> urlparametes = new ArrayList<NameValuePair>();
                ServiceHandler serviceHandler = new ServiceHandler();
                urlparametes.add(new BasicNameValuePair("type", type));
                urlparametes.add(new BasicNameValuePair("id", id));
                if (isPopular)
                    urlparametes.add(new BasicNameValuePair("sort", "views"));
                // Only OutOfMemoryError is caught here; other exceptions reach the outer catch.
                try {
                    json = serviceHandler.makeServiceCall(BuildConfig.baseUrl, 1, urlparametes);
                } catch (OutOfMemoryError e) {
                }

                Log.e("check45", json + "");

            } catch (Exception e) {
                Log.d("check", e + "");
                return null;
            }

            try {
                // Each element must have all six keys; getString throws on a missing one, which
                // stops the loop but keeps the items already added.
                JSONArray jsonArray = new JSONArray(json);
                Log.e("check45", jsonArray + "");
                Log.d("json", "ya" + json);

                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("json", "ya" + json);
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String views = jsonObject.getString("views");
                    String image = jsonObject.getString("image");
                    String thumb = jsonObject.getString("thumb");
                    String child1 = jsonObject.getString("child1");
                    String child2 = jsonObject.getString("child2");
                    ModelImage modelImage = new ModelImage(id, views, image, thumb, child1, child2);
                    // Kept apart from modelImages, which the click handlers clear and refill on
                    // the main thread while an older fetch may still be parsing.
                    found.add(modelImage);
                }
            } catch (Exception e) {

            }
            // The result is carried in found rather than returned, so the Void result is always
            // null.
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            // Runs on the main thread, so touching modelImages and the views here is ordered with
            // the click handlers.
            super.onPostExecute(voids);
            // After a tab click cleared modelImages, this adds only this fetch's items.
            modelImages.addAll(found);
            progressBar.hideProgressBar();
            recyclerView.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.VISIBLE);
            try {
                // An empty result means a failed request, a parse error or an empty array; all of
                // them take this fallback.
                if (modelImages.size() == 0) {
                    // Stricter than the other checks: it needs a connected network of a known
                    // type, so on an online device an empty result turns into the cache fallback.
                    if (isNetworkAvailable(MainActivity.this)) {
                        try {
                            linearLayout.setVisibility(View.GONE);
                            urlDao = getHelper().getUrlDao();
                            // Like the offline path in onCreate and the request itself, this
                            // fallback matches the category on child1.
                            detailsesList = urlDao.queryBuilder().where().eq("child1", MainActivity.id).query();
                            // Logs the cached row count for this category.
                            Log.d("check855", detailsesList.size() + "");

                        } catch (Exception ex) {
                            Log.d("check5", ex + "");
                        }

                        // As in onCreate, a failed query leaves detailsesList null or stale.
                        // setEmptyDetailsList() only covers the null case.
                        if (detailsesList == null)
                            setEmptyDetailsList();

                        // Same conversion as in onCreate: views "54", empty thumb, and the cached
                        // URL as the image.
                        if (detailsesList.size() > 0) {
                            Log.d("Check5875", "yes" + detailsesList.size());
                            urlmodelnew = new ArrayList<>();
                            for (int i = 0; i < detailsesList.size(); i++) {
                                UrlDetails urlDetails = detailsesList.get(i);
                                String child1 = urlDetails.child1;
                                String id = urlDetails.id;
                                String child2 = urlDetails.child2;
                                String imageurl = urlDetails.imageurl;
                                ModelImage modelImage = new ModelImage(id, "54", imageurl, "", child1, child2);
                                urlmodelnew.add(modelImage);
                            }
                            // A fresh two-column manager is attached because the online path sets
                            // none before this point.
                            recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                            AdopterOnline online = new AdopterOnline(MainActivity.this, urlmodelnew, false);
                            recyclerView.setAdapter(online);
                            data.setModelImages(urlmodelnew);
                        } else {
                            // Online but nothing cached: the maintenance image is shown and retry
                            // stays hidden.
                            retry.setVisibility(View.GONE);
                            nointernet.setVisibility(View.VISIBLE);
                            nointernet.setImageResource(R.drawable.maintenance);
                        }
                    } else {

                        // Offline by this check: the retry button and no-internet image are shown
                        // instead.
                        progressBar1.setVisibility(View.GONE);
                        retry.setVisibility(View.VISIBLE);
                        nointernet.setVisibility(View.VISIBLE);

                    }
                    // Both flags are reset after every completed fetch, whichever branch ran.
                    fsttime = true;
                    shufelcheck = false;
                } else {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                    recyclerView.setLayoutManager(mLayoutManager);
                    Log.d("check45", modelImages.size() + "");
                    // A new adapter over the shared modelImages list; isPopular tells it which tab
                    // the items belong to.
                    adapterImages = new AdopterOnline(MainActivity.this, modelImages, isPopular);
                    recyclerView.setAdapter(adapterImages);
                    data.setModelImages(modelImages);
                    fsttime = true;
                    shufelcheck = false;
                }
            } catch (Exception e) {
                Log.d("yes", e + "");
            }
        }
    }

    /**
     * DrawableCompat.wrap lets tinting work on older APIs; callers must use the returned drawable,
     * not the one they passed in.
     */
    public static Drawable setTint(Drawable d, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Maps the same stored index as onCreate to a colour resource, used to tint button backgrounds
     * below API 22. It reads "CurrDateFormat" directly, which matches themePreferences's initial
     * value.
     */
    int getcolor() {
        // Same file and key as onCreate, so the tint matches the applied theme.
        SharedPreferences sharedPreferences = getApplication().getSharedPreferences("CurrDateFormat", MODE_PRIVATE);
        int color;
        String a = sharedPreferences.getString("CheckDateFormat", "12");
        if(a.equals("0")){
            color = R.color.Black;
        }else if(a.equals("1")){
            color = R.color.Orange;
        }else if(a.equals("2")){
            color = R.color.Golden;
        }else if(a.equals("3")){
            color = R.color.LightGreen;
        }else if(a.equals("4")){
            color = R.color.DarkGreen;
        }
        else if(a.equals("5")){
            color = R.color.Red;
        }
        else if(a.equals("6")){
            color = R.color.Blue;
        }
        else if(a.equals("7")){
            color = R.color.Purple;
        }
        else if(a.equals("8")){
            color = R.color.Brown;
        }
        else if(a.equals("9")){
            color = R.color.LightBlue;
        }
        else if(a.equals("10")){
            color = R.color.Magenta;
        }
        else if(a.equals("11")){
            color = R.color.RedOrange;
        }
        else if(a.equals("12")){
            color = R.color.Grey;
        }
        else if(a.equals("13")){
            color = R.color.Silver;
        }
        else if(a.equals("14")){
            color = R.color.LightRed;
        }else{
            // Unlike the theme chain in onCreate, any other stored value also gets a colour, Grey,
            // so this always returns a valid resource.
            color = R.color.Grey;
        }

        return color;
    }

    /**
     * Returns false for a null context, for no active network, for a network that is not both
     * available and connected, and for any exception; otherwise the network's type decides.
     */
    public static boolean isNetworkAvailable(final Context context) {
        if (context == null)
            return false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                return isConnectionAvailable(netInfo);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Wi-Fi always counts; mobile counts only with a known subtype; any other type, such as
     * ethernet, returns false.
     */
    private static boolean isConnectionAvailable(final NetworkInfo info) {
        if ((info.getType() == ConnectivityManager.TYPE_WIFI)
                || (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtype() != TelephonyManager.NETWORK_TYPE_UNKNOWN)) {
            return true;
        }
        return false;
    }

//Left drawer items code..........

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Favourite is tested by its own if rather than the else-if chain; because menu ids
        // differ, the chain then matches nothing for it.
        if (id == R.id.Favourite) {
            Intent intent = new Intent(this, gridViewFavActivity.class);
            startActivity(intent);
        }
        if (id == R.id.settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);

        } else if (id == R.id.rate) {
            // Opens the store app's page for this package; when nothing handles market: links, the
            // catch opens the web page instead.
            Uri uri = Uri.parse("market://details?id=" + pckgename);
            Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
            // opens it in a separate task.
            gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(gotomarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pckgename)));
            }

        } else if (id == R.id.nav_share) {
            // Hides the banner and sets checkad so onDrawerClosed keeps it hidden after sharing.
            mAdView.setVisibility(View.GONE);
            checkad = true;
            Log.d("check45", "yes");
            // Shares a plain-text store link through the system chooser.
            String strAppLink = "http://play.google.com/store/apps/details?id=" + pckgename;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, strAppLink);
            startActivity(Intent.createChooser(sharingIntent, "Share using"));
        } else if (id == R.id.plocy) {
            Intent intent = new Intent(MainActivity.this, WebprivcyActivity.class);
            intent.putExtra("tital", "privacy policy");
            startActivity(intent);
        } else if (id == R.id.exit) {
            finish();
        }
        else if (id == R.id.ADHub) {
            // Opens Recommend only when a connection is active or connecting; otherwise a toast is
            // shown.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            if (isConnected) {
                Intent intent = new Intent(this, Recommend.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
            }
        }

        else if (id == R.id.more) {
            // When the ad is loaded, the store search opens from its close listener below;
            // otherwise the search opens right away.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Uri uri = Uri.parse("market://search?q=pub:\"" + serchapp);
                Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
                gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(gotomarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:\"" + serchapp)));
                }
            }
        }
        // Attached after show() above, but the close callback fires later on the main thread, once
        // this method has returned, so it is in place by then; every selection replaces it with an
        // identical listener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Uri uri = Uri.parse("market://search?q=pub:\"" + serchapp);
                Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
                gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(gotomarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:\"" + serchapp)));
                }
            }
        });
        // Replaced with an identical listener on every selection; on close it opens this app's
        // store page, with the same web fallback.
        rateInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //rate app
                Uri uri = Uri.parse("market://details?id=" + pckgename);
                Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
                gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(gotomarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pckgename)));
                }
            }
        });

        // Looks up the same drawer as the field and closes it after any item.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // True marks the tapped item as the selected one.
        return true;
    }


    @Override
    public void onBackPressed() {
        // An open drawer takes priority: back only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            // Example: the first press opens the drawer and sets exit to 1; a second press within
            // 2000 ms, with the drawer closed again, finishes; otherwise the timer sets exit back
            // to 0.
            if (exit == 0) {
                drawer.openDrawer(GravityCompat.START);
                exit = 1;
                Toast.makeText(MainActivity.this, "Press Again to Exit", Toast.LENGTH_SHORT).show();
                // The reset is posted to the main thread, so a press after two seconds starts the
                // sequence again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exit = 0;
                    }
                }, 2000);
            } else if (exit == 1) {
                // Reached only while exit is 1, that is, within two seconds of the first press.
                finish();
            }
        }
    }
}
