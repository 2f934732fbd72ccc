/*
 * Declares a query that lists the PackageMember entries of one package, keyed by an Integer id.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.PackageMember;

import io.reactivex.Flowable;

import java.util.List;

public interface CoursePackageMemberDataSource {
    Flowable<List<PackageMember>> query(Integer packageId);
}
