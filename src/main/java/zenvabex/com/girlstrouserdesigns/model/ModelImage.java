package zenvabex.com.girlstrouserdesigns.model;

/**
 * One design as the server lists it: its id, views count, image and thumbnail URLs and the two
 * categories it belongs to.
 */
public class ModelImage {
    /**
     * thumb has no getter. All fields keep the server's strings, and views is shown in the grid as
     * text.
     */
    String id, views, image, thumb, child1, child2;

    public ModelImage(String id, String views, String image, String thumb, String child1, String child2) {
        this.id = id;
        this.views = views;
        this.image = image;
        this.thumb = thumb;
        this.child1 = child1;
        this.child2 = child2;
    }

    public String getId() {
        return id;
    }

    public String getViews() {
        return views;
    }

    public String getImage() {
        return image;
    }

    public String getChild1() {
        return child1;
    }

    public String getChild2() {
        return child2;
    }
}
