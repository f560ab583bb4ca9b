/*
 * Adds removal of all stored requests and a reactive stream of every row to the single-item
 * operations.
 */
package com.talnevel.twelve.apps.voicecalculator.data.local;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface RequestDao extends BaseDao<RequestEntity> {

    void deleteAll();

    Flowable<List<RequestEntity>> getAll();

}
