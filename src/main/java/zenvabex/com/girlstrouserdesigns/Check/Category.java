/*
 * Holds two static lists for the whole process, category entries and main screen data. Any class
 * can read them or replace them through the static getters and setters, and the getters return the
 * live list itself.
 */
package zenvabex.com.girlstrouserdesigns.Check;

import zenvabex.com.girlstrouserdesigns.model.ModelMain;
import zenvabex.com.girlstrouserdesigns.model.Urlmodel;

import java.util.ArrayList;

public class Category {

    public static ArrayList<Urlmodel> category =new ArrayList<>();  //This class holds information for  category list,main activity data
    public static ArrayList<ModelMain> miandata= new ArrayList<>();

    public static ArrayList<ModelMain> getMiandata() {
        return miandata;
    }

    public static void setMiandata(ArrayList<ModelMain> miandata) {
        Category.miandata = miandata;
    }

    public static ArrayList<Urlmodel> getCategory() {
        return category;
    }

    /**
     * Replacing the reference leaves any list obtained earlier from getCategory unchanged.
     */
    public static void setCategory(ArrayList<Urlmodel> category) {
        Category.category = category;

    }

}
