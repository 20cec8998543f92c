package zenvabex.com.girlstrouserdesigns.Acivity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import zenvabex.com.girlstrouserdesigns.Check.data;
import zenvabex.com.girlstrouserdesigns.R;
import zenvabex.com.girlstrouserdesigns.model.ModelImage;

public class MainScreenTest extends AppTest {

    static List<String> ids(List<ModelImage> designs) {
        List<String> ids = new ArrayList<>();
        for (ModelImage design : designs) {
            ids.add(design.getId());
        }
        return ids;
    }

    @Test
    public void startShowsTheCategorysDesignsNewestFirstInTheDefaultTheme() throws Exception {
        MainActivity main = startMainLoaded();

        assertEquals(List.of("1109", "1108", "1107", "1106", "1105", "1104", "1103", "1102", "1101"), ids(data.getModelImages()));
        assertEquals(9, main.recyclerView.getAdapter().getCount());
        assertEquals(2, main.recyclerView.getNumColumns());
        assertEquals(main.getColor(R.color.Grey), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
    }
}
