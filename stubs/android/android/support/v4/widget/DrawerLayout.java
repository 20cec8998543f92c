// Stand-in for the support library's DrawerLayout: the child laid out with gravity start is the
// drawer, over the content. Opening shows it at once, and it counts as open (isDrawerOpen, and
// onDrawerOpened for the listeners) once it has settled, as the real one does after its slide.
// Closing hides it at once.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    private static final int SETTLE_MILLIS = 250;
    private final List<DrawerListener> listeners = new ArrayList<>();
    private View drawer;
    private boolean opened;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY && (gravity & Gravity.START) == Gravity.START) {
                drawer = child;
                drawer.setVisibility(GONE);
            }
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /**
     * The gravity is ignored in this stub; the real layout checks the drawer with that gravity.
     */
    public boolean isDrawerOpen(int gravity) {
        return opened;
    }

    public void openDrawer(int gravity) {
        if (drawer == null || drawer.getVisibility() == VISIBLE) {
            return;
        }
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerSlide(drawer, 1f);
        }
        // onDrawerStateChanged is never called in this stub, unlike the real layout.
        postDelayed(() -> {
            if (drawer.getVisibility() == VISIBLE && !opened) {
                opened = true;
                for (DrawerListener listener : new ArrayList<>(listeners)) {
                    listener.onDrawerOpened(drawer);
                }
            }
        }, SETTLE_MILLIS);
    }

    public void closeDrawer(int gravity) {
        if (drawer == null || drawer.getVisibility() != VISIBLE) {
            return;
        }
        drawer.setVisibility(GONE);
        opened = false;
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerSlide(drawer, 0f);
            listener.onDrawerClosed(drawer);
        }
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}
