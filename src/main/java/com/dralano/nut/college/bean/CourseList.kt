package com.dralano.nut.college.bean

/**
 * 课程列表合并
 */
data class CourseList(
    var purchased_list: List<CourseBean>,
    var unPurchased_list: List<CourseBean>
)
