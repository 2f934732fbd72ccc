/*
 * Callback handed the target slide index as a plain int.
 */
package com.norvatec.college.widget.controller;

/**
 * 用于请求ppt直达
 */
public interface OnPPTChangeListener {

  void onDirectChange(int pptIndex);
}
