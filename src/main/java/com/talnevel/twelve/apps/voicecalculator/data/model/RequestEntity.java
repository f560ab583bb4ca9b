/*
 * Holds one saved calculation: formula text, its result, a date string and an optional database
 * id. The main constructor rejects null text fields. equals, hashCode and toString all use the
 * same four fields, so entities with equal values behave alike in sets and maps.
 */
package com.talnevel.twelve.apps.voicecalculator.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestEntity {

    private String formula;

    private String result;

    private String date;

    /**
     * Nullable: a null id is inserted as NULL, so the database picks the key.
     */
    private Integer id;

    /**
     * Each of the three text arguments must be non-null or the Kotlin check throws. Only id may be
     * null.
     */
    public RequestEntity(String formula, String result, String date, Integer id) {
        Intrinsics.checkParameterIsNotNull(formula, "formula");
        Intrinsics.checkParameterIsNotNull(result, "result");
        Intrinsics.checkParameterIsNotNull(date, "date");
        this.formula = formula;
        this.result = result;
        this.date = date;
        this.id = id;
    }

    // Default-argument constructor: bit 3 of the mask leaves the id null.
    public RequestEntity(String formula, String result, String date, Integer id, int mask, DefaultConstructorMarker marker) {
        this(formula, result, date, (mask & 8) != 0 ? null : id);
    }

    public final String getDate() {
        return this.date;
    }

    public final String getFormula() {
        return this.formula;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestEntity)) {
            return false;
        }
        RequestEntity requestEntity = (RequestEntity) obj;
        // Compares field by field with null-aware equality, so two entities without an id and with
        // the same text are equal.
        return Intrinsics.areEqual(this.formula, requestEntity.formula) && Intrinsics.areEqual(this.result, requestEntity.result) && Intrinsics.areEqual(this.date, requestEntity.date) && Intrinsics.areEqual(this.id, requestEntity.id);
    }

    @Override
    public int hashCode() {
        String formula = this.formula;
        int idHash = 0;
        // Folds the four fields in declaration order with a multiplier of 31, and a null field
        // adds 0. For example, with every field null the result is ((0·31+0)·31+0)·31+0 = 0.
        int hash = (formula != null ? formula.hashCode() : 0) * 31;
        String result = this.result;
        int hashWithResult = (hash + (result != null ? result.hashCode() : 0)) * 31;
        String date = this.date;
        int hashWithDate = (hashWithResult + (date != null ? date.hashCode() : 0)) * 31;
        Integer id = this.id;
        if (id != null) {
            idHash = id.hashCode();
        }
        return hashWithDate + idHash;
    }

    @Override
    public String toString() {
        return "RequestEntity(formula=" + this.formula + ", result=" + this.result + ", date=" + this.date + ", id=" + this.id + ")";
    }
}
