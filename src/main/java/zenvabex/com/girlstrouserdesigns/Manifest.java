/*
 * Holds the app's custom permission name as a string constant.
 */
package zenvabex.com.girlstrouserdesigns;

public final class Manifest {
  public static final class permission {
    /**
     * Value is the application id followed by ".permission.C2D_MESSAGE".
     */
    public static final String C2D_MESSAGE = "zenvabex.com.girlstrouserdesigns.permission.C2D_MESSAGE";
  }
}
