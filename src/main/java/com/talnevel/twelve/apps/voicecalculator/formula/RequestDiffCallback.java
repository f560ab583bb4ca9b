/*
 * Tells DiffUtil how two snapshots of history entries differ, so an adapter can dispatch minimal
 * insert, remove and change events. Two entries are the same item when their ids match. Matching
 * items are unchanged when formula, date and result all match. Both lists are stored as passed and
 * read by position, so they must not be changed while the diff runs.
 */
package com.talnevel.twelve.apps.voicecalculator.formula;

import androidx.recyclerview.widget.DiffUtil;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RequestDiffCallback extends DiffUtil.Callback {

    /**
     * Held by reference, not copied; positions from DiffUtil index straight into these lists.
     */
    private final ArrayList<RequestEntity> oldList;
    private final ArrayList<RequestEntity> newList;

    public RequestDiffCallback(ArrayList<RequestEntity> oldArray, ArrayList<RequestEntity> newArray) {
        super();
        Intrinsics.checkParameterIsNotNull(oldArray, "oldArray");
        Intrinsics.checkParameterIsNotNull(newArray, "newArray");
        oldList = oldArray;
        newList = newArray;
    }

    // Compares formula, date and result of both entries
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil passes only positions below the sizes the two size methods report, which keeps
        // get in range.
        RequestEntity oldRequest = oldList.get(oldItemPosition);
        Intrinsics.checkExpressionValueIsNotNull(oldRequest, "oldArray[oldItemPosition]");
        RequestEntity newRequest = newList.get(newItemPosition);
        Intrinsics.checkExpressionValueIsNotNull(newRequest, "newArray[newItemPosition]");
        // areEqual treats two nulls as equal and otherwise calls equals, so entries with null
        // fields compare without throwing.
        return Intrinsics.areEqual(oldRequest.getFormula(), newRequest.getFormula()) && Intrinsics.areEqual(oldRequest.getDate(), newRequest.getDate()) && Intrinsics.areEqual(oldRequest.getResult(), newRequest.getResult());
    }

    // Compares the ids of both entries
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two entries whose ids are both null also count as the same item.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public int getNewListSize() {
        // Returns the new list's size and getOldListSize() the old one's; swapping them would index the wrong
        // list.
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
