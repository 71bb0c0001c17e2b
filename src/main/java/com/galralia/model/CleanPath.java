/*
 * Pairs an icon resource id with a text resource id, as CleanModel does, and keeps one static
 * list. getInstance hands that list to every caller, so all callers share the same entries.
 */
package com.galralia.model;

import java.util.ArrayList;

public class CleanPath {
    private int mIconId;
    private int mTextId;
    private static ArrayList<CleanPath> sCleanPathList = new ArrayList<>();
    public int getIconId() {
        return mIconId;
    }
    public int getTextId() {
        return mTextId;
    }
    public CleanPath(int iconId, int textId) {
        this.mIconId = iconId;
        this.mTextId = textId;
    }
    public static ArrayList<CleanPath> getInstance(){
        if (sCleanPathList == null){
            return null;
        }else{
            return sCleanPathList;
        }
    }
}
