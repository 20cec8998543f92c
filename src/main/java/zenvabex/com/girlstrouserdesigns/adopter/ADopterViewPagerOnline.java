/*
 * Pager adapter over a list of designs: each page is a new ImageView that the shared loader fills
 * from the design's full image URL using AdopterOnline.OPTIONS. The page's view is also the key
 * object the pager keeps, so isViewFromObject compares identity and destroyItem removes that same
 * view from the container.
 */
package zenvabex.com.girlstrouserdesigns.adopter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import zenvabex.com.girlstrouserdesigns.model.ModelImage;

import java.util.ArrayList;

/**
 * The online viewer's pages: each design's full image, loaded through the disk cache.
 */
public class ADopterViewPagerOnline extends PagerAdapter {
    private final Context context;
    /**
     * Kept by reference, not copied; the caller must call notifyDataSetChanged after changing the
     * list.
     */
    private final ArrayList<ModelImage> modelImages;

    public ADopterViewPagerOnline(Context context, ArrayList<ModelImage> modelImages) {
        this.context = context;
        this.modelImages = modelImages;
    }

    @Override
    public int getCount() {
        return modelImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The load is asynchronous: the empty view is added at once and shows the image when it
        // arrives from memory, disk or network.
        ImageLoader.getInstance().displayImage(modelImages.get(position).getImage(), imageView, AdopterOnline.OPTIONS);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
