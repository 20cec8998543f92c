/*
 * Lets the user pick one of fifteen colour themes and applies the choice by restarting the app.
 * onCreate reads the stored theme index from SharedPreferences and maps it to a style before
 * inflating the layout. Tapping the dateFormat row opens a dialog whose buttons each write a new
 * index. After writing, a button sets schduledRestart and calls onResume, which clears the flag
 * and relaunches the package's launch activity with CLEAR_TOP. The settings screen then finishes.
 * Any screen that reads the same file and key, such as WebprivcyActivity, picks up the new index
 * the next time it is created.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.j256.ormlite.dao.Dao;

import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.data.DatabaseHelper;
import zenvabex.com.girlstrouserdesigns.data.UrlDetails;

import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    public LinearLayout dateFormat;
    public Button backButton;
    public Toolbar toolbar;
    public LinearLayout helpMe;
    /**
     * Set only by a theme button just before it calls onResume. onResume checks and clears it, so
     * each choice causes one relaunch, and an ordinary resume with the flag false does nothing
     * extra.
     */
    public Boolean schduledRestart = false;
    /**
     * The SharedPreferences file name that holds the theme index. Other screens read the same
     * file, so changing it loses the saved theme.
     */
    public String themePreferences = "CurrDateFormat";
    /**
     * Holds the index string, "0" to "14", that a theme button is about to store. It is read only
     * by the putString call in the same listener.
     */
    public String themeSelected;
    /**
     * Kept as a string because the preference is stored with putString and compared with equals.
     */
    public String appTheme;
    private List<UrlDetails> detailsesList;
    private Dao<UrlDetails, Integer> urlDao;
    static long resize;
    private DatabaseHelper databaseHelper = null;

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "12" when nothing has been saved yet, so a first run gets the Grey style.
        // The index must be read and applied here, before setContentView, because a theme set
        // after the views are inflated does not restyle them.
        appTheme = this.getApplication().getSharedPreferences(themePreferences, Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        // Maps the index to a style; for example, a stored "6" selects R.style.Blue. A value
        // outside "0" to "14" matches no branch, so setTheme is not called and the activity keeps
        // its existing theme.
        if (appTheme.equals("0")) {
            this.setTheme(R.style.Black);
        } else if (appTheme.equals("1")) {
            this.setTheme(R.style.Orange);
        } else if (appTheme.equals("2")) {
            this.setTheme(R.style.Golden);
        } else if (appTheme.equals("3")) {
            this.setTheme(R.style.LightGreen);
        } else if (appTheme.equals("4")) {
            this.setTheme(R.style.DarkGreen);
        } else if (appTheme.equals("5")) {
            this.setTheme(R.style.Red);
        } else if (appTheme.equals("6")) {
            this.setTheme(R.style.Blue);
        } else if (appTheme.equals("7")) {
            this.setTheme(R.style.Purple);
        } else if (appTheme.equals("8")) {
            this.setTheme(R.style.Brown);
        } else if (appTheme.equals("9")) {
            this.setTheme(R.style.LightBlue);
        } else if (appTheme.equals("10")) {
            this.setTheme(R.style.Magenta);
        } else if (appTheme.equals("11")) {
            this.setTheme(R.style.RedOrange);
        } else if (appTheme.equals("12")) {
            this.setTheme(R.style.Grey);
        } else if (appTheme.equals("13")) {
            this.setTheme(R.style.Silver);
        } else if (appTheme.equals("14")) {
            this.setTheme(R.style.LightRed);
        }

        // Inflated only after setTheme, so the views resolve their attributes from the chosen
        // style.
        setContentView(R.layout.activity_settings);
        this.dateFormat = this.findViewById(R.id.dateFormat);

        // setSupportActionBar must run before the display calls below, because getSupportActionBar
        // only returns this toolbar's action bar after it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow. Pressing it goes through onSupportNavigateUp at the end of the
        // class.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Settings");

        // Each tap builds a new dialog and inflates a fresh copy of the button layout, so all
        // listeners below are attached again on every click.
        this.dateFormat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final AlertDialog.Builder dateformat = new AlertDialog.Builder(SettingsActivity.this);
                dateformat.setTitle("Choose Application Theme");
                // Inflated with a null parent; the dialog takes the view as its content once
                // setView is called.
                final View mView = SettingsActivity.this.getLayoutInflater().inflate(R.layout.item_date_format, null);
                Button mBlackTheme = mView.findViewById(R.id.blackTheme);
                Button mOrangeTheme = mView.findViewById(R.id.orangeTheme);
                Button mGoldenTheme = mView.findViewById(R.id.goldenTheme);
                Button mLightGreenTheme = mView.findViewById(R.id.lightGreenTheme);
                Button mDarkGreenTheme = mView.findViewById(R.id.darkGreenTheme);
                Button mRedTheme = mView.findViewById(R.id.redTheme);
                Button mBlueTheme = mView.findViewById(R.id.blueTheme);
                Button mPurpleTheme = mView.findViewById(R.id.purpleTheme);
                Button mBrownTheme = mView.findViewById(R.id.brownTheme);
                Button mLightBlueTheme = mView.findViewById(R.id.lightBlueTheme);
                Button mMagentaTheme = mView.findViewById(R.id.magentaTheme);
                Button mRedOrangeTheme = mView.findViewById(R.id.redOrangeTheme);
                Button mGreyTheme = mView.findViewById(R.id.greyTheme);
                Button mSilverTheme = mView.findViewById(R.id.silverTheme);
                Button mLightRedTheme = mView.findViewById(R.id.lightRedTheme);



                // The fifteen buttons live in this custom view, so the dialog has no list items of
                // its own. Only the Cancel button is added through the builder.
                dateformat.setView(mView);

                // Every theme button follows the same steps in this order: store its index, set
                // the restart flag, call onResume so the relaunch starts right away, then finish
                // this screen. Black stores "0".
                mBlackTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "0";
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background. The relaunched activity therefore reads the new value
                        // even if the disk write has not finished.
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        // The flag must be true before the direct onResume call; otherwise that
                        // call would only run super.onResume and return without relaunching.
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        // Finishing removes the settings screen, so Back from the relaunched
                        // activity does not return to it.
                        SettingsActivity.this.finish();
                    }
                });

                // Orange stores "1". It differs from the black listener only in the stored index.
                mOrangeTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "1";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });


                // Golden stores "2", which onCreate maps back to R.style.Golden on the next
                // creation.
                mGoldenTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "2";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Light green stores "3", matching the R.style.LightGreen branch in onCreate.
                mLightGreenTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "3";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Dark green stores "4", matching R.style.DarkGreen.
                mDarkGreenTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "4";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Red stores "5", matching R.style.Red.
                mRedTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "5";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Blue stores "6", matching R.style.Blue.
                mBlueTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "6";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Purple stores "7", matching R.style.Purple.
                mPurpleTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "7";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Brown stores "8", matching R.style.Brown.
                mBrownTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "8";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Light blue stores "9", matching R.style.LightBlue.
                mLightBlueTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "9";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Magenta stores "10", matching R.style.Magenta. The comparison is on whole
                // strings, so "10" never matches the "1" branch.
                mMagentaTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "10";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Red-orange stores "11", matching R.style.RedOrange.
                mRedOrangeTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "11";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Grey stores "12", the same value onCreate uses when nothing is saved.
                mGreyTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "12";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Silver stores "13", matching R.style.Silver.
                mSilverTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "13";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Light red stores "14", the highest index onCreate recognises.
                mLightRedTheme.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsActivity.this.themeSelected = "14";
                        SharedPreferences.Editor editor = SettingsActivity.this.getApplicationContext().getSharedPreferences(SettingsActivity.this.themePreferences, Context.MODE_PRIVATE).edit();
                        editor.putString("CheckDateFormat", SettingsActivity.this.themeSelected);
                        editor.apply();
                        SettingsActivity.this.schduledRestart = true;
                        SettingsActivity.this.onResume();
                        SettingsActivity.this.finish();
                    }
                });

                // Cancel closes the dialog without touching the preference or the flag, so the
                // current theme stays.
                dateformat.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

                // Nothing is written until one of the theme buttons is pressed.
                dateformat.show();
            }
        });


    }

    /**
     * Runs on every resume as usual, but only acts when a theme button has set the flag just
     * before calling it.
     */
    protected void onResume() {
        super.onResume();
        if (this.schduledRestart) {
            // Cleared before the intent is started so that a later, ordinary resume does not
            // relaunch again.
            this.schduledRestart = false;
            // Resolves at run time the package's main entry activity, the one the launcher starts.
            Intent mStartActivity = this.getBaseContext().getPackageManager().getLaunchIntentForPackage(this.getBaseContext().getPackageName());
            // With CLEAR_TOP, if the launch activity is already in the task, it and the activities
            // above it are finished, and a new instance is created that runs onCreate and reads
            // the new theme. Otherwise the activity is simply started.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(mStartActivity);
        }
    }

    //This method is called when the up button is pressed. It behaves like the back button.
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        onBackPressed();
        // Returning true reports that up navigation was handled, so the support library takes no
        // further action.
        return true;
    }
}
