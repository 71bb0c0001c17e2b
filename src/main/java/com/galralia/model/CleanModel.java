/*
 * Pairs an icon resource id with a text resource id for one row of CleanModelAdapter, and keeps
 * one static list of such rows. getInstance hands out that same list to every caller, so all
 * callers see the same entries.
 */
package com.galralia.model;

import java.util.ArrayList;

public class CleanModel {
    private int mIconId;
    private int mTextId;
    private static ArrayList<CleanModel> sCleanModelList = new ArrayList<>();
    public int getIconId() {
        return mIconId;
    }
    public int getTextId() {
        return mTextId;
    }
    public CleanModel(int iconId, int textId) {
        this.mIconId = iconId;
        this.mTextId = textId;
    }
    public static ArrayList<CleanModel> getInstance(){
        if (sCleanModelList == null){
            return null;
        }else{
            return sCleanModelList;
        }
    }
}
