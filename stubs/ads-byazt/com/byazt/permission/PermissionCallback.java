/*
 * Stand-in for the byazt SDK, written for this build: no registry serves it. Only what the app
 * calls (some under the vendor's obfuscated names).
 */
package com.byazt.permission;

/** Hears the answer to a permission request. */
public abstract class PermissionCallback {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
