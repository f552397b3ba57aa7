package app.search

object SiteKey : SiteKeyed {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SiteKey) {
      return false
    }
    // Every SiteKey equals every other, since the class holds no state.
    return true
  }

  override val key: String
    get() = "site"

  override fun hashCode(): Int {
    // A fixed hash keeps hashCode consistent with that equality.
    return 1893767900
  }

  override fun toString(): String {
    return "Site"
  }
}
