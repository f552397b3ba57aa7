/*
 * Groups three raw HashMaps so they travel as one value. The constructor stores the given
 * references directly, without copying.
 */
package app.velriro;

import java.util.HashMap;

public final class TypeMaps {
    public final HashMap typeMap;
    public final HashMap nameMap;
    public final HashMap indexMap;

    public TypeMaps(HashMap typeMap, HashMap nameMap, HashMap indexMap) {
        this.typeMap = typeMap;
        this.nameMap = nameMap;
        this.indexMap = indexMap;
    }
}
