/*
 * Opens the app's SQLite database through OrmLite and creates both tables the first time the file
 * is made. Callers get the helper from OpenHelperManager and ask it for a DAO per table: one for
 * designs the user saved, one for the cache of listed designs. Version 1 with an empty onUpgrade
 * means changing the tables needs a new version and upgrade code.
 */
package zenvabex.com.girlstrouserdesigns.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Opens the app's database, which holds the saved designs and the cache of listed designs.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "designs.db";
    /**
     * Raising this calls onUpgrade, which does nothing, so existing tables would keep their old
     * columns.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is first created; a failure is rethrown unchecked
            // because onCreate cannot throw SQLException.
            TableUtils.createTable(connectionSource, DesignDetails.class);
            TableUtils.createTable(connectionSource, UrlDetails.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<DesignDetails, Integer> getDesignDao() throws SQLException {
        return getDao(DesignDetails.class);
    }

    public Dao<UrlDetails, Integer> getUrlDao() throws SQLException {
        return getDao(UrlDetails.class);
    }
}
