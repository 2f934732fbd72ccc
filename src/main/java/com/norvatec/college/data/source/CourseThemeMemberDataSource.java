/*
 * Declares a query that lists the ThemeMember entries of one theme, keyed by an Integer id.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.ThemeMember;

import io.reactivex.Flowable;

import java.util.List;

public interface CourseThemeMemberDataSource {
    Flowable<List<ThemeMember>> query(Integer themeId);
}
