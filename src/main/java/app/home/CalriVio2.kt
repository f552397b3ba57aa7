package app.home

/** The corner tag of a scheduled video: NEW for free titles, VIP for member titles. */
enum class CalriVio2 {
    NEW,
    VIP,
}
