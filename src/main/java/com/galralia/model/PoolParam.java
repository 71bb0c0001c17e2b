/*
 * A pool setting row holding an icon resource id, a name, a value and an arrow icon resource id.
 * getInstance lazily creates and returns one static list, from which PoolParamAdapter reads rows
 * by position. The value is kept as a String and is displayed exactly as stored.
 */
package com.galralia.model;

import java.util.ArrayList;

public class PoolParam {

    private int ParamTypeId;

    private String ParamTypeName;

    private String ParamTypeValue;

    private int ParamArrowId;

    /**
     * Null until the first getInstance call creates it empty; nothing here fills it.
     */
    private static ArrayList<PoolParam> sPoolParams;
    public PoolParam(int id,String name, String value,int arrow)
    {
        this.ParamTypeId = id;
        this.ParamTypeName = name;
        this.ParamTypeValue = value;
        this.ParamArrowId = arrow;
    }

    public int getParamTypeId() {
        return ParamTypeId;
    }

    public void setParamTypeId(int paramTypeId) {
        ParamTypeId = paramTypeId;
    }

    public String getParamTypeName() {
        return ParamTypeName;
    }

    public void setParamTypeName(String paramTypeName) {
        ParamTypeName = paramTypeName;
    }

    public String getParamTypeValue() {
        return ParamTypeValue;
    }

    public void setParamTypeValue(String paramTypeValue) {
        ParamTypeValue = paramTypeValue;
    }

    public int getParamArrowId() {
        return ParamArrowId;
    }

    public void setParamArrowId(int paramArrowId) {
        ParamArrowId = paramArrowId;
    }



    public static ArrayList<PoolParam> getInstance() {

        if (sPoolParams == null) {
            sPoolParams = new ArrayList<>();
        }

        return sPoolParams;
    }
}
