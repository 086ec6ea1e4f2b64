/*
 * Tracks open activities as a stack that BaseActivity fills in onCreate and empties in onDestroy.
 * Callers such as AboutUserVM read it for a Context through currentActivity. One lazily created
 * instance serves Kotlin through instance or instance(), and Java through getInstance.
 */
package com.weltatra.www.baselibrary.base.view

import android.app.Activity
import android.content.Context
import java.util.Stack
import kotlin.system.exitProcess

/**
 * The stack of open activities: base activities add themselves on create and remove themselves on
 * destroy. The top of the stack is the current activity.
 */
class ViewManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * Takes the activity off the stack and finishes it unless it is finishing already or is being
     * recreated for a configuration change.
     */
    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
        if (!activity.isFinishing && !activity.isChangingConfigurations) {
            activity.finish()
        }
    }

    /**
     * lastOrNull gives null on an empty stack, e.g. before any BaseActivity has been created.
     */
    fun currentActivity(): Activity? = activityStack.lastOrNull()

    /** The activity just below the current one. */
    fun countdownSecondActivity(): Activity? =
        if (activityStack.size >= 2) activityStack[activityStack.size - 2] else null

    fun finishAllActivity() {
        // Copied before clearing, so activities that call finishActivity as they finish don't
        // change the list being walked.
        val activities = activityStack.toList()
        activityStack.clear()
        activities.forEach { if (!it.isFinishing) it.finish() }
    }

    /** Finishes every activity and ends the process. */
    fun exitApp(context: Context) {
        finishAllActivity()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    /** The `ViewManager.instance()` form. */
    operator fun invoke(): ViewManager = this

    companion object {
        @get:JvmName("instance")
        val instance: ViewManager by lazy { ViewManager() }

        @JvmStatic
        fun getInstance(): ViewManager = instance
    }
}
