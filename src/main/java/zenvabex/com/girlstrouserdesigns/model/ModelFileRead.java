package zenvabex.com.girlstrouserdesigns.model;

/**
 * A bundled favourite design, kept as its drawable resource id.
 */
public class ModelFileRead {
    /**
     * There is no setter, so only code in this package can set this. It is 0 until then.
     */
    int imgid;

    public int getImgid() {
        return imgid;
    }
}
