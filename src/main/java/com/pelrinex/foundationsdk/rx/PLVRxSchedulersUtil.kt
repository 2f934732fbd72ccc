package com.pelrinex.foundationsdk.rx

import io.reactivex.Scheduler

object PLVRxSchedulersUtil {

    fun runOn(scheduler: Scheduler, runnable: () -> Unit) {
        // Creates a new worker for each call and schedules the runnable on it.
        scheduler.createWorker().schedule(runnable)
    }

    @JvmStatic
    fun runOn(scheduler: Scheduler, runnable: Runnable) {
        scheduler.createWorker().schedule(runnable)
    }
}
