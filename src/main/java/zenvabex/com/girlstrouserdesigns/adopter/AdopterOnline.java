/*
 * Adapter for the main grid and writer of the offline cache table. The constructor walks the list
 * it is given once, inserting an UrlDetails row for each design id not yet in the table and
 * copying the id, both categories and the image URL. Binding then shows the views count and loads
 * the image with OPTIONS. The pagers and promotion screens use the same options, so all images go
 * through one memory and disk cache.
 */
package zenvabex.com.girlstrouserdesigns.adopter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.data.DatabaseHelper;
import zenvabex.com.girlstrouserdesigns.data.UrlDetails;
import zenvabex.com.girlstrouserdesigns.model.ModelImage;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The main grid: each design's image with its views count. Every design it is given is also kept
 * in the cache table, once per id, so that its category can be shown offline.
 */
public class AdopterOnline extends RecyclerView.Adapter<AdopterOnline.ViewHolder> {
    /** Images are kept on disk too: the offline start and the viewer's save read that cache. */
    public static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * Held by reference, so clear() also empties the list the caller passed in.
     */
    private final ArrayList<ModelImage> modelImages;

    public AdopterOnline(Context context, ArrayList<ModelImage> modelImages, boolean isPopular) {
        this.modelImages = modelImages;
        // The helper comes from OpenHelperManager's shared count; releaseHelper in finally
        // balances it even when a query or insert throws.
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        try {
            Dao<UrlDetails, Integer> urlDao = helper.getUrlDao();
            for (ModelImage modelImage : modelImages) {
                // A lookup on the "id" column before each insert: for a list with ids "5", "7",
                // "5", rows for 5 and 7 are created and the second 5 finds the first and is
                // skipped, as are ids stored by an earlier start.
                if (urlDao.queryForFieldValuesArgs(Collections.singletonMap("id", modelImage.getId())).isEmpty()) {
                    UrlDetails urlDetails = new UrlDetails();
                    urlDetails.id = modelImage.getId();
                    urlDetails.child1 = modelImage.getChild1();
                    urlDetails.child2 = modelImage.getChild2();
                    urlDetails.imageurl = modelImage.getImage();
                    urlDao.create(urlDetails);
                }
            }
        } catch (Exception e) {
            // A failure stops caching at that design, but the adapter is still built and shows the
            // whole list.
            Log.d("cache", "" + e);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    public void clear() {
        modelImages.clear();
        // Without the notify call, RecyclerView would keep binding positions that no longer exist
        // in the list.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelImage modelImage = modelImages.get(position);
        // The count is shown as the server sent it: "120" becomes "120 views".
        holder.views.setText(modelImage.getViews() + " views");
        ImageLoader.getInstance().displayImage(modelImage.getImage(), holder.image, OPTIONS);
    }

    @Override
    public int getItemCount() {
        return modelImages.size();
    }

    /**
     * Holds the two lookups made once per inflated item, so binding does no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView views;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.design_image);
            views = itemView.findViewById(R.id.design_views);
        }
    }
}
