/*
 * Contract for removing or adding a single stored item.
 */
package com.talnevel.twelve.apps.voicecalculator.data.local;

public interface BaseDao<T> {

    void delete(T item);

    void insert(T item);

}
