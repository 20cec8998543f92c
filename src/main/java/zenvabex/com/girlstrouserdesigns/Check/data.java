package zenvabex.com.girlstrouserdesigns.Check;

import zenvabex.com.girlstrouserdesigns.model.ModelImage;

import java.util.ArrayList;

/**
 * Static store of adapter images shared across screens; the setter replaces the list object, and
 * the getter returns that same list.
 */
public class data {  //this class is to store adopter data of all images

    static ArrayList<ModelImage> modelImages = new ArrayList<ModelImage>();

    public static ArrayList<ModelImage> getModelImages() {
        return modelImages;
    }

    public static void setModelImages(ArrayList<ModelImage> modelImages) {
        data.modelImages = modelImages;
    }
}
