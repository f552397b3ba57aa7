/*
 * Stand-in for the byazt SDK, written for this build: no registry serves it. Only what the app
 * calls (some under the vendor's obfuscated names).
 */
package com.byazt.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands a permission's answer to the callbacks waiting for it; each hears it once. */
public final class PermissionDispatcher {
    private static final Map<String, List<PermissionCallback>> WAITING = new HashMap<>();

    private PermissionDispatcher() {
    }

    public static synchronized void register(String permission, PermissionCallback callback) {
        WAITING.computeIfAbsent(permission, k -> new ArrayList<>()).add(callback);
    }

    private static synchronized List<PermissionCallback> take(String permission) {
        List<PermissionCallback> callbacks = WAITING.remove(permission);
        return callbacks == null ? new ArrayList<>() : callbacks;
    }

    public static void notifyGranted(String permission) {
        for (PermissionCallback callback : take(permission)) callback.onGranted();
    }

    public static void notifyDenied(String permission, String denied) {
        for (PermissionCallback callback : take(permission)) callback.onDenied(denied);
    }
}
