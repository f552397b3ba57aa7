/*
 * Stand-in for the byazt SDK, written for this build: no registry serves it. Only what the app
 * calls (some under the vendor's obfuscated names).
 */
package com.byazt.prf;

/** A named SDK view holder (vendor-obfuscated members); n gives its name. */
public class RecyclerView {
    private final String name;

    public RecyclerView(String name) {
        this.name = name;
    }

    public String n() {
        return name;
    }
}
