/*
 * Declares a batch lookup that returns, in one Flowable list, the Users for a collection of ids.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.User;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public interface UserDataSource {

    Flowable<List<User>> queryByIds(Collection<Long> ids);
}
