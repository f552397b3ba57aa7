/*
 * Source implementation that only holds an ActionDispatcher reference.
 */
package app.source;

import app.sharepost.ActionDispatcher;

public final class SourceRef implements Source {
  public final ActionDispatcher source;

  public SourceRef(ActionDispatcher source) {
    this.source = source;
  }
}
