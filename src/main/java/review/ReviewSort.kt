package review

/** What the review module is handed for its review sources ([ReviewSourceAdapter] implements it). */
interface ReviewSort
