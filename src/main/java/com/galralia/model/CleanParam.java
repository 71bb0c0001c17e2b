/*
 * Holds one parameter row: a type icon resource id, a name, a value string and an arrow icon
 * resource id, all changeable through setters. A static list, created on the first getInstance
 * call and shared afterwards, is the data source CleanParamAdapter reads when it draws rows.
 */
package com.galralia.model;

import java.util.ArrayList;

public class CleanParam {

    private int ParamTypeId;
    private String ParamTypeName;
    private String ParamTypeValue;
    private int ParamArrowId;

    /**
     * Stays null until getInstance first runs; every later call returns this same list.
     */
    static private ArrayList<CleanParam> sCleanParams;

    static public ArrayList<CleanParam> getInstance(){
        if(sCleanParams == null) {
            sCleanParams = new ArrayList<>();
        }
        return sCleanParams;
    }

    public CleanParam(int ParamTypeId, String ParamTypeName, String ParamTypeValue, int ParamArrowId) {
        this.ParamTypeId = ParamTypeId;
        this.ParamTypeName = ParamTypeName;
        this.ParamTypeValue = ParamTypeValue;
        this.ParamArrowId = ParamArrowId;
    }

    public int getParamTypeId() {
        return ParamTypeId;
    }

    public void setParamTypeId(int ParamTypeId) {
        this.ParamTypeId = ParamTypeId;
    }

    public String getParamTypeName() {
        return ParamTypeName;
    }

    public void setParamTypeName(String ParamTypeName) {
        this.ParamTypeName = ParamTypeName;
    }

    public String getParamTypeValue() {
        return ParamTypeValue;
    }

    public void setParamTypeValue(String ParamTypeValue) {
        this.ParamTypeValue = ParamTypeValue;
    }

    public int getParamArrowId() {
        return ParamArrowId;
    }

    public void setParamArrowId(int ParamArrowId) {
        this.ParamArrowId = ParamArrowId;
    }
}
