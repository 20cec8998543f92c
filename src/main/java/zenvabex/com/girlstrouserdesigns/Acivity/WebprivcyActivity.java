/*
 * Shows the privacy policy in the user's chosen colour theme and offers a button that opens a mail
 * app to send feedback. onCreate reads the theme index shared with SettingsActivity, applies the
 * matching style, then chooses the layout from the "tital" intent extra. getcolor maps the same
 * index to a colour resource, which is used to tint the contact button on older Android versions.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import zenvabex.com.girlstrouserdesigns.R;

public class WebprivcyActivity extends AppCompatActivity {

    /**
     * Must name the same preferences file that SettingsActivity writes, or the theme chosen there
     * would not be seen here.
     */
    public String themePreferences = "CurrDateFormat";
    public String appTheme;

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same default as SettingsActivity: with no stored index, "12" gives the Grey
        // style. The style is applied before any setContentView below.
        this.appTheme = this.getApplication().getSharedPreferences(this.themePreferences, Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        if (this.appTheme.equals("0")) {
            this.setTheme(R.style.Black);
        } else if (this.appTheme.equals("1")) {
            this.setTheme(R.style.Orange);
        } else if (this.appTheme.equals("2")) {
            this.setTheme(R.style.Golden);
        } else if (this.appTheme.equals("3")) {
            this.setTheme(R.style.LightGreen);
        } else if (this.appTheme.equals("4")) {
            this.setTheme(R.style.DarkGreen);
        } else if (this.appTheme.equals("5")) {
            this.setTheme(R.style.Red);
        } else if (this.appTheme.equals("6")) {
            this.setTheme(R.style.Blue);
        } else if (this.appTheme.equals("7")) {
            this.setTheme(R.style.Purple);
        } else if (this.appTheme.equals("8")) {
            this.setTheme(R.style.Brown);
        } else if (this.appTheme.equals("9")) {
            this.setTheme(R.style.LightBlue);
        } else if (this.appTheme.equals("10")) {
            this.setTheme(R.style.Magenta);
        } else if (this.appTheme.equals("11")) {
            this.setTheme(R.style.RedOrange);
        } else if (this.appTheme.equals("12")) {
            this.setTheme(R.style.Grey);
        } else if (this.appTheme.equals("13")) {
            this.setTheme(R.style.Silver);
        } else if (this.appTheme.equals("14")) {
            this.setTheme(R.style.LightRed);
        }

        // The caller must pass this extra. If it is absent, tital is null and the equals call
        // below throws.
        String tital = this.getIntent().getStringExtra("tital");
        this.setTitle(tital);
        // Only the exact, case-sensitive string "privacy policy" gets a layout. Any other title
        // leaves the activity with no content view and no toolbar.
        if(tital.equals("privacy policy")) {
            this.setContentView(R.layout.layout_privacy_policy);


            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle("Privacy Policy");

            Button contact = this.findViewById(R.id.contact);
            // Below API 22 the rounded drawable is tinted in code with the theme colour. From API
            // 22 on, a separate drawable resource is used and no tint is applied here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                Drawable mDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.roundconner, null);
                // getcolor returns a resource id, not a colour value; ContextCompat.getColor turns
                // it into the colour that MainActivity.setTint receives. For example, a stored
                // index of "5" gives R.color.Red.
                mDrawable = MainActivity.setTint(mDrawable, ContextCompat.getColor(this, this.getcolor()));
                Log.d("yachex", "");
                contact.setBackground(mDrawable);
                contact.setTextColor(this.getResources().getColor(R.color.White));
            } else {
                // The text is white in both branches; only the background is chosen differently.
                contact.setTextColor(this.getResources().getColor(R.color.White));
                contact.setBackgroundResource(R.drawable.roundconner1);
            }

            // Each tap builds a new SENDTO intent and wraps it in a chooser, so the user can pick
            // a mail app every time.
            contact.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String email = "feedback@mail.example";
                    Intent selectorIntent = new Intent("android.intent.action.SENDTO");
                    // Only mailto: URIs are offered to SENDTO, so the chooser lists mail apps
                    // only.
                    selectorIntent.setData(Uri.parse("mailto:" + email));
                    Intent emailIntent = Intent.createChooser(selectorIntent, "Send feedback");
                    startActivity(emailIntent);
                }
            });


        }
    }


    /**
     * Returns a colour resource id for the stored theme index, using the same file and key as
     * onCreate. The id starts as R.color.Grey and keeps that value for "12", for a missing entry
     * (which defaults to "12") and for any index outside "0" to "14".
     */
    int getcolor() {
        int color = R.color.Grey;
        String appTheme = this.getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        if (appTheme.equals("0")) {
            color = R.color.Black;
        } else if (appTheme.equals("1")) {
            color = R.color.Orange;
        } else if (appTheme.equals("2")) {
            color = R.color.Golden;
        } else if (appTheme.equals("3")) {
            color = R.color.LightGreen;
        } else if (appTheme.equals("4")) {
            color = R.color.DarkGreen;
        } else if (appTheme.equals("5")) {
            color = R.color.Red;
        } else if (appTheme.equals("6")) {
            color = R.color.Blue;
        } else if (appTheme.equals("7")) {
            color = R.color.Purple;
        } else if (appTheme.equals("8")) {
            color = R.color.Brown;
        } else if (appTheme.equals("9")) {
            color = R.color.LightBlue;
        } else if (appTheme.equals("10")) {
            color = R.color.Magenta;
        } else if (appTheme.equals("11")) {
            color = R.color.RedOrange;
        } else if (!appTheme.equals("12")) {
            if (appTheme.equals("13")) {
                color = R.color.Silver;
            } else if (appTheme.equals("14")) {
                color = R.color.LightRed;
            }
        }

        return color;
    }

    //This method is called when the up button is pressed. It behaves like the back button.
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        onBackPressed();
        // Returning true marks the up press as handled once onBackPressed has run.
        return true;
    }
}
