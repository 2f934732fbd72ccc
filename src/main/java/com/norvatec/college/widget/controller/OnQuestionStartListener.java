/*
 * Parameterless callback fired when the question button is clicked.
 */
package com.norvatec.college.widget.controller;

public interface OnQuestionStartListener {
  void onQuestionStart();
}
