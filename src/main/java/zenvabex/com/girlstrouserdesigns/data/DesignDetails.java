package zenvabex.com.girlstrouserdesigns.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A design the user saved: its server URL, the path of its copy on the device and whether it is a
 * favourite.
 */
@DatabaseTable(tableName = "designdetails")
public class DesignDetails {
    /**
     * ORMLite assigns this on create and writes it back into the object.
     */
    @DatabaseField(generatedId = true)
    public int designid;

    /**
     * Column names are stored in existing databases, so renaming one stops those databases from
     * being read.
     */
    @DatabaseField(columnName = "image url")
    public String imageurl;

    @DatabaseField(columnName = "fav")
    public boolean fav;

    @DatabaseField(columnName = "image address")
    public String imageaddress;
}
