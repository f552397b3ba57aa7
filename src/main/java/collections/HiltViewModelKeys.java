package collections;

import java.util.Collections;
import java.util.Map;

/** The app's Hilt view model map: no view model is bound through Hilt, so it is empty. */
public final class HiltViewModelKeys {
  public static final Map keys = Collections.emptyMap();

  private HiltViewModelKeys() {
  }
}
