package app.network.client;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable;

/**
 * Reaches kotlin-reflect's VersionRequirementTable.Companion from Java: the jar keeps no Kotlin
 * metadata, so Kotlin code sees the companion's class, not its static field.
 */
public final class VersionRequirementTables {
    private VersionRequirementTables() {
    }

    public static VersionRequirementTable create(ProtoBuf.VersionRequirementTable table) {
        return VersionRequirementTable.Companion.create(table);
    }
}
