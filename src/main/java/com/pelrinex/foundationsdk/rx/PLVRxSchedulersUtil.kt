package com.pelrinex.foundationsdk.rx

import x.b.h0_2

object PLVRxSchedulersUtil {

    fun runOn(scheduler: h0_2, runnable: () -> Unit) {
        // Creates a new worker for each call and schedules the runnable on it.
        scheduler.a().a(runnable)
    }

    @JvmStatic
    fun runOn(scheduler: h0_2, runnable: Runnable) {
        scheduler.a().a(runnable)
    }
}
