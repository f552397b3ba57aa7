package ui

/** Which filter a JalriZa tag row belongs to. */
enum class TagKind {
    MAIN,
    REGION,
    YEAR,
}
