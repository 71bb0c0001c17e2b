/*
 * Holds the pool and cleaning settings chosen across screens in one shared instance reached
 * through getInstance. List adapters write row positions into PoolShape, FloorShape and CleanPath,
 * and the shape adapters raise isDataChanged after a change. Every numeric setting starts at -1
 * until something sets it. The first getInstance call creates the instance with isLoadFinished
 * false and isDataChanged true.
 */
package com.galralia.model;

public class DataParam {

    public static final String PARAM_KEY = "navi_back_key";
    private boolean isLoadFinished;
    private boolean isDataChanged;
    /**
     * Created on the first getInstance call; an object made with the public constructor is
     * separate and starts with both flags false.
     */
    private static DataParam instance;

    public final int  BASE = 0x00;
    public final int XXX = BASE + 0x01;

    /**
     * Each setting uses -1 as its not-yet-set value; PoolShape, FloorShape and CleanPath hold list
     * positions, e.g. 0 for a first row.
     */
    private int PoolShape = -1;

    //PoolWidth
    private double PoolWidth = -1;

    //PoolLength
    private double PoolLength = -1;

    //PoolRadius
    private double PoolRadius = -1;

    //PoolDepth
    private double PoolDepth = -1;

    private int  CleanMode = -1;

    private int  CleanPath = -1;

    private int  FloorShape = -1;

    public DataParam() {
    }

    public int getPoolShape() {
        return PoolShape;
    }

    public void setPoolShape(int poolShape) {
        PoolShape = poolShape;
    }

    public double getPoolWidth() {
        return PoolWidth;
    }

    public void setPoolWidth(double poolWidth) {
        PoolWidth = poolWidth;
    }

    public double getPoolLength() {
        return PoolLength;
    }

    public void setPoolLength(double poolLength) {
        PoolLength = poolLength;
    }

    public double getPoolRadius() {
        return PoolRadius;
    }

    public void setPoolRadius(double poolRadius) {
        PoolRadius = poolRadius;
    }

    public double getPoolDepth() {
        return PoolDepth;
    }

    public void setPoolDepth(double poolDepth) {
        PoolDepth = poolDepth;
    }

    public int getCleanMode() {
        return CleanMode;
    }

    public void setCleanMode(int cleanMode) {
        this.CleanMode = cleanMode;
    }

    public int getCleanPath() {
        return CleanPath;
    }

    public void setCleanPath(int cleanPath) {
        this.CleanPath = cleanPath;
    }

    public int getFloorShape() {
        return FloorShape;
    }

    public void setFloorShape(int floorShape) {
        this.FloorShape = floorShape;
    }

    public boolean isDataChanged() {
        return isDataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        isDataChanged = dataChanged;
    }


    /**
     * Starting with isDataChanged true lets the first reader see the data as changed before any
     * setter has run.
     */
    public static DataParam getInstance() {
        if (instance == null) {
            instance = new DataParam();
            instance.setLoadFinished(false);
            instance.setDataChanged(true);
        }
        return instance;
    }

    public boolean isLoadFinished() {
        return isLoadFinished;
    }

    public void setLoadFinished(boolean loadFinished) {
        isLoadFinished = loadFinished;
    }
}
