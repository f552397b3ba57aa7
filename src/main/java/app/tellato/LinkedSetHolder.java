package app.tellato;

import java.util.LinkedHashSet;

public final class LinkedSetHolder {
    public final LinkedHashSet set;

    /**
     * Every variant yields an empty insertion-ordered set, so the argument has no effect.
     */
    public LinkedSetHolder(int variant) {
        switch (variant) {
            case 1:
                set = new LinkedHashSet<>();
                return;
            case 2:
                set = new LinkedHashSet<>();
                return;
            default:
                set = new LinkedHashSet<>();
                return;
        }
    }
}
