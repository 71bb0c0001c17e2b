/*
 * A device setting row holding an icon resource id, a display name and an arrow icon resource id.
 * getInstance returns one static list, made on the first call, from which DeviceParamAdapter reads
 * rows by position.
 */
package com.galralia.model;

import java.util.ArrayList;

public class DeviceParam {

    private int ParamTypeId;

    private String ParamTypeName;

    private int ParamArrowId;

    /**
     * Shared by every caller of getInstance; it starts empty and nothing here adds to it.
     */
    private static ArrayList<DeviceParam> sDeviceParams;

    public DeviceParam(int id, String name, int arrow) {
        this.ParamTypeId = id;
        this.ParamTypeName = name;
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

    public int getParamArrowId() {
        return ParamArrowId;
    }

    public void setParamArrowId(int paramArrowId) {
        ParamArrowId = paramArrowId;
    }

    public static ArrayList<DeviceParam> getInstance() {

        if (sDeviceParams == null) {
            sDeviceParams = new ArrayList<>();
        }

        return sDeviceParams;
    }
}
