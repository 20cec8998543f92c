/*
 * Keeps static state for the process, shared between screens. It holds the ModelFileRead list that
 * gridViewFavActivity shows as its bundled images, plus a set of int counters and one loading
 * flag. Each is read and written through static get and set methods and keeps its value until the
 * process ends. The int fields start at 0 and the flag starts false.
 */
package zenvabex.com.girlstrouserdesigns.Check;

import zenvabex.com.girlstrouserdesigns.model.ModelFileRead;

import java.util.ArrayList;

public class CheckArraylist {   //check values to see activity was already loaded then no parsing

    /**
     * getFileReads returns this list itself, so callers share it and see any changes made through
     * it.
     */
    static ArrayList<ModelFileRead> fileReads = new ArrayList<>();

    static int shfil;
    static int adshow;
    static int cachecheck;
    static int Favcheck;
    static int Taskcheck;
    /**
     * The explicit 0 is the same as the default value the other int fields start with.
     */
    static int promotioncheck = 0;
    static int backpress;
    static int backpress1;
    static int click;

    static boolean isLoading;

    public static boolean isIsLoading() {
        return isLoading;
    }

    public static void setIsLoading(boolean isLoading) {
        CheckArraylist.isLoading = isLoading;
    }


    public static int getShfil() {
        return shfil;
    }

    public static void setShfil(int shfil) {
        CheckArraylist.shfil = shfil;
    }

    /**
     * Sets the counter to a given value; incrementAdshow below adds one instead.
     */
    public static void setAdshow(int adshow) {
        CheckArraylist.adshow = adshow;
    }


    public static int getBackpress() {
        return backpress;
    }

    public static void setBackpress(int backpress) {
        CheckArraylist.backpress = backpress;
    }

    public static int getBackpress1() {
        return backpress1;
    }

    public static void setBackpress1(int backpress1) {
        CheckArraylist.backpress1 = backpress1;
    }

    public static int getAdshow() {
        return adshow;
    }

    /**
     * Adds one to adshow.
     */
    public static void incrementAdshow() {
        // Unlike setAdshow it depends on the current value; past Integer.MAX_VALUE the int wraps
        // around to a negative number.
        CheckArraylist.adshow += 1;
    }

    public static int getCachecheck() {
        return cachecheck;
    }

    public static void setCachecheck(int cachecheck) {
        CheckArraylist.cachecheck = cachecheck;
    }


    public static int getFavcheck() {
        return Favcheck;
    }

    public static void setFavcheck(int favcheck) {
        Favcheck = favcheck;
    }

    public static int getTaskcheck() {
        return Taskcheck;
    }

    public static void setTaskcheck(int taskcheck) {
        Taskcheck = taskcheck;
    }

    public static int getClick() {
        return click;
    }

    public static void setClick(int click) {
        CheckArraylist.click = click;
    }

    public static int getPromotioncheck() {
        return promotioncheck;
    }

    public static void setPromotioncheck(int promotioncheck) {
        CheckArraylist.promotioncheck = promotioncheck;
    }

    public static ArrayList<ModelFileRead> getFileReads() {
        return fileReads;
    }

    /**
     * Only the reference is replaced, so a list already taken by gridViewFavActivity keeps its old
     * contents until that screen is created again.
     */
    public static void setFileReads(ArrayList<ModelFileRead> fileReads) {
        CheckArraylist.fileReads = fileReads;
    }


}
