/*
 * A floor shape option holding an icon resource id and a label string resource id; getInstance
 * returns one static list, created empty when the class loads.
 */
package com.galralia.model;

import java.util.ArrayList;

public class FloorShape {

    private int mIconId;
    private int mTextId;
    private static ArrayList<FloorShape> sFloorShapeList = new ArrayList<FloorShape>();


    public FloorShape(int ImageId, int textId)
    {

        this.mIconId = ImageId;
        this.mTextId = textId;
    }



    public static ArrayList<FloorShape> getInstance() {

        return sFloorShapeList == null ? null : sFloorShapeList;
    }

    public int getIconId() {
        return mIconId;
    }

    public int getTextId() {
        return mTextId;
    }


}
