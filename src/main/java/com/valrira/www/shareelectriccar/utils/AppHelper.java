/*
 * A single shared list of live screens, filled and emptied through putActivity and removeActivity.
 */
package com.valrira.www.shareelectriccar.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that are open: BaseActivity puts each one in when it is created and removes it
 * when it is destroyed.
 */
public class AppHelper {
    private static final AppHelper INSTANCE = new AppHelper();
    /**
     * Entries are held until they are removed. A screen put twice needs two removals, since remove
     * drops only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppHelper instance() {
        return INSTANCE;
    }

    public void putActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
