/* Stand-in for the maker's task scheduler task (com.ehangwork.stl.taskscheduler.task): the steps of a background task; TaskUtil runs them. */
package com.ehangwork.stl.taskscheduler.task;

public abstract class TaskBackground<R> {
    /** On the main thread, before onBackground. */
    public void onTaskStart() {
    }

    /** Off the main thread. */
    public abstract R onBackground();

    /** On the main thread, with onBackground's value. */
    public void onResult(R result) {
    }

    /** On the main thread, last. */
    public void onTaskFinish() {
    }
}
