/*
 * Declares no members of its own and only extends BaseView.
 */
package com.norvatec.college.ui.courses.mycourse;

import com.norvatec.college.ui.base.BaseView;

public interface IMyCourseView extends BaseView {
}
