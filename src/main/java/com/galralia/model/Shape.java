/*
 * A pool shape option holding an icon resource id and a label string resource id; getInstance
 * returns one static list, created empty when the class loads.
 */
package com.galralia.model;

import java.util.ArrayList;

public class Shape {

    private int mIconId;
    private int mTextId;

    private static ArrayList<Shape> sShapeList = new ArrayList<>();

    public Shape(int ImageId, int textId) {

        this.mIconId = ImageId;
        this.mTextId = textId;
    }

    public static ArrayList<Shape> getInstance() {

        return sShapeList == null ? null : sShapeList;
    }

    public int getIconId() {
        return mIconId;
    }

    public int getTextId() {
        return mTextId;
    }

}
