/*
 * Contract for deciding whether a model type's cached data is stale and for recording that it was
 * just refreshed.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.sal.thor.api.ModelType;

import io.reactivex.Flowable;

public interface UserDataVersionDataSource {
    Flowable<Boolean> needUpdate(ModelType modelType);

    void setHasUpdate(ModelType modelType);
}
