/*
 * Declares Relation reads and writes: lists by user id or by id collection, single lookups by id
 * or by member and esname, a lookup over several esnames, varargs add and modify, and delete by
 * id.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.Relation;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface RelationDataSource {
    Flowable<List<Relation>> queryRelations(Long uid);

    Flowable<Relation> queryRelationByEsname(Long memberId, String esname);

    Flowable<List<Relation>> addRelations(Relation... relations);

    /**
     * Modified relations come back as a map keyed by Long, whereas add yields a list.
     */
    Flowable<Map<Long, Relation>> modRelations(Relation... relation);

    Flowable<Long> delRelation(Long id);

    Flowable<Relation> queryRelationById(Long id);

    Flowable<List<Relation>> queryRelationsByIds(Collection<Long> ids);

    Flowable<List<Relation>> queryRelationByEsnames(Long uid, String... esnames);
}
