/*
 * Fetches the list of promoted apps from the server set in the build config and builds one
 * tappable image per entry. onCreate initialises the image loader, finds the container and starts
 * GetPromotions. The task makes the request on a background thread, then on the main thread parses
 * the reply as a JSON array and appends one inflated ImageView per object. A tap passes the
 * entry's "link" to PromotionAcvity.openStore. Nothing is stored, so each start of the screen
 * fetches the list again.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import zenvabex.com.girlstrouserdesigns.BuildConfig;
import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.adopter.AdopterOnline;
import zenvabex.com.girlstrouserdesigns.json.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the promoted apps, one image each; a tap opens that app's store page.
 */
public class Recommend extends AppCompatActivity {
    /**
     * Set in onCreate before the task starts, so it is non-null when onPostExecute appends to it.
     */
    LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        list = findViewById(R.id.recommendlist);
        new GetPromotions().execute();
    }

    /**
     * The request runs in doInBackground because Android refuses network calls on the main thread;
     * views are touched only in onPostExecute, which runs on the main thread.
     */
    private class GetPromotions extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Sent as the query parameter "name" with the promotionname string; ServiceHandler
            // URL-encodes it and appends it to the URL.
            params.add(new BasicNameValuePair("name", getString(R.string.promotionname)));
            return new ServiceHandler().makeServiceCall(BuildConfig.promotionurl, ServiceHandler.GET, params);
        }

        @Override
        protected void onPostExecute(String json) {
            try {
                // When the request failed, json is null and parsing throws, so the catch below
                // only logs the error and the list stays empty.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws for an object without "link" or "image", which ends the
                    // loop at that entry; images already added stay on screen.
                    final String link = jsonObject.getString("link");
                    // With attachToRoot false, inflate returns the item's root itself, which the
                    // cast requires to be an ImageView; addView below attaches it.
                    ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.item_recommend, list, false);
                    image.setContentDescription(link);
                    ImageLoader.getInstance().displayImage(jsonObject.getString("image"), image, AdopterOnline.OPTIONS);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PromotionAcvity.openStore(Recommend.this, link);
                        }
                    });
                    list.addView(image);
                }
            } catch (Exception e) {
                // Every failure, from the request or from parsing, ends here and is only logged
                // under the tag "recommend".
                Log.d("recommend", "" + e);
            }
        }
    }
}
