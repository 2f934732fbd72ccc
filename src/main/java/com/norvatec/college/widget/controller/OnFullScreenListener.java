/*
 * Single callback receiving true to enter full screen, false to leave.
 */
package com.norvatec.college.widget.controller;

public interface OnFullScreenListener {
  void onFullScreen(boolean isFull);
}
