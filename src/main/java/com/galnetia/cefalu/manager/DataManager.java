/*
 * Keeps app-wide state in one instance that getInstance creates on its first call: the parsed
 * GetCefaluResponse, the current Location, a category list and a select-all flag. The category
 * list and the flag are static, so every caller reads and writes the same values through the
 * class. The response and the location live on the single instance. Callers fetch that instance
 * and use its getters and setters. No call order is needed beyond that.
 */
package com.galnetia.cefalu.manager;

import android.location.Location;

import com.galnetia.cefalu.Bean.CategoryItem;
import com.galnetia.cefalu.net.model.response.GetCefaluResponse;

import java.util.List;

public class DataManager {

    private static DataManager ourInstance = null;
    /**
     * Static even though its getter and setter are instance methods, so the value belongs to the
     * class, not to one object.
     */
    private static List<CategoryItem> categoriesItems;
    /**
     * Starts as true and stays so until setSelectAllSelected is called.
     */
    private static boolean selectAllSelected = true;


    private GetCefaluResponse cefaluResponse;

    private Location location;

    /**
     * Creates the instance lazily with no locking; every later call returns that same object.
     */
    public static DataManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new DataManager();
        }
        return ourInstance;
    }

    private DataManager() {
    }

    /**
     * @return the selectAllSelected
     */
    public static boolean isSelectAllSelected() {
        return selectAllSelected;
    }

    /**
     * @param selectAllSelected the selectAllSelected to set
     */
    public static void setSelectAllSelected(boolean selectAllSelected) {
        DataManager.selectAllSelected = selectAllSelected;
    }

    /**
     * @return the categoriesItems
     */
    public List<CategoryItem> getCategoriesItems() {
        return categoriesItems;
    }

    /**
     * @param categoriesItems the categoriesItems to set
     */
    public void setCategoriesItems(List<CategoryItem> categoriesItems) {
        DataManager.categoriesItems = categoriesItems;
    }

    /**
     * @return the cefaluResponse
     */
    public GetCefaluResponse getCefaluResponse() {
        return cefaluResponse;
    }

    /**
     * @param cefaluResponse the cefaluResponse to set
     */
    public void setCefaluResponse(GetCefaluResponse cefaluResponse) {
        this.cefaluResponse = cefaluResponse;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }


}
