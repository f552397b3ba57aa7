/*
 * Stand-in for the byazt SDK, written for this build: no registry serves it. Only what the app
 * calls (some under the vendor's obfuscated names).
 */
package com.byazt.of;

import android.util.SparseArray;

/** Builds a SparseArray holding one entry (vendor-obfuscated names: qg.n().n(key).n(value).qg()). */
public final class qg {
    private int key;
    private Object value;

    private qg() {
    }

    public static qg n() {
        return new qg();
    }

    public qg n(int key) {
        this.key = key;
        return this;
    }

    public qg n(Object value) {
        this.value = value;
        return this;
    }

    public SparseArray<Object> qg() {
        SparseArray<Object> array = new SparseArray<>();
        array.put(key, value);
        return array;
    }
}
