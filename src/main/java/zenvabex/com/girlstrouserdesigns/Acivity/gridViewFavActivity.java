/*
 * Shows the user's favourite designs in a grid that mixes images bundled as resources with images
 * saved from the web. onCreate applies the stored theme, then calls getdata, which reads the
 * favourite rows through the ORMLite DAO and decodes each row's saved file, downloading the file
 * again through download when it will not decode. Those bitmaps go to dataonline and their URLs to
 * datastring, always in pairs. AsyncCaller then scales the resource images from CheckArraylist and
 * the saved bitmaps into data1 and hands data1 to the GridViewFav adapter. A tap opens FavActivity
 * with the position and list sizes, and onDestroy releases the database helper.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.IoUtils;

import zenvabex.com.girlstrouserdesigns.Check.CheckArraylist;
import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.adopter.GridViewFav;
import zenvabex.com.girlstrouserdesigns.data.DatabaseHelper;
import zenvabex.com.girlstrouserdesigns.data.DesignDetails;
import zenvabex.com.girlstrouserdesigns.model.ModelFileRead;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class gridViewFavActivity extends AppCompatActivity  {


    ProgressBar linlaHeaderProgress;
    GridView gridView;
    GridViewFav gridViewAdopter;
    ArrayList<ModelFileRead> data = new ArrayList<>();
    ArrayList<Bitmap> data1 = new ArrayList<Bitmap>();
    ArrayList<Bitmap> dataonline = new ArrayList<Bitmap>();
    TextView empty;
    public Button backButton;
    private Dao<DesignDetails, Integer> designDao;
    private List<DesignDetails> detailsesList;
    static  gridViewFavActivity sp;
    ArrayList<String> datastring = new ArrayList<>();
    private DatabaseHelper databaseHelper = null;

    public String appTheme;
    public String themePreferences = "CurrDateFormat";

    @SuppressLint("ResourceAsColor")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme code is read from the preference file named by themePreferences under the key
        // "CheckDateFormat"; with nothing stored the default "12" picks Grey, and any value
        // outside "0" to "14" leaves the manifest theme in place.
        SharedPreferences preferences = getApplication().getSharedPreferences(themePreferences, MODE_PRIVATE);
        appTheme = preferences.getString("CheckDateFormat", "12");

        // setTheme has to run before setContentView inflates the layout, or the chosen style does
        // not apply to the views.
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
        try {
            // Static handle returned by getInstance(); onDestroy clears it.
            sp = this;
            setContentView(R.layout.activity_grid_view_fav);
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The image loader is set up with default settings here because download later looks
            // up its disc cache.
            imageLoader.init(ImageLoaderConfiguration.createDefault(getApplication()));
            final AdView mAdView = findViewById(R.id.adView);

            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            gridView = findViewById(R.id.grid_view);
            linlaHeaderProgress = findViewById(R.id.pbHeaderProgress);
            empty = findViewById(R.id.emptytext);
            // This is the shared list held by CheckArraylist, not a copy, so it holds whatever
            // that class was last given.
            data = CheckArraylist.getFileReads();
            Toolbar toolbar = findViewById(R.id.toolbar);

            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle("Favourite");


            // getdata() runs on the UI thread and may wait for images downloaded on a worker thread
            // before the grid task starts.
            try {
                getdata();
            } catch (Exception e) {

            }

            // The task is started only after getdata has returned, so dataonline is complete
            // before doInBackground walks it.
            new AsyncCaller().execute();
            // The list counts as empty only when there are no resource entries and no favourite
            // decoded or downloaded; the task still runs and its onPostExecute hides the bar
            // again.
            if (data.size() == 0 && datastring.size() == 0)

            {
                linlaHeaderProgress.setVisibility(ProgressBar.GONE);
                empty.setText("Favourite List is Empty");
            }

            // data1 is still being filled by the background task here, so its size is read on a
            // tap, which the grid takes only once the task has set its adapter.
            int offlinesize = data.size();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent(gridViewFavActivity.this, FavActivity.class);
                    // The position is sent as a string; grid positions below offlinesize are
                    // resource images, and higher positions follow the order of datastring.
                    intent.putExtra("key1", "" + position);
                    intent.putExtra("offlinesize", offlinesize);
                    intent.putExtra("onlinesize", data1.size());
                    intent.putStringArrayListExtra("bitmapurl", datastring);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Runs the scaling off the UI thread; the progress bar is visible from onPreExecute until
     * onPostExecute sets the adapter.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            linlaHeaderProgress.setVisibility(ProgressBar.VISIBLE);

            //this method will be running on UI thread


        }

        @Override
        protected Void doInBackground(Void... params) {

            // scale every offline and online image down to a third of its size


            for (int i = 0; i < data.size(); ++i) {
                ModelFileRead dataFile = data.get(i);
                // getImgid is used as a drawable resource id of this app.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        dataFile.getImgid());
                // Arguments go height first: a 600 by 900 image gives newHeight 300 and newWidth
                // 200; integer division means a 601 wide image gets width 200.
                Bitmap resizedBitmap = getResizedBitmap(bitmap, bitmap.getHeight() / 3, bitmap.getWidth() / 3);

                // data1 is appended from the worker thread; the grid's tap reads its size later.
                data1.add(resizedBitmap);
            }
            for (int i = 0; i < dataonline.size(); ++i) {

                Bitmap dataFile = dataonline.get(i);

                Bitmap resizedBitmap = getResizedBitmap(dataFile, dataFile.getHeight() / 3, dataFile.getWidth() / 3);

                data1.add(resizedBitmap);
                Log.d("check", "" + i);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            //this method will be running on UI thread

            linlaHeaderProgress.setVisibility(ProgressBar.GONE);


            // data1 holds all the resource images first and then all the saved ones, and the tap
            // handler relies on this order.
            gridViewAdopter = new GridViewFav(gridViewFavActivity.this, data1);
            gridView.setAdapter(gridViewAdopter);
        }
    }

    /**
     * Exceptions from the query or inside the loop are caught, which ends the loop; rows handled
     * before the failure stay in the lists.
     */
    void getdata() {
        try {
            designDao = getHelper().getDesignDao();
            // Only rows whose "fav" column is true are loaded.
            detailsesList = designDao.queryForEq("fav",true);
            for (int i = 0; i < detailsesList.size(); ++i) {
                DesignDetails detailsbook = detailsesList.get(i);
                String path = detailsbook.imageaddress;
                String imageUrl = detailsbook.imageurl;
                Bitmap dataFile = BitmapFactory.decodeFile(path);
                Log.d("kay3", "" + dataFile);
                Log.d("kay3url", "" + path);
                // decodeFile gives null when the file is missing or can't be decoded as an image.
                if (dataFile == null)
                {Log.d("kay3inside", "" + dataFile);
                    // local copy is missing, fetch it again from the stored url
                    Log.d("kay3", "" + imageUrl);
                    // download returns a path even when the copy failed, so a failed fetch shows
                    // up as a null decode below and the row is left out of both lists.
                    String filename = download(imageUrl);
                    Log.d("kay3", "" + filename);
                    dataFile = BitmapFactory.decodeFile(filename);
                    Log.d("kay3", "" + dataFile);
                    if (dataFile != null) {
                        dataonline.add(dataFile);
                        datastring.add(imageUrl);
                        Log.d("kye3", "" + filename);
                        try {
                            // Every row with this URL gets the new file path, so the next load
                            // decodes the local copy instead of downloading again; a failed update
                            // is ignored and the bitmap is still shown.
                            UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
                            updateBuilder.where()
                                    .eq("image url", imageUrl);
                            updateBuilder.updateColumnValue("image address", filename);
                            updateBuilder.update();
                        } catch (Exception e) {
                        }
                    }
                }
                else {dataonline.add(dataFile);
                datastring.add(imageUrl);}}

        } catch (Exception e) {

        }
    }

    /**
     * Each scale factor is target size over current size, so for a 600 wide image and newWidth 200
     * the x scale is 0.333; filtering is off when the scaled bitmap is built.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / (float) width;
        float scaleHeight = ((float) newHeight) / (float) height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // RECREATE THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Saves the image at url under a folder named after the app name in public external storage,
     * using the current time in milliseconds as the file name, and returns that path whether or
     * not anything was written.
     */
    String download(String url) {
        //create destination directory
        InputStream is = null;
        OutputStream os = null;
        String path;
        String root = getString(R.string.app_name);
        File myDir = Environment.getExternalStoragePublicDirectory(root);
        File file;
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        file = new File(myDir, System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();

        try {
            try {
                // A copy already in the image loader's disc cache is used first, so no network
                // fetch is needed for it.
                File cacheFile = ImageLoader.getInstance().getDiscCache().get(url);
                if (cacheFile != null && cacheFile.exists()) { // Image found in disc
                    is = new FileInputStream(cacheFile);

                } else { // Image not found in disc cache, download it off the main thread
                    is = ViewPagerOnlineAcivity.fetch(getApplication(), url);
                }
                // With no stream, no file is created, and the returned path will not decode.
                if (is == null)
                    return path;
                os = new FileOutputStream(file);
                IoUtils.copyStream(is, os, null);
                return path;
            } finally {
                // The input stream is closed here and the output stream in the outer finally, so
                // both close even when the copy throws.
                if (is != null)
                    is.close();
            }
        } catch (Exception e) {

        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (Exception e) {

            }
        }

        return path;
    }

    /**
     * The helper is got only once per activity and stays cached, which keeps the helper count at
     * one per activity for the matching release in onDestroy.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper =
                    OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle is cleared only if it still points to this instance, so a newer instance
        // already stored is kept.
        if (sp == this)
            sp = null;

        // Releasing and clearing the field keeps each helper got in getHelper released just once.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button; returning true marks the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {

        Log.d("check85", "yes");

        onBackPressed();

        return true;
    }

    /**
     * Returns null before any instance is created and after the last stored one is destroyed.
     */
    public static gridViewFavActivity getInstance()
    {
       return sp;
    }

}
