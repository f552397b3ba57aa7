package app.search;

public interface SiteKeyed {

  /**
   * Implementations give a fixed identifier; SiteKey returns "site".
   */
  String getKey();
}
