/*
 * Transforms each upstream item to its first element. A Collection gives its first iterated
 * element, a Map gives its first value, and anything else passes through with an unchecked cast.
 * An empty collection or map makes the stream fail with the no-data RxException, which
 * OnNullReturn can replace with a default.
 */
package com.norvatec.college.utils.rx;

import com.norvatec.college.utils.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.Collection;
import java.util.Map;

import org.reactivestreams.Publisher;

public class ToReturnFirstItem<T,R> implements FlowableTransformer<T,R> {

    @Override
    public Publisher<R> apply(Flowable<T> upstream) {
        return upstream.map(t -> {
            if (t instanceof Collection){
                Collection tCollection = (Collection) t;
                if (CollectionUtils.isEmpty(tCollection)){
                    throw RxException.createNullException();
                }
                return (R)tCollection.iterator().next();
            }
            if (t instanceof Map){
                Map tMap = (Map) t;
                if (CollectionUtils.isEmpty(tMap)){
                    throw RxException.createNullException();
                }
                return (R)tMap.values().iterator().next();
            }
            return (R)t;
        });
    }
}
