/*
 * BaseAdapter for the favourites grid over decoded bitmaps: each cell is an ImageView showing one
 * bitmap. getView reuses a recycled cell when the grid offers one and always sets that position's
 * bitmap, so a reused cell never keeps an earlier image.
 */
package zenvabex.com.girlstrouserdesigns.adopter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The favourites grid: one thumbnail each.
 */
public class GridViewFav extends BaseAdapter {
    private final Context context;
    private final ArrayList<Bitmap> bitmaps;

    public GridViewFav(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; it is not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView must be an ImageView, which holds because this method only ever
        // returns ImageViews.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Lets the cell's bounds follow the bitmap's aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmaps.get(position));
        return imageView;
    }
}
