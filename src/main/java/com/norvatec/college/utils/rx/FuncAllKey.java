/*
 * A callback that supplies a collection of keys when called.
 */
package com.norvatec.college.utils.rx;

import java.util.Collection;

public interface FuncAllKey<T,K> {

    Collection<K> apply();
}
