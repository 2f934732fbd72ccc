package com.pelrinex.foundationsdk.rx

import io.reactivex.Scheduler

object PLVRxSchedulersUtil {

    fun runOn(scheduler: Scheduler, runnable: () -> Unit) {
        // Creates a new worker for each call, schedules the runnable on it and disposes the worker once it has run.
        scheduler.scheduleDirect(runnable)
    }

    @JvmStatic
    fun runOn(scheduler: Scheduler, runnable: Runnable) {
        scheduler.scheduleDirect(runnable)
    }
}
