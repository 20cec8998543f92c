/*
 * Shows online designs one per page in a swipeable pager. The list comes from a shared holder, and
 * the opening index comes from the intent. For each page the activity reports a view to a server
 * and lets the user favourite, share or save the image. Favourites are kept in ORMLite
 * DesignDetails rows keyed by "image url", each pointing to a local copy that download() writes
 * from the image loader's disk cache or the network. Each button first shows its interstitial if
 * one is loaded, and the matching onAdClosed then does the action. A PromotionTask fills the
 * static link and img fields, which onBackPressed may open in PromotionAcvity.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;

import zenvabex.com.girlstrouserdesigns.BuildConfig;
import zenvabex.com.girlstrouserdesigns.Check.CheckArraylist;
import zenvabex.com.girlstrouserdesigns.Check.data;
import zenvabex.com.girlstrouserdesigns.Momery.ImageViewTouchViewPager;
import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.adopter.ADopterViewPagerOnline;
import zenvabex.com.girlstrouserdesigns.data.DatabaseHelper;
import zenvabex.com.girlstrouserdesigns.data.DesignDetails;
import zenvabex.com.girlstrouserdesigns.json.JSONParser;
import zenvabex.com.girlstrouserdesigns.json.ServiceHandler;
import zenvabex.com.girlstrouserdesigns.model.ModelImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

/**
 * Every image file operation goes through download(), and every database access goes through
 * getHelper(), which opens the helper lazily and is paired with the release in onDestroy.
 */
public class ViewPagerOnlineAcivity extends AppCompatActivity {
    ImageViewTouchViewPager mViewPager;
    ADopterViewPagerOnline pageViewAdopter;
    Button share, useAS, star;
    String imageUrl;
    /**
     * Set to 1 only when the open counter reaches 13, and then makes PromotionTask query with the
     * second promotion name.
     */
    int secondPromotion;
    ImageView imageView;
    InterstitialAd mInterstitialAd, loadInterstitialAd, shareinterstitialAd,rateInterstitialAd;
    /**
     * Page index last reported by onPageScrolled, used by the rate ad's close handler to build a
     * new favourite row.
     */
    int position1;
    private DatabaseHelper databaseHelper = null;
    public Button backButton;
    /**
     * Reassigned from getHelper() before most queries, and the share and save paths reuse the
     * value assigned in their own lookup when they build an UpdateBuilder.
     */
    private Dao<DesignDetails, Integer> designDao;
    /**
     * Result of the latest query by image url, shared by the scroll handler and every button path,
     * which read element 0 as the row for the current image.
     */
    private List<DesignDetails> detailsesList;
    /**
     * Only started when the device was online at creation, and cancelled and replaced on each page
     * selection and cancelled on back.
     */
    public AsyncTask<String, Void, Void> viewReport;
    AdView mAdView;

    /**
     * Replaced in onCreate by the shared list, and every page index used in this class indexes
     * into it.
     */
    ArrayList<ModelImage> designs = new ArrayList<>();
    /**
     * Design id sent by ViewReport, read when its background work runs.
     */
    String id;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Favourite state of the image under the pager: 1 means a row exists with fav true, 2 means a
     * row exists with fav false, 3 means there is no row. The star handlers pick insert or update
     * from it. It is static, so its value is shared across instances of this activity.
     */
    static int checkstaron;
    Bitmap myLogo;
    /**
     * Static promotion image URL and link filled by PromotionTask, so they outlive this activity
     * and are read by later instances in onBackPressed.
     */
    static String img;
    static String link;
    public String appTheme;
    /**
     * Name of the shared preferences file that onCreate reads the theme index from.
     */
    public String themePreferences = "CurrDateFormat";
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The theme index defaults to "12" when nothing is stored, which selects R.style.Grey
        // below.
        appTheme = getApplication().getSharedPreferences(themePreferences, MODE_PRIVATE).getString("CheckDateFormat","12");


        // Strings outside "0" to "14" match no branch and leave the manifest theme in place.
        // setTheme must run before setContentView so that the inflated views pick up the chosen
        // style.
        if (appTheme.equals("0")) {
            setTheme(R.style.Black);

        } else if (appTheme.equals("1")) {
            setTheme(R.style.Orange);
        } else if (appTheme.equals("2")) {
            setTheme(R.style.Golden);
        } else if (appTheme.equals("3")) {
            setTheme(R.style.LightGreen);
        } else if (appTheme.equals("4")) {
            setTheme(R.style.DarkGreen);
        } else if (appTheme.equals("5")) {
            setTheme(R.style.Red);
        } else if (appTheme.equals("6")) {
            setTheme(R.style.Blue);
        } else if (appTheme.equals("7")) {
            setTheme(R.style.Purple);
        } else if (appTheme.equals("8")) {
            setTheme(R.style.Brown);
        } else if (appTheme.equals("9")) {
            setTheme(R.style.LightBlue);
        } else if (appTheme.equals("10")) {
            setTheme(R.style.Magenta);
        } else if (appTheme.equals("11")) {
            setTheme(R.style.RedOrange);
        } else if (appTheme.equals("12")) {
            setTheme(R.style.Grey);
        } else if (appTheme.equals("13")) {
            setTheme(R.style.Silver);
        } else if (appTheme.equals("14")) {
            setTheme(R.style.LightRed);
        }
        setContentView(R.layout.activity_view_pager_online_acivity);
        mAdView = findViewById(R.id.adView);
        // Four interstitials are each given one load request up front. Both loadInterstitialAd and
        // mInterstitialAd use the more_interstitial unit, and only loadInterstitialAd is requested
        // again later, in onPageSelected.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        loadInterstitialAd = new InterstitialAd(this);
        loadInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        loadInterstitialAd.loadAd(adRequest1);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);
        shareinterstitialAd = new InterstitialAd(this);
        shareinterstitialAd.setAdUnitId(getResources().getString(R.string.share_interstitial));
        AdRequest adRequest3 = new AdRequest.Builder().build();
        shareinterstitialAd.loadAd(adRequest3);
        rateInterstitialAd = new InterstitialAd(this);
        rateInterstitialAd.setAdUnitId(getResources().getString(R.string.rate_interstitial));
        AdRequest adRequest4 = new AdRequest.Builder().build();
        rateInterstitialAd.loadAd(adRequest4);
         // The shared ImageLoader must be initialised before download() or PromotionTask reads its
         // disk cache or displays images.
         ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
         ImageLoader.getInstance().init(configuration);
         mViewPager = findViewById(R.id.pager);
         share = findViewById(R.id.share);
        useAS = findViewById(R.id.dwonload);
        star = findViewById(R.id.star);
        imageView = findViewById(R.id.imageloader);
        // This view is only a hidden target that PromotionTask loads the promotion image into, so
        // the image reaches the loader's cache without being seen.
        imageView.setVisibility(View.INVISIBLE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow this enables is routed to onSupportNavigateUp, which runs the same exit
        // logic as the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
          ConnectivityManager mgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = mgr.getActiveNetworkInfo();
        // Connectivity is sampled once here, and the page listener below reuses this snapshot
        // rather than checking again.
        boolean isConnected = (net != null && net.isConnectedOrConnecting());
        CheckArraylist.incrementAdshow();
        Log.d("yes5", "" + CheckArraylist.getAdshow());
        // The counter is incremented on every open of this screen; at 13 the cache and promotion
        // flags reset and secondPromotion switches the promotion query to the second name.
        if(CheckArraylist.getAdshow() == 13) {
           CheckArraylist.setCachecheck(0);
           CheckArraylist.setPromotioncheck(0);
            secondPromotion =1;
        }
        // For example, the fourth open of this screen while online with the cache flag at 0 starts
        // the task. Setting the flag to 1 right away keeps later opens from starting it again
        // until the flag is reset at 13.
        if(CheckArraylist.getAdshow() > 3 && CheckArraylist.getCachecheck() ==0 && isConnected) {
            Log.d("yes5","entry");
            new PromotionTask().execute();
             CheckArraylist.setCachecheck(1);
        }
        // The adapter and every index lookup below share this one list, so the pager positions and
        // designs indices line up.
        designs = data.getModelImages();
        pageViewAdopter = new ADopterViewPagerOnline(ViewPagerOnlineAcivity.this,designs);
        Log.d("check", "" + pageViewAdopter.getCount());
        mViewPager.setAdapter(pageViewAdopter);
          // key1 must be a decimal string within designs's bounds; otherwise parseInt or get throws
          // and the screen does not open.
          int posDetail = Integer.parseInt(getIntent().getStringExtra("key1"));
        Log.d("check458",""+posDetail);


        Log.d("check458",""+designs.size());
        // The page listener is added only after setCurrentItem, so it does not run for the opening
        // page, and that page's id and view report are set up here directly.
        id = designs.get(posDetail).getId();
         if(isConnected) {
            viewReport = new ViewReport().execute();
        }
        mViewPager.setCurrentItem(posDetail);
          Log.d("kay2",""+mViewPager.getCurrentItem());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int check=0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("1st","1st");
                try {
                    ModelImage mitem = designs.get(position);
                    imageUrl = mitem.getImage();
                    position1=position;
                    checkstaron=0;
                    // A failing query is swallowed here, and detailsesList then keeps whatever
                    // value it already had.
                    designDao = getHelper().getDesignDao();
                    detailsesList = designDao.queryForEq("image url",imageUrl);
                }catch (Exception e){

                }
                // The star state is chosen from the first matching row: fav true gives state 1,
                // fav false gives state 2, and no row gives state 3.
                if(detailsesList.size()>0){
                    DesignDetails designDetails2=detailsesList.get(0);
                    if(designDetails2.fav){
                        checkstaron=1;
                        star.setBackgroundResource(R.drawable.ys);
                    }else{
                        checkstaron=2;
                        star.setBackgroundResource(R.drawable.ws);
                    }
                }
                else{
                    checkstaron=3;
                    star.setBackgroundResource(R.drawable.ws);
                }

                // Each scroll callback installs a fresh click listener in place of the previous
                // one, so the listener in effect closes over the latest position and imageUrl.
                star.setOnClickListener(new View.OnClickListener() {
                    @Override
                   public void onClick(View v) {
                         // When the rate ad is ready, the click only shows it, and the same toggle
                         // then runs from the rate ad's onAdClosed handler. This file makes no
                         // load request for it other than the one in onCreate.
                         if(rateInterstitialAd.isLoaded()){
                                rateInterstitialAd.show();
                         }

                        else{

                            // An existing favourite is turned off by updating every row with this
                            // image url to fav false. The row and its file are kept, so turning it
                            // back on needs no new download.
                            if (checkstaron==1){
                                try{
                                    designDao = getHelper().getDesignDao();
                                    UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                                    updateBuilder.where().eq("image url",imageUrl);
                                    updateBuilder.updateColumnValue("fav", false);
                                    updateBuilder.update();
                                    star.setBackgroundResource(R.drawable.ws);
                                    checkstaron=2;
                                    Toast.makeText(ViewPagerOnlineAcivity.this,"Remove To Favourite List",Toast.LENGTH_SHORT).show();
                                }catch (Exception e){
                                }

                            }
                            else if (checkstaron==2) {
                                try{
                                    designDao = getHelper().getDesignDao();
                                    UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                                    detailsesList = designDao.queryForEq("image url", imageUrl);
                                    // If the stored file no longer decodes, the image is
                                    // downloaded again and the new path is saved together with
                                    // fav. If that download also fails, nothing is changed and no
                                    // toast is shown.
                                    String img_dir= detailsesList.get(0).imageaddress;
                                    Bitmap bm3 = BitmapFactory.decodeFile(img_dir);

                                    if(bm3 == null){
                                        String path = download(imageUrl);
                                        bm3 = BitmapFactory.decodeFile(path);
                                        if(bm3!=null){
                                            updateBuilder.where().eq("image url",imageUrl);
                                            updateBuilder.updateColumnValue("fav", true);
                                            updateBuilder.updateColumnValue("image address", path);
                                            updateBuilder.update();
                                            star.setBackgroundResource(R.drawable.ys);
                                            checkstaron=1;
                                            Toast.makeText(ViewPagerOnlineAcivity.this,"Add To Favourite List",Toast.LENGTH_SHORT).show();
                                        }
                                    } else{
                                        updateBuilder.where().eq("image url",imageUrl);
                                        updateBuilder.updateColumnValue("fav", true);
                                        updateBuilder.update();
                                        star.setBackgroundResource(R.drawable.ys);
                                        checkstaron=1;
                                        Toast.makeText(ViewPagerOnlineAcivity.this,"Add To Favourite List",Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.d("key3",""+e);
                                }

                            }
                            else if(checkstaron==3){
                                // With no row yet, the row is created only after a successful
                                // download, so a failed fetch leaves the state at 3 and the next
                                // tap tries again.
                                String path = download(imageUrl);
                                Bitmap bm2 = BitmapFactory.decodeFile(path);
                                if(bm2!=null){
                                    DesignDetails designDetails2 = new DesignDetails();
                                    // This uses the position captured by the scroll callback that
                                    // installed this listener.
                                    designDetails2.imageurl = designs.get(position).getImage();
                                    designDetails2.fav = true;
                                    designDetails2.imageaddress = path;
                                    try {
                                        getHelper().getDesignDao().create(designDetails2);
                                    }catch (Exception e){
                                    }
                                    star.setBackgroundResource(R.drawable.ys);
                                    checkstaron=1;
                                    Toast.makeText(ViewPagerOnlineAcivity.this,"Add To Favourite List",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onPageSelected(int position) {
                  Log.d("2nd","2nd");
                // The selected page's id replaces the old one before a new view report is started
                // for it.
                ModelImage mItem = designs.get(position);
                id = mItem.getId();
                // isConnected is the value captured in onCreate, so whenever this branch runs,
                // viewReport was already started there and is not null.
                if(isConnected) {
                    viewReport.cancel(true);
                    viewReport = new ViewReport().execute();
                }
                // Only page indices divisible by 17 trigger an ad, for example 0, 17 and 34, while
                // 16 and 18 do not.
                if(position%17==0){
                    Log.d("check","yes");
                     if(loadInterstitialAd.isLoaded()){
                        Toast.makeText(ViewPagerOnlineAcivity.this,"AD Loading",Toast.LENGTH_SHORT).show();
                        Log.d("check","yes2");
                        // The Handler posts to this main thread, and the 1200 ms delay lets the
                        // toast show before the ad covers the screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadInterstitialAd.show();
                            }
                        }, 1200);

                    }
                    // A new request is made on every qualifying page, whether or not an ad was
                    // shown, so a later multiple of 17 can show one again.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    loadInterstitialAd.loadAd(adRequest);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("3rd","3rd");
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The banner is hidden for the rest of this screen once the user shares.
                mAdView.setVisibility(View.GONE);

                // A loaded ad takes the place of the share, and mInterstitialAd's onAdClosed then
                // performs the same share steps.
                if(mInterstitialAd.isLoaded()){

                    mAdView.setVisibility(View.GONE);
                    mInterstitialAd.show();
                }
                else{

                    mAdView.setVisibility(View.GONE);
                    // The image is taken from the pager's current item, not from the imageUrl kept
                    // by the scroll handler.
                    String imagename = designs.get(mViewPager.getCurrentItem()).getImage();
                    String path = null;
                    try {
                        designDao = getHelper().getDesignDao();
                        detailsesList = designDao.queryForEq("image url",imagename);
                        Log.d("bit",""+imagename);
                    }catch (Exception e){
                    }
                    // A known row supplies the stored file path. Otherwise the image is downloaded
                    // and a row is created with fav false, so the star moves to state 2 and later
                    // toggles update that row instead of inserting another.
                    if(detailsesList.size() > 0){
                        Log.d("bit",""+detailsesList.size());
                        DesignDetails designDetails2 =detailsesList.get(0);
                        path=designDetails2.imageaddress;
                    }else{
                        path = download(imagename);
                        DesignDetails designDetails2 =new DesignDetails();
                        designDetails2.imageurl =imagename;
                        designDetails2.fav = false;
                        designDetails2.imageaddress = path;
                        checkstaron=2;
                        try {
                            getHelper().getDesignDao().create(designDetails2);
                        }catch (Exception e){
                        }
                    }
                    try {
                        Bitmap bm3 = BitmapFactory.decodeFile(path);
                        // A stored path that no longer decodes, such as a deleted file, is fixed
                        // by downloading again and saving the new path on the row.
                        if(bm3 == null){
                              path = download(imagename);
                            UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                            updateBuilder.where().eq("image url",imagename);
                            updateBuilder.updateColumnValue("image address",path);
                            updateBuilder.update();
                            bm3 = BitmapFactory.decodeFile(path);
                        } if(bm3 != null) {
                            // Without permission on Android 6 and above the check requests it and
                            // returns false, so this tap shares nothing and the user has to tap
                            // again after granting.
                            if (isStoragePermissionGranted()) {

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.TITLE, "title");
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                // Each share inserts a new MediaStore entry and writes the bitmap
                                // into it as a quality-100 JPEG, so repeated shares add repeated
                                // gallery images.
                                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
                                    bm3.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                                } catch (Exception e) {
                                    System.err.println(e.toString());
                                    // Leaves the click handler without opening the chooser when
                                    // the image could not be written.
                                    return;
                                }
                                // The text extra carries the store page address built from this
                                // app's package name, sent along with the image stream.
                                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(Intent.createChooser(share, "Share Image"));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

        });
        useAS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loaded shareinterstitialAd replaces this save, and its onAdClosed below then
                // runs the same save steps.
                if(shareinterstitialAd.isLoaded()){
                    mAdView.setVisibility(View.GONE);
                    shareinterstitialAd.show();
                }
                else{
                    mAdView.setVisibility(View.GONE);
                    String imagename = designs.get(mViewPager.getCurrentItem()).getImage();
                    String path = null;
                    try {
                        designDao = getHelper().getDesignDao();
                        detailsesList = designDao.queryForEq("image url",imagename);
                    }catch (Exception e){
                    }
                    // The lookup and row creation work as in the share path, so a row created here
                    // starts with fav false and sets the star state to 2.
                    if(detailsesList.size() > 0){
                        DesignDetails designDetails2 =detailsesList.get(0);
                        path=designDetails2.imageaddress;
                    }else{
                        path = download(imagename);
                        DesignDetails designDetails2 =new DesignDetails();
                        designDetails2.imageurl =imagename;
                        designDetails2.fav = false;
                        designDetails2.imageaddress = path;
                        checkstaron=2;
                        try {
                            getHelper().getDesignDao().create(designDetails2);
                        }catch (Exception e){
                        }
                    }

                    try {
                        Bitmap bm3 = BitmapFactory.decodeFile(path);
                        if(bm3 == null){
                            path = download(imagename);
                            // From KitKat on, the single saved file is passed to the media
                            // scanner. Earlier versions instead broadcast a media-mounted intent
                            // for the whole external storage directory.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                 Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri.fromFile(new File(path));
                                intent.setData(contentUri);
                                ViewPagerOnlineAcivity.this.sendBroadcast(intent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                                ViewPagerOnlineAcivity.this.sendBroadcast(intent);
                            }
                            UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                            updateBuilder.where().eq("image url",imagename);
                            updateBuilder.updateColumnValue("image address",path);
                            updateBuilder.update();
                            // The toast shows the saved file's absolute path so the user can find
                            // it.
                            Toast.makeText(ViewPagerOnlineAcivity.this,""+path,Toast.LENGTH_LONG).show();
                        } else {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                Log.d("ali","yea");
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri.fromFile(new File(path));
                                intent.setData(contentUri);
                                ViewPagerOnlineAcivity.this.sendBroadcast(intent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                                ViewPagerOnlineAcivity.this.sendBroadcast(intent);
                            }
                            Toast.makeText(ViewPagerOnlineAcivity.this,""+path,Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                    }
                }
            }
        });

        // Runs the star toggle after the rate ad closes. It reads the imageUrl and position1
        // fields, which hold the page last reported by onPageScrolled.
        rateInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (checkstaron==1){
                    try{
                        designDao = getHelper().getDesignDao();
                        UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                        updateBuilder.where().eq("image url",imageUrl);
                        updateBuilder.updateColumnValue("fav", false);
                        updateBuilder.update();
                        star.setBackgroundResource(R.drawable.ws);
                        checkstaron=2;
                        Toast.makeText(ViewPagerOnlineAcivity.this,"Remove To Favourite List",Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                    }

                }

                else if (checkstaron==2) {
                    try{
                        designDao = getHelper().getDesignDao();
                        UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                        detailsesList = designDao.queryForEq("image url", imageUrl);
                        String img_dir= detailsesList.get(0).imageaddress;
                        Bitmap bm3 = BitmapFactory.decodeFile(img_dir);

                        if(bm3 == null){
                            String path = download(imageUrl);
                            bm3 = BitmapFactory.decodeFile(path);

                            if(bm3!=null){
                                updateBuilder.where().eq("image url",imageUrl);
                                updateBuilder.updateColumnValue("fav", true);
                                updateBuilder.updateColumnValue("image address", path);
                                updateBuilder.update();
                                star.setBackgroundResource(R.drawable.ys);
                                checkstaron=1;
                                Toast.makeText(ViewPagerOnlineAcivity.this,"Add To Favourite List",Toast.LENGTH_SHORT).show();
                            }
                        } else{
                            updateBuilder.where().eq("image url",imageUrl);
                            updateBuilder.updateColumnValue("fav", true);
                            updateBuilder.update();
                            star.setBackgroundResource(R.drawable.ys);
                            checkstaron=1;
                            Toast.makeText(ViewPagerOnlineAcivity.this,"Add To Favourite List",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.d("key3",""+e);
                    }

                }
                else if(checkstaron==3){
                    String path = download(imageUrl);
                    Bitmap bm2 = BitmapFactory.decodeFile(path);
                    if(bm2!=null){
                        DesignDetails designDetails2 = new DesignDetails();
                        designDetails2.imageurl = designs.get(position1).getImage();
                        designDetails2.fav = true;
                        designDetails2.imageaddress = path;
                        try {
                            getHelper().getDesignDao().create(designDetails2);
                        }catch (Exception e){
                        }
                        star.setBackgroundResource(R.drawable.ys);
                        checkstaron=1;
                        Toast.makeText(ViewPagerOnlineAcivity.this,"Add To Favourite List",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Does the share that was deferred when the share button showed this ad, using the page
        // current when the ad closes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                String imagename = designs.get(mViewPager.getCurrentItem()).getImage();
                String path = null;
                try {
                    designDao = getHelper().getDesignDao();
                    detailsesList = designDao.queryForEq("image url",imagename);
                    Log.d("bit",""+imagename);
                }catch (Exception e){
                }
                if(detailsesList.size() > 0){
                    Log.d("bit",""+detailsesList.size());
                    DesignDetails designDetails2 =detailsesList.get(0);
                    path=designDetails2.imageaddress;
                }else{
                    path = download(imagename);
                    DesignDetails designDetails2 =new DesignDetails();
                    designDetails2.imageurl =imagename;
                    designDetails2.fav = false;
                    designDetails2.imageaddress = path;
                    // As in the click path, a new row starts with fav false, so the star state
                    // becomes 2.
                    checkstaron=2;
                    try {
                        getHelper().getDesignDao().create(designDetails2);
                    }catch (Exception e){
                    }
                }
                try {
                    Bitmap bm3 = BitmapFactory.decodeFile(path);
                    if(bm3 == null){
                        path = download(imagename);
                        UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                        updateBuilder.where().eq("image url",imagename);
                        updateBuilder.updateColumnValue("image address",path);
                        updateBuilder.update();
                        bm3 = BitmapFactory.decodeFile(path);
                    } if(bm3 != null) {
                        if (isStoragePermissionGranted()) {

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/jpeg");
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.TITLE, "title");
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
                                bm3.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                            } catch (Exception e) {
                                System.err.println(e.toString());
                                return;
                            }
                            share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(share, "Share Image"));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // Does the save that was deferred when useAS showed this ad: it finds or downloads the
        // file, then has the media store index it and shows its path.
        shareinterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                  Log.d("yesss","yesss");
                String imagename = designs.get(mViewPager.getCurrentItem()).getImage();
                String path = null;
                try {
                    designDao = getHelper().getDesignDao();
                    detailsesList = designDao.queryForEq("image url",imagename);
                }catch (Exception e){
                }
                if(detailsesList.size() > 0){
                    DesignDetails designDetails2 =detailsesList.get(0);
                    path=designDetails2.imageaddress;
                }else{
                    path = download(imagename);
                    DesignDetails designDetails2 =new DesignDetails();
                    designDetails2.imageurl =imagename;
                    designDetails2.fav = false;
                    designDetails2.imageaddress = path;
                    checkstaron=2;
                    try {
                        getHelper().getDesignDao().create(designDetails2);
                    }catch (Exception e){
                    }
                }

                try {
                    Bitmap bm3 = BitmapFactory.decodeFile(path);
                    if(bm3 == null){
                        path = download(imagename);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                              Log.d("ali","yea");
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(new File(path));
                            intent.setData(contentUri);
                            ViewPagerOnlineAcivity.this.sendBroadcast(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                            ViewPagerOnlineAcivity.this.sendBroadcast(intent);
                        }
                        UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                        updateBuilder.where().eq("image url",imagename);
                        updateBuilder.updateColumnValue("image address",path);
                        updateBuilder.update();
                        Toast.makeText(ViewPagerOnlineAcivity.this,""+path,Toast.LENGTH_LONG).show();
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            Log.d("ali","yea");
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(new File(path));
                            intent.setData(contentUri);
                            ViewPagerOnlineAcivity.this.sendBroadcast(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                            ViewPagerOnlineAcivity.this.sendBroadcast(intent);
                        }
                        Toast.makeText(ViewPagerOnlineAcivity.this,""+path,Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                }
            }
        });

    }




    /**
     * Copies the image at the given URL into a folder named after the app in public external
     * storage and returns the copy's absolute path. The path is returned even when nothing was
     * written, for example when permission is missing, the stream is null or an exception is
     * swallowed. Callers therefore detect failure by BitmapFactory.decodeFile returning null for
     * it.
     */
    String download(String image) {

        String foldername = getString(R.string.app_name);
        File folder = Environment.getExternalStoragePublicDirectory(foldername);
        // mkdirs creates any missing parent directories as well, and its result is not checked. If
        // it fails, the later FileOutputStream throws and the catch below swallows the error.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The name comes from the current millisecond time, so each call writes a new file, and
        // saving the same image twice leaves two copies.
        File copy = new File(folder, System.currentTimeMillis() + ".jpg");
        String copyPath = copy.getAbsolutePath();
        InputStream inputStream = null;
        try {
            if (isStoragePermissionGranted()) {
                // The image loader's disk cache is used first so an image already shown is not
                // fetched again; the network is used only on a cache miss, off the main thread.
                File imageFile = ImageLoader.getInstance().getDiscCache().get(image);
                if (imageFile != null && imageFile.exists()) {
                    inputStream = new FileInputStream(imageFile);
                } else {
                    inputStream = fetch(getApplication(), image);

                }
                 // A null stream leaves the copy unwritten, and the caller still receives its
                 // path.
                 if(inputStream==null)
                {
                    return copyPath;
                }
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(copy);
                    IoUtils.copyStream(inputStream, outputStream, null);
                } finally {
                    try{
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return copyPath;
    }
    /**
     * Reads the image at url on a worker thread, since Android refuses the network on the main
     * thread, and gives its bytes once they are all read; the caller waits for them.
     */
    static InputStream fetch(final Context context, final String url) throws Exception {
        // The whole response is buffered in memory before it is returned, so the stream handed
        // back no longer depends on the connection.
        FutureTask<InputStream> fetch = new FutureTask<>(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream stream = new BaseImageDownloader(context).getStream(url, null)) {
                    IoUtils.copyStream(stream, bytes, null);
                }
                return new ByteArrayInputStream(bytes.toByteArray());
            }
        });
        // A new thread is started for each call, and get blocks the calling thread, the UI thread
        // when called from a click, until the read finishes. An exception thrown inside call comes
        // out of get wrapped in an ExecutionException.
        new Thread(fetch).start();
        return fetch.get();
    }

    /**
     * Returns true when writing to external storage is allowed. On Android 6 and above a missing
     * grant starts the system request with code 1 and returns false at once, without waiting for
     * the user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted");
                return true;
            } else {
                Log.v(TAG,"Permission is revoked");
                // The user's answer arrives later in onRequestPermissionsResult, which only logs
                // it, so no action that was blocked is retried automatically.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        try {
            // An empty result array, as happens when the request is cancelled, throws here and is
            // swallowed by the catch.
            if(grantResults[0]== PackageManager.PERMISSION_GRANTED){

                Log.v(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the helper on first use and reuses it afterwards, so each instance takes exactly one
     * helper reference, which onDestroy releases.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released only if it was opened, and the field is cleared so a second
        // release is not attempted.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
    @Override
    public void onBackPressed() {
        // designs is cleared so the list is not kept once the screen leaves.
        designs=null;
        Log.d("yes5", "yes");
        ConnectivityManager mgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = mgr.getActiveNetworkInfo();
        boolean isConnected = (net != null && net.isConnectedOrConnecting());
        // A report still in progress is cancelled, but only when the device is online now and a
        // report was started.
        if(isConnected && viewReport != null) {
            viewReport.cancel(true);
        }
        int check = CheckArraylist.getPromotioncheck();
        int check2 = CheckArraylist.getCachecheck();
        Log.d("yes5", "ty" + check2);
        // The promotion page opens only when all of these hold: the promotion image finished
        // loading (cache flag 2), the promotion flag is still 0, a link exists, it does not match
        // this app's package name, the device is online, it is not "yes", and an image URL exists.
        // String.matches treats its argument as a regular expression and requires the whole link
        // to match.
        if (check2 == 2) {
            Log.d("yes5", "entry" + check2);
            if (check == 0) {
                Log.d("yes5", "entry2" + check+link);
                if (link != null && !link.matches("" + getPackageName()) && isConnected) {
                    Log.d("chechr",""+link);
                    if(!link.matches("yes")&& img!=null) {
                        Intent intent = new Intent(ViewPagerOnlineAcivity.this, PromotionAcvity.class);
                        intent.putExtra("link", link);
                        intent.putExtra("img", img);
                        startActivity(intent);

                    }
                }
            }
        }
        // finish and the super call close this screen whether or not the promotion page was
        // started.
        ViewPagerOnlineAcivity.this.finish();
        super.onBackPressed();
    }
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85","yes");
        // Returning true marks the up navigation as handled, after the back logic has run.
        onBackPressed();
        return true;
    }

    /**
     * Background request that reports a view of the design whose id is in the id field. The reply
     * is only logged, and nothing on screen depends on it.
     */
    private class ViewReport extends AsyncTask<String, Void, Void> {
        boolean checkLogin=false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(String... arg0) {
            ServiceHandler sh = new ServiceHandler();
            // The id is read from the field when the background work runs, so it is the id of the
            // page selected at that moment.
            String jsonStr = sh.makeServiceCall(BuildConfig.view+"?%20id="+id, 2);
            Log.e("JSON", "" + jsonStr);
            Log.e("idImage",id);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("check","yes");
            Log.d("check","yes"+id);
        }
    }
    /**
     * Removes this app's cache directory and everything under it, and ignores any failure.
     */
    public static void deleteCache(Context context ) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { }
    }

    /**
     * Deletes a file, or a directory after deleting its children depth first. For example, with
     * files a and b inside, it deletes a, then b, then the directory and returns true. If b cannot
     * be deleted, it returns false at once and the directory stays. It also returns false for null
     * or for a path that is neither a file nor a directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false; }}
            return dir.delete(); }
        else if(dir!= null && dir.isFile()) {
            return dir.delete(); }
        else{
            return false;
        }
    }
    public void clearApplicationData() {
        File cacheDirectory = getCacheDir();
        // The parent of the cache directory is the app's own data directory, and every entry in it
        // except "lib" is deleted recursively.
        File applicationDirectory = new File( cacheDirectory.getParent() );
        if( applicationDirectory.exists() ) {
            String[] fileNames = applicationDirectory.list();
            for( String fileName : fileNames ) {
                if( !fileName.equals( "lib" ) ) {
                    deleteDir( new File(applicationDirectory, fileName ) );
                    Log.i( "TAG", "File /data/data/APP_PACKAGE/" + fileName + " DELETED" );
                }
            }
        }
    }
    /**
     * Looks up a promotion by name on the promotion server, stores its link and image URL in the
     * static fields, and preloads the image into the hidden image view. When the image has loaded,
     * the cache flag becomes 2, and that is what allows onBackPressed to open the promotion page.
     */
    class PromotionTask extends AsyncTask<String,String, String> {
        JSONObject jsonp = new JSONObject();
        JSONArray jsonA = null;
        JSONParser jsonF = null;
        /**
         * Memory and disk caching are both on, so the preloaded promotion image is already cached
         * when the promotion page later shows it.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.drawable.nc_opt)
                .showImageOnLoading(R.color.color_preloader_start)
                .build();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... param) {
            jsonF = new JSONParser();
            jsonp = new JSONObject();
            String promotionPackageName = getString(R.string.promotionname);
            String promotionPackage = getString(R.string.promotionname1);
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            String jsonUrl = BuildConfig.promotionurl;
            // secondPromotion is set only when the open counter reached 13, which switches the
            // query from the first promotion name to the second.
            if(secondPromotion==1){
                params1.add(new BasicNameValuePair("name", promotionPackage));
            }else {
                params1.add(new BasicNameValuePair("name", promotionPackageName));
            }
            ServiceHandler sh = new ServiceHandler();
            String jsonStr1 = sh.makeServiceCall(jsonUrl,1,params1);
            Log.d("check85",""+jsonUrl);
            Log.d("check85",""+jsonStr1);


            try {
                // Only the first object of the returned array is used. A reply that is not a JSON
                // array, is empty, or lacks "link" or "image" ends in the catch. If "link" was
                // read but "image" is missing, the new link is paired with an img from an earlier
                // run.
                jsonA = new JSONArray(jsonStr1);
                jsonp = jsonA.getJSONObject(0);
                Log.d("yes5",""+jsonp);
                link  = jsonp.getString("link");
                img = jsonp.getString("image");
                Log.d("check85",""+link);
                Log.d("check85",""+img);
                imageLoader.displayImage(img, imageView, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Setting the cache flag to 2 marks the promotion image as ready. A failed
                        // load never sets it, so back navigation then does not open the promotion
                        // page.
                        CheckArraylist.setCachecheck(2);
                        Log.d("yes5", "" + CheckArraylist.getCachecheck());
                    }
                });


            } catch (Exception je) {

                je.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("yes5",""+link+img);
        }
    }

}
