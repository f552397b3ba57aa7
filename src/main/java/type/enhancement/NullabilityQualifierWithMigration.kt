/*
 * Data class pairing a nullability qualifier with a warning-only flag. toString prints the name
 * NullabilityQualifierWithMigrationStatus.
 */
package type.enhancement

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

data class NullabilityQualifierWithMigration(val qualifier: NullabilityQualifier, val isForWarningOnly: Boolean = false) {

    override fun toString(): String =
        "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
}
