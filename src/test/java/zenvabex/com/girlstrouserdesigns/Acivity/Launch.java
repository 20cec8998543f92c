/*
 * Waits until every grid cell on screen has an image, then prints the toolbar title, the two
 * button labels, the column count and each stored design's id, views and image URL. It finishes by
 * drawing the window's decor view into a bitmap and saving that bitmap as a PNG.
 */
package zenvabex.com.girlstrouserdesigns.Acivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

import zenvabex.com.girlstrouserdesigns.Check.data;
import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.model.ModelImage;

/**
 * The start: runs the app from its launcher activity against the design server stand-in, prints
 * what the main screen shows and writes a picture of it to target/screen.png. Surefire's default
 * patterns skip it; run it with mvn -q test -Dtest=Launch.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = startMainLoaded();
        // The condition holds only when each child now laid out in the grid has a drawable in its
        // design_image view, so the picture shows loaded images rather than blanks; with no
        // children it holds at once.
        waitFor(() -> {
            for (int i = 0; i < main.recyclerView.getChildCount(); i++) {
                if (((ImageView) main.recyclerView.getChildAt(i).findViewById(R.id.design_image)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        android.widget.Toolbar toolbar = (android.widget.Toolbar) main.findViewById(R.id.toolbar);
        System.out.println("Screen:  " + main.getTitle() + " (toolbar title: " + toolbar.getTitle() + ")");
        System.out.println("Buttons: " + ((TextView) main.findViewById(R.id.populortext)).getText()
                + " | " + ((TextView) main.findViewById(R.id.latesttext)).getText());
        System.out.println("Grid, " + main.recyclerView.getNumColumns() + " columns:");
        // Reads the static data holder rather than the adapter, so the listing shows the order the
        // activity last stored, newest first after a plain start.
        for (int i = 0; i < data.getModelImages().size(); i++) {
            ModelImage design = data.getModelImages().get(i);
            System.out.println("  " + i + ": design " + design.getId() + ", " + design.getViews() + " views, " + design.getImage());
        }
        View screen = main.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi's factor of two, so the display is
        // 720 by 1280 pixels, which bounds the decor view's size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream fails to open; PNG is lossless and ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
