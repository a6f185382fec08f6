package com.bralavia.common.util.task

import com.ehangwork.stl.taskscheduler.task.TaskBackground

/**
 * A task whose background work gives a string map (e.g. the Alipay result).
 */
abstract class SimpleTaskCallback : TaskBackground<Map<String, String>>()
