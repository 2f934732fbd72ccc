/*
 * Bus event carrying no data; subscribers react to its type alone.
 */
package com.norvatec.college.rxevent;

import com.norvatec.college.utils.rx.RxBus;

public class CourseDownloadEvent extends RxBus.RxEvent {
}
