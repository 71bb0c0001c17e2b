/*
 * Keeps a static list of activities so that destroyStack can finish all of them at once. push
 * appends in call order and recreates the list if it was discarded.
 */
package com.galralia.model;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {
    private static final String TAG = "ActivityStack xxl";
    private static ArrayList<Activity> sActivities = new ArrayList<>();

    public static void push(Activity activity) {
        if (sActivities == null) {
            sActivities = new ArrayList<>();
        }
        sActivities.add(activity);
    }

    /**
     * After this the list is null until the next push starts a new one.
     */
    public static void destroyStack() {
        if (sActivities != null) {
            // Null entries that were pushed earlier are skipped rather than finished.
            for (int i = 0; i < sActivities.size(); i++) {
                if (sActivities.get(i) != null) {
                    sActivities.get(i).finish();
                }
            }
            sActivities.clear();
            sActivities = null;
        }
    }
}
