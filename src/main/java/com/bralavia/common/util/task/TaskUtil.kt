package com.bralavia.common.util.task

import com.ehangwork.stl.taskscheduler.task.TaskBackground
import com.ehangwork.stl.util.thread.ThreadUtil

/**
 * Runs a task: onTaskStart on the main thread, onBackground on a thread named after the task, then
 * onResult and onTaskFinish on the main thread.
 */
object TaskUtil {

    fun <T> submitTask(name: String, task: TaskBackground<T>) {
        ThreadUtil.postMain(Runnable {
            task.onTaskStart()
            Thread({
                val result = task.onBackground()
                ThreadUtil.postMain(Runnable {
                    task.onResult(result)
                    task.onTaskFinish()
                })
            }, name).start()
        })
    }
}
