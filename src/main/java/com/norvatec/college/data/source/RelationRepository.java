/*
 * Implements RelationDataSource with no backing source. Each of its eight interface methods
 * returns null instead of a Flowable, and create builds an instance with no dependencies. Callers
 * must check for null before subscribing to or chaining on any result from this class.
 */
package com.norvatec.college.data.source;

import androidx.annotation.NonNull;

import com.norvatec.college.data.bean.Relation;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class RelationRepository implements RelationDataSource {


    @Override
    public Flowable<List<Relation>> addRelations(@NonNull Relation... addRecords) {
        return null;
    }

    @Override
    public Flowable<Long> delRelation(@NonNull Long id) {
        return null;
    }

    @Override
    public Flowable<Map<Long, Relation>> modRelations(@NonNull Relation... modRecords) {
        return null;
    }

    @Override
    public Flowable<Relation> queryRelationByEsname(@NonNull Long userFk, @NonNull String esname) {
        return null;
    }

    @Override
    public Flowable<List<Relation>> queryRelationByEsnames(@NonNull Long userFk, @NonNull String... esnames) {
        return null;
    }

    @Override
    public Flowable<Relation> queryRelationById(@NonNull Long id) {
        return null;
    }

    @Override
    public Flowable<List<Relation>> queryRelations(@NonNull Long userFk) {
        return null;
    }

    @Override
    public Flowable<List<Relation>> queryRelationsByIds(@NonNull Collection<Long> ids) {
        return null;
    }

    public static RelationRepository create() {
        return new RelationRepository();
    }
}
