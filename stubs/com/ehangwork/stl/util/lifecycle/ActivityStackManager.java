/* Stand-in for the maker's activity stack (com.ehangwork.stl.util.lifecycle): the app's open activities, newest last. */
package com.ehangwork.stl.util.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<ActivityInfo> stack = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(ActivityInfo info) {
        stack.add(info);
    }

    /** Removes the entry equal to info (same name and same activity). */
    public synchronized void removeActivity(ActivityInfo info) {
        stack.remove(info);
    }

    /** The activity added last and not yet removed; null when there is none. */
    public synchronized Activity getLastActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    public static class ActivityInfo {
        private final String name;
        private final Activity activity;

        public ActivityInfo(String name, Activity activity) {
            this.name = name;
            this.activity = activity;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ActivityInfo && Objects.equals(name, ((ActivityInfo) o).name)
                    && activity == ((ActivityInfo) o).activity;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, activity);
        }
    }
}
