package type.enhancement

data class NullabilityQualifierWithMigration(val qualifier: MembershipRequirement, val isForWarningOnly: Boolean = false) {

    /**
     * toString prints the name with a Status suffix, unlike the class.
     */
    override fun toString(): String =
        "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
}
