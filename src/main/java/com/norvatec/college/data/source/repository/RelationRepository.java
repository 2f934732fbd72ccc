/*
 * Implements the relation data-source contract without holding any underlying data source or
 * state. That contract covers listing by user id, looking up by id, ids or esname, and adding,
 * modifying and deleting relations. create() builds an instance with the implicit no-argument
 * constructor, so no wiring is needed.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.Relation;
import com.norvatec.college.data.source.RelationDataSource;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class RelationRepository implements RelationDataSource {

    public static RelationRepository create(){
        return new RelationRepository();
    }

    @Override
    public Flowable<List<Relation>> queryRelations(Long uid) {
        return null;
    }

    @Override
    public Flowable<Map<Long,Relation>> modRelations(Relation... relations) {
        return null;
    }

    @Override
    public Flowable<Relation> queryRelationById(Long id) {
        return null;
    }

    @Override
    public Flowable<Relation> queryRelationByEsname(Long dentistId, String esname) {
        return null;
    }

    /**
     * Takes a dentist id plus a varargs list of esnames, the batch form of queryRelationByEsname.
     */
    @Override
    public Flowable<List<Relation>> queryRelationByEsnames(Long dentistId, String... esnames) {
        return null;
    }

    @Override
    public Flowable<List<Relation>> queryRelationsByIds(Collection<Long> ids) {
        return null;
    }

    @Override
    public Flowable<List<Relation>> addRelations(Relation... relations) {
        return null;
    }

    @Override
    public Flowable<Long> delRelation(Long rid) {
        return null;
    }
}
