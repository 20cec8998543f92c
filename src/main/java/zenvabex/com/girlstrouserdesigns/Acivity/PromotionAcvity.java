/*
 * Shows the promoted app named by the intent that started this screen and sends the user to that
 * app's store page on a tap. onCreate reads the "img" and "link" extras, loads the image through
 * the shared loader with the grid's cache options, and wires the install button to openStore.
 * openStore is static so that Recommend's list reuses the same fallback from the store app to the
 * web page.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.adopter.AdopterOnline;

/**
 * Shows a promoted app's image ("img") and opens the store page of its package ("link").
 */
public class PromotionAcvity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        // The loader singleton must be initialised before displayImage below; this runs on every
        // onCreate, including when another screen has already set it up.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Final because the anonymous click listener captures it; with no "link" extra it is null
        // and the store URL ends in "id=null".
        final String link = getIntent().getStringExtra("link");
        ImageView image = findViewById(R.id.promotionimage);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img"), image, AdopterOnline.OPTIONS);
        Button install = findViewById(R.id.install);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore(PromotionAcvity.this, link);
            }
        });
    }

    /**
     * Opens a package's page in the store app, or in the browser when no app takes the market: link.
     */
    static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The web address carries the same id; this second start is outside the try, so its
            // own failure reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
