/*
 * A ViewPager subclass that only passes the context and the layout's attributes to its parent, so
 * layouts can name it.
 */
package zenvabex.com.girlstrouserdesigns.Momery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the design viewers.
 */
public class ImageViewTouchViewPager extends ViewPager {
    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
