package zenvabex.com.girlstrouserdesigns.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A design the main screen was given, cached so that the category can be shown offline.
 */
@DatabaseTable(tableName = "urldetails")
public class UrlDetails {
    /**
     * This is a plain column, not the table's id. One row per id is kept only by AdopterOnline's
     * check before each insert.
     */
    @DatabaseField(columnName = "id")
    public String id;

    @DatabaseField(columnName = "child1")
    public String child1;

    @DatabaseField(columnName = "child2")
    public String child2;

    @DatabaseField(columnName = "imageurl")
    public String imageurl;
}
