package app.search;

public final class SiteKey implements SiteKeyed {
  public static final SiteKey instance = new SiteKey();

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SiteKey)) {
      return false;
    }
    // Every SiteKey equals every other, since the class holds no state.
    return true;
  }

  @Override
  public final String getKey() {
    return "site";
  }

  @Override
  public final int hashCode() {
    // A fixed hash keeps hashCode consistent with that equality.
    return 1893767900;
  }

  @Override
  public final String toString() {
    return "Site";
  }
}
