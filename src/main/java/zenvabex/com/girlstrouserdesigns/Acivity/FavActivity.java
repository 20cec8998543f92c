/*
 * Shows the user's favourite designs in a swipeable pager and lets them remove, share or "set as"
 * the current one. The pager's pages are built in onCreate: first bitmaps decoded from bundled
 * drawable resources held in the shared CheckArraylist list, then bitmaps decoded from files
 * recorded in the ORMLite design table for each online URL in the launching intent. Each of the
 * three buttons either shows its own interstitial ad, with the real action deferred to that ad's
 * onAdClosed listener, or acts at once when no ad is loaded. A removal edits either the shared
 * bundled list or the database "fav" column, then relaunches the favourites grid and closes this
 * screen. The bundled list is written to a private file on stop and on destroy, and the database
 * helper, created on first use, is released on destroy.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import zenvabex.com.girlstrouserdesigns.Check.CheckArraylist;
import zenvabex.com.girlstrouserdesigns.Momery.ImageViewTouchViewPager;
import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.adopter.AdopterFavViewPager;
import zenvabex.com.girlstrouserdesigns.data.DatabaseHelper;
import zenvabex.com.girlstrouserdesigns.data.DesignDetails;
import zenvabex.com.girlstrouserdesigns.model.ModelFileRead;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class FavActivity extends AppCompatActivity {
    /**
     * Bundled favourites. Its size is the boundary every handler uses to tell bundled pages from
     * online pages.
     */
    ArrayList<ModelFileRead> modelFileReads = new ArrayList<>();
    /**
     * Holds the bundled favourites list that removals edit and that onStop and onDestroy write to
     * PicFile.txt.
     */
    CheckArraylist checkArraylist = new CheckArraylist();
    /**
     * Page bitmaps in pager order: bundled designs first, then one per online URL. An entry is
     * null where no database row matched or the stored file could not be read.
     */
    ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    /**
     * Online image URLs from the intent. Index i shows on page modelFileReads.size() + i.
     */
    ArrayList<String> urlonline = new ArrayList<>();
    ImageViewTouchViewPager mViewPager;
    Bitmap myLogo;
    AdopterFavViewPager adopterFavViewPager;
    public Button backButton;
    Button star, share, useAS;
    public String appTheme;
    String pckgename;
    /**
     * Name of the SharedPreferences file that stores the theme code read in onCreate.
     */
    public String themePreferences = "CurrDateFormat";
    /**
     * Each button has its own ad. This one is shown by the share button, shareinterstitialAd by
     * the set-as button, and rateInterstitialAd by the remove button.
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd shareinterstitialAd;
    InterstitialAd rateInterstitialAd;
    /**
     * Created by getHelper on first use and released in onDestroy.
     */
    private DatabaseHelper databaseHelper = null;
    /**
     * Assigned in onCreate's online loop and again in the set-as handlers. The remove handlers use
     * whatever value was last assigned.
     */
    private Dao<DesignDetails, Integer> designDao;
    private List<DesignDetails> detailsesList;
    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved value is a string code from "0" to "14". A missing preference defaults to
        // "12", which selects Grey. Any other string matches no branch, so the theme from the
        // manifest stays. setTheme must run before setContentView, which is why this chain comes
        // before the layout is inflated.
        appTheme = getApplication().getSharedPreferences(themePreferences, MODE_PRIVATE).getString("CheckDateFormat", "12");
        if (appTheme.equals("0")) {
            setTheme(R.style.Black);
        } else if (appTheme.equals("1")) {
            setTheme(R.style.Orange);
        } else  if (appTheme.equals("2")) {
            setTheme(R.style.Golden);
        } else  if (appTheme.equals("3")) {
            setTheme(R.style.LightGreen);
        } else  if (appTheme.equals("4")) {
            setTheme(R.style.DarkGreen);
        } else  if (appTheme.equals("5")) {
            setTheme(R.style.Red);
        } else  if (appTheme.equals("6")) {
            setTheme(R.style.Blue);
        } else  if (appTheme.equals("7")) {
            setTheme(R.style.Purple);
        } else  if (appTheme.equals("8")) {
            setTheme(R.style.Brown);
        } else  if (appTheme.equals("9")) {
            setTheme(R.style.LightBlue);
        } else  if (appTheme.equals("10")) {
            setTheme(R.style.Magenta);
        } else  if (appTheme.equals("11")) {
            setTheme(R.style.RedOrange);
        } else  if (appTheme.equals("12")) {
            setTheme(R.style.Grey);
        } else  if (appTheme.equals("13")) {
            setTheme(R.style.Silver);
        } else  if (appTheme.equals("14")) {
            setTheme(R.style.LightRed);
        }


        // Only OutOfMemoryError is caught here. If decoding the page bitmaps exhausts memory,
        // setup stops early, leaving the pager without an adapter and the buttons without
        // listeners. Other exceptions still propagate out of onCreate.
        try {
            setContentView(R.layout.activity_fav);
            String Topic = getString(R.string.Nofication_Topic);
            FirebaseMessaging.getInstance().subscribeToTopic(Topic);
            String Topic1 = getString(R.string.Nofication_Topic1);
            FirebaseMessaging.getInstance().subscribeToTopic(Topic1);
            // All three interstitials are requested up front. No loadAd call follows any show() in
            // this class.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
            AdRequest mAdRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(mAdRequest);

            shareinterstitialAd = new InterstitialAd(this);
            shareinterstitialAd.setAdUnitId(getResources().getString(R.string.share_interstitial));
            AdRequest shareAdRequest = new AdRequest.Builder().build();
            shareinterstitialAd.loadAd(shareAdRequest);

            rateInterstitialAd = new InterstitialAd(this);
            rateInterstitialAd.setAdUnitId(getResources().getString(R.string.rate_interstitial));
            AdRequest rateAdRequest = new AdRequest.Builder().build();
            rateInterstitialAd.loadAd(rateAdRequest);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

                // The up arrow enabled here is handled by onSupportNavigateUp. The action bar's
                // own title is hidden.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle("Favourite");

            pckgename = getApplication().getPackageName();
            mViewPager = findViewById(R.id.pager);
            share = findViewById(R.id.share);
            useAS = findViewById(R.id.dwonload);
            star = findViewById(R.id.star);

            Intent intent = getIntent();

            // key1 is the page to open and must be a decimal integer string. Otherwise parseInt
            // below throws NumberFormatException, which the surrounding catch does not handle.
            String key = intent.getStringExtra("key1");
            String key2 = intent.getStringExtra("onlinesize");
            String key3 = intent.getStringExtra("offlinesize");
            // bitmapurl lists the online favourites in the order their pages follow the bundled
            // ones.
            urlonline = intent.getStringArrayListExtra("bitmapurl");
            Log.d("key5", "" + urlonline.size());
            int key4 = Integer.parseInt(key);
            modelFileReads = checkArraylist.getFileReads();
            // Bundled pages come first: one bitmap per ModelFileRead, decoded from its drawable
            // resource id, so page i shows modelFileReads.get(i) for every i below
            // modelFileReads.size().
            for (int i = 0; i < modelFileReads.size(); i++) {
                ModelFileRead modelFileRead = modelFileReads.get(i);
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), modelFileRead.getImgid());
                bitmapArrayList.add(bitmap);
                Log.d("key5", "" + bitmapArrayList.size());
            }

            // One bitmap per online URL, looked up by the "image url" column. Only the first
            // matching row is used. If no row exists, get(0) throws and the catch adds a null
            // bitmap, so the bundled/online index mapping stays aligned for later entries.
            for (int j = 0; j < urlonline.size(); j++) {
                try {
                    designDao = getHelper().getDesignDao();

                    detailsesList = designDao.queryForEq("image url", urlonline.get(j));

                    DesignDetails details = detailsesList.get(0);
                    Bitmap bitmap1 = BitmapFactory.decodeFile(details.imageaddress);
                    Log.d("kay6", details.imageaddress + bitmap1);
                    bitmapArrayList.add(bitmap1);
                } catch (Exception e) {
                    bitmapArrayList.add(null);
                }


            }

            // The adapter receives the combined list, so the page count equals the bundled count
            // plus the URL count. For example, with 3 bundled and 2 online entries, key1 "4" opens
            // the second online design.
            adopterFavViewPager = new AdopterFavViewPager(this, bitmapArrayList);
            mViewPager.setAdapter(adopterFavViewPager);
            mViewPager.setCurrentItem(key4);

            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When the rate ad is ready it is shown, and the confirmation dialog is built
                    // later in its onAdClosed listener. Otherwise the same dialog is shown at
                    // once.
                    if (rateInterstitialAd.isLoaded()) {
                        rateInterstitialAd.show();

                    } else {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FavActivity.this);

                        // set dialog message
                        alertDialogBuilder
                                .setMessage("Are you sure, You Removed Design to Fauourite List?")
                                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The current page is read when "yes" is pressed. Pages
                                        // below the bundled count are removed by index from the
                                        // shared list. Later pages map back to a URL by
                                        // subtracting that count, so page 5 with 3 bundled entries
                                        // uses urlonline.get(2).
                                        if (mViewPager.getCurrentItem() < modelFileReads.size()) {
                                            checkArraylist.getFileReads().remove(mViewPager.getCurrentItem());
                                        } else {
                                            int currentpos = mViewPager.getCurrentItem() - modelFileReads.size();
                                            String urlString = urlonline.get(currentpos);

                                            try {

                                                // designDao is only assigned inside the
                                                // onCreate loop. If urlonline was empty or getHelper
                                                // failed, this is null and the exception is
                                                // swallowed, so the design stays a favourite.
                                                UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                                                // set the criteria like you would a QueryBuilder
                                                updateBuilder.where().eq("image url", urlString);
                                                // update the value of your field(s)
                                                updateBuilder.updateColumnValue("fav", false);
                                                // Sets fav to false on every row whose image url
                                                // equals this page's URL. Any exception from
                                                // building or running the update is ignored.
                                                updateBuilder.update();

                                            } catch (Exception e) {

                                            }


                                        }

                                        // A new grid screen is started, the instance returned by
                                        // gridViewFavActivity.getInstance() is finished (any
                                        // exception there is ignored), and this pager closes. Its
                                        // bitmap list is therefore never shown again after a
                                        // removal.
                                        Intent intent = new Intent(FavActivity.this, gridViewFavActivity.class);
                                        startActivity(intent);
                                        try {
                                            gridViewFavActivity.getInstance().finish();
                                        } catch (Exception e) {

                                        }
                                        finish();

                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();
                        Log.d("kay1", "" + mViewPager.getCurrentItem());
                    }

                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The share button shows mInterstitialAd when it is ready. The share itself
                    // then runs in that ad's onAdClosed listener.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();

                    } else {

                        // Online pages whose lookup failed hold null here. compress then throws
                        // inside the try, the catch prints the error and returns before any
                        // chooser opens.
                        Bitmap bitmap = bitmapArrayList.get(mViewPager.getCurrentItem());
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpeg");
                        // Each share creates a new MediaStore image row titled "title" and writes
                        // a full-quality JPEG (quality 100) into it. The row's content URI is sent
                        // below as EXTRA_STREAM, with a store link for this package as EXTRA_TEXT.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "title");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        // insert can return null. openOutputStream then throws, the catch prints
                        // it, and no chooser is started.
                        Uri uri = FavActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        try (OutputStream outstream = FavActivity.this.getContentResolver().openOutputStream(uri)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                        } catch (Exception e) {
                            System.err.println(e.toString());
                            return;
                        }
                        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+pckgename);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share Image"));

                    }

                }
            });

            useAS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The set-as button shows shareinterstitialAd when it is ready, and the action
                    // runs in that ad's onAdClosed listener.
                    if (shareinterstitialAd.isLoaded()) {
                        shareinterstitialAd.show();

                    } else {

                        // Only bundled pages use this bitmap, because they have no file on disk
                        // yet. Online pages reuse the file path stored in the database.
                        Bitmap image = bitmapArrayList.get(mViewPager.getCurrentItem());

                        // When the permission is missing, isStoragePermissionGranted starts a
                        // request and returns false. This tap then does nothing, and the user must
                        // tap again after granting.
                        if (isStoragePermissionGranted()) {
                            if (mViewPager.getCurrentItem() < modelFileReads.size()) {
                                String applicationFolderName = getString(R.string.app_name); //Folder name which you want to create into the Gellary.
                                // getExternalStoragePublicDirectory with this folder name resolves
                                // to the same path as this root. The mkdirs call therefore gives
                                // the file opened below an existing parent folder.
                                String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + applicationFolderName;
                                File myDir = new File(root);
                                Log.d("kay4", "" + root);
                                if (!myDir.exists()) {
                                    myDir.mkdirs();
                                }
                                // The name comes from the current time in milliseconds, so each
                                // tap writes a new file rather than overwriting an earlier one.
                                String timeStamp = String.valueOf(System.currentTimeMillis());  // Time in Milliseconds
                                File f = new File(Environment.getExternalStoragePublicDirectory(applicationFolderName).getAbsolutePath() //File path with file name
                                        + "/" + timeStamp + ".jpg");
                                Log.d("kay4", "" + f);
                                String pathOfImage = f.getAbsolutePath(); // Full path of image with .jpg
                                try (FileOutputStream outputStream = new FileOutputStream(f)) { //Write Output File to Stream
                                    // Saved at JPEG quality 50, half the quality used by the share
                                    // path. A failed write prints the error and returns before any
                                    // chooser opens.
                                    image.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);// Image file will be compress
                                    outputStream.flush();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                Uri uri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // Code that requires API 24
                                    uri = FileProvider.getUriForFile(FavActivity.this.getApplication(), FavActivity.this.getApplication().getPackageName() + ".my.package.name.provider", f);
                                } else {
                                    // Code is called on older version
                                    uri = Uri.fromFile(new File(pathOfImage));
                                }
                                intent.setDataAndType(uri, "image/*");
                                intent.putExtra("mimeType", "image/*");
                                // The read grant lets the chosen app open the content URI. Without
                                // it, the app cannot read the FileProvider URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent, "Set Image As"));
                            } else {
                                Log.d("aliche", "yes");

                                // The index into urlonline is the page minus the bundled count,
                                // matching the order used when the bitmaps were built.
                                int currentpos = mViewPager.getCurrentItem() - modelFileReads.size();

                                String urlString = urlonline.get(currentpos);


                                try {

                                    // The DAO is fetched again here, and the first row with this
                                    // URL supplies imageaddress. An empty result makes get(0)
                                    // throw, and the catch below only logs it, as it does for a
                                    // FileProvider error.
                                    designDao = getHelper().getDesignDao();
                                    List<DesignDetails> designDetailsArrayList = designDao.queryForEq("image url", urlString);
                                    DesignDetails designDetails = designDetailsArrayList.get(0);
                                    String pathOfImage = designDetails.imageaddress;
                                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                    Uri uri;
                                    File file = new File(pathOfImage);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // Code that requires API 24
                                        uri = FileProvider.getUriForFile(FavActivity.this.getApplication(), FavActivity.this.getApplication().getPackageName() + ".my.package.name.provider", file);
                                    } else {
                                        // Code is called on older version
                                        uri = Uri.fromFile(new File(pathOfImage));
                                    }
                                    intent.setDataAndType(uri, "image/*");
                                    intent.putExtra("mimeType", "image/*");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(intent, "Set Image As"));
                                } catch (Exception e) {
                                    Log.d("aliche", "yes" + e);
                                }


                            }
                        }

                    }

                }

            });
            // Deferred share: after the share button's ad is dismissed, this repeats the button's
            // direct share steps. That includes returning early when the page bitmap is null or
            // the stream cannot be opened.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // The page is read when the ad closes, not when the button was tapped. If the
                    // pager moved meanwhile, the newly shown page is shared.
                    Bitmap bitmap = bitmapArrayList.get(mViewPager.getCurrentItem());
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "title");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = FavActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream outstream = FavActivity.this.getContentResolver().openOutputStream(uri)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    } catch (Exception e) {
                        System.err.println(e.toString());
                        return;
                    }
                    share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+pckgename);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share Image"));
                }
            });

            // Deferred remove: after the rate ad closes, the same confirmation dialog as the
            // remove button is built and shown. The page is read only when the user answers "yes".
            rateInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {


                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FavActivity.this);

                    // set dialog message
                    alertDialogBuilder
                            .setMessage("Are you sure, You Removed Design to Fauourite List?")
                            .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Same mapping as the direct remove path. A bundled index is
                                    // removed from the shared list. Otherwise the URL at page
                                    // minus bundled count loses its fav flag.
                                    if (mViewPager.getCurrentItem() < modelFileReads.size()) {
                                        checkArraylist.getFileReads().remove(mViewPager.getCurrentItem());
                                    } else {
                                        int currentpos = mViewPager.getCurrentItem() - modelFileReads.size();
                                        String urlString = urlonline.get(currentpos);

                                        try {

                                            UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                                            // set the criteria like you would a QueryBuilder
                                            updateBuilder.where().eq("image url", urlString);
                                            // update the value of your field(s)
                                            updateBuilder.updateColumnValue("fav", false);
                                            updateBuilder.update();

                                        } catch (Exception e) {

                                        }


                                    }

                                    // As on the direct path, the grid is relaunched, its previous
                                    // instance finished and this screen closed.
                                    Intent intent = new Intent(FavActivity.this, gridViewFavActivity.class);
                                    startActivity(intent);
                                    try {
                                        gridViewFavActivity.getInstance().finish();
                                    } catch (Exception e) {

                                    }
                                    finish();

                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();
                    Log.d("kay1", "" + mViewPager.getCurrentItem());
                }

            });

            // Deferred set-as after the set-as button's ad closes. It checks storage permission
            // again and then follows the same bundled or online branches as the button.
            shareinterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    Bitmap image = bitmapArrayList.get(mViewPager.getCurrentItem());
                    if (isStoragePermissionGranted()) {
                        // Bundled page: it is compressed to a new timestamp-named JPEG in the
                        // public folder named after the app, then offered through
                        // ACTION_ATTACH_DATA.
                        if (mViewPager.getCurrentItem() < modelFileReads.size()) {
                            String applicationFolderName = getString(R.string.app_name); //Folder name which you want to create into the Gellary.
                            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + applicationFolderName;
                            File myDir = new File(root);
                            Log.d("kay4", "" + root);
                            if (!myDir.exists()) {
                                myDir.mkdirs();
                            }
                            String timeStamp = String.valueOf(System.currentTimeMillis());  // Time in Milliseconds
                            File f = new File(Environment.getExternalStoragePublicDirectory(applicationFolderName).getAbsolutePath() //File path with file name
                                    + "/" + timeStamp + ".jpg");
                            Log.d("kay4", "" + f);
                            String pathOfImage = f.getAbsolutePath(); // Full path of image with .jpg
                            try (FileOutputStream outputStream = new FileOutputStream(f)) { //Write Output File to Stream
                                image.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);// Image file will be compress
                                outputStream.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // Code that requires API 24
                                uri = FileProvider.getUriForFile(FavActivity.this.getApplication(), FavActivity.this.getApplication().getPackageName() + ".my.package.name.provider", f);
                            } else {
                                // Code is called on older version
                                uri = Uri.fromFile(new File(pathOfImage));
                            }
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent, "Set Image As"));
                        } else {
                            Log.d("aliche", "yes");

                            // Page minus bundled count: page 3 with 2 bundled designs gives
                            // urlonline.get(1).
                            int currentpos = mViewPager.getCurrentItem() - modelFileReads.size();

                            String urlString = urlonline.get(currentpos);


                            try {

                                // Like the button path, the DAO is fetched here, and a missing row
                                // or a FileProvider error is only logged.
                                designDao = getHelper().getDesignDao();
                                List<DesignDetails> designDetailsArrayList = designDao.queryForEq("image url", urlString);
                                DesignDetails designDetails = designDetailsArrayList.get(0);
                                String pathOfImage = designDetails.imageaddress;
                                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                Uri uri;
                                File file = new File(pathOfImage);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // Code that requires API 24
                                    uri = FileProvider.getUriForFile(FavActivity.this.getApplication(), FavActivity.this.getApplication().getPackageName() + ".my.package.name.provider", file);
                                } else {
                                    // Code is called on older version
                                    uri = Uri.fromFile(new File(pathOfImage));
                                }
                                intent.setDataAndType(uri, "image/*");
                                intent.putExtra("mimeType", "image/*");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent, "Set Image As"));
                            } catch (Exception e) {
                                Log.d("aliche", "yes" + e);
                            }


                        }
                    }

                }
            });

        } catch (OutOfMemoryError e) {
            // Reached when setup runs out of memory. The activity stays open with whatever setup
            // finished before the error.
            Log.d("key5", "" + e);
        }


    }



    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is held. On API 23 and later, a missing grant
     * starts a runtime request with request code 1 and returns false at once, without waiting for
     * the answer. Below 23 the install-time grant is assumed.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * Only logs a granted result; the set-as action that asked for the permission is not retried.
     * If the request is interrupted, the arrays can be empty, and the resulting index exception is
     * swallowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {

        // Rewrites PicFile.txt from the shared bundled list, one image resource id per line.
        // MODE_PRIVATE replaces the earlier contents, so an empty list leaves an empty file.
        // onStop runs the same write.
        try {

            ArrayList<ModelFileRead> fileReads = checkArraylist.getFileReads();
            Log.d("key4", "" + fileReads.size());
            OutputStreamWriter fout = new OutputStreamWriter(getApplication().openFileOutput("PicFile.txt", Context.MODE_PRIVATE));

            for (int i = 0; i < fileReads.size(); i++) {
                ModelFileRead text = fileReads.get(i);
                Log.d("key4", "" + text.getImgid());
                fout.write(text.getImgid() + "");
                fout.write("\n");
            }

            fout.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }

        // The helper is released only if getHelper created one. The field is then cleared so no
        // later getHelper call returns the released helper.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

        super.onDestroy();


    }

    @Override
    protected void onStop() {

        // Writing here as well keeps the file current each time the screen leaves view, since a
        // process may be ended after onStop without onDestroy running. After a removal, the saved
        // list already reflects the edit.
        try {

            ArrayList<ModelFileRead> fileReads = checkArraylist.getFileReads();
            Log.d("key4", "" + fileReads.size());
            OutputStreamWriter fout = new OutputStreamWriter(getApplication().openFileOutput("PicFile.txt", Context.MODE_PRIVATE));

            for (int i = 0; i < fileReads.size(); i++) {
                ModelFileRead text = fileReads.get(i);
                Log.d("key4", "" + text.getImgid());
                fout.write(text.getImgid() + "");
                fout.write("\n");
            }

            fout.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }

        super.onStop();
    }

    /**
     * Creates the ORMLite helper on first call and caches it in databaseHelper. Every DAO lookup
     * in this class goes through here, and onDestroy releases the same instance.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }


    /**
     * The toolbar's up arrow acts exactly like the back button. Returning true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }
}
