/*
 * Pager adapter over bitmaps that are already decoded: each page is a new ImageView showing one
 * bitmap, so no loader or network is involved. The view returned by instantiateItem is the pager's
 * key object, which is why isViewFromObject compares identity and destroyItem removes it.
 */
package zenvabex.com.girlstrouserdesigns.adopter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The favourites viewer's pages: each favourite's bitmap.
 */
public class AdopterFavViewPager extends PagerAdapter {
    private final Context context;
    private final ArrayList<Bitmap> bitmaps;

    public AdopterFavViewPager(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The list's bitmap is shared with the view, so the same Bitmap object may also be shown
        // by the favourites grid.
        imageView.setImageBitmap(bitmaps.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
