/*
 * Holds the three loop modes in a fixed order: SINGLE, LIST, OFF.
 */
package app.navigation3;

import app.preferences.LoopMode;

import java.util.List;

public abstract class NavigationModes {
    public static final List modes = kotlin.collections.CollectionsKt.listOf(new LoopMode[] {LoopMode.SINGLE, LoopMode.LIST, LoopMode.OFF});
}
