package com.talnevel.twelve.apps.voicecalculator.formula;

import androidx.recyclerview.widget.f_2;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;

import h.j.c.h_2;

import java.util.ArrayList;

/**
 * Compares an old and a new list of RequestEntity by position.
 */
public final class RequestDiffCallback extends f_2.b_2 {

    private final ArrayList<RequestEntity> oldList;
    private final ArrayList<RequestEntity> newList;

    public RequestDiffCallback(ArrayList<RequestEntity> oldArray, ArrayList<RequestEntity> newArray) {
        super();
        h_2.c(oldArray, "oldArray");
        h_2.c(newArray, "newArray");
        // Both lists are held by reference, not copied, so they must not be modified while a
        // comparison runs.
        oldList = oldArray;
        newList = newArray;
    }

    // Compares formula, date and result of both entries
    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        RequestEntity oldRequest = (RequestEntity) oldList.get(oldItemPosition);
        h_2.b(oldRequest, "oldArray[oldItemPosition]");
        RequestEntity newRequest = (RequestEntity) newList.get(newItemPosition);
        h_2.b(newRequest, "newArray[newItemPosition]");
        return h_2.a(oldRequest.getFormula(), ((RequestEntity) newRequest).getFormula()) && h_2.a(oldRequest.getDate(), ((RequestEntity) newRequest).getDate()) && h_2.a(oldRequest.getResult(), ((RequestEntity) newRequest).getResult());
    }

    // Compares the ids of both entries
    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        // Identity is the id alone, so an entry whose formula changed but whose id stayed is
        // treated as the same item with new contents.
        return h_2.a(((RequestEntity) oldList.get(oldItemPosition)).getId(), ((RequestEntity) newList.get(newItemPosition)).getId());
    }

    @Override
    public int d() {
        // Returns the new list's size and e() the old one's; swapping them would index the wrong
        // list.
        return newList.size();
    }

    @Override
    public int e() {
        return oldList.size();
    }
}
