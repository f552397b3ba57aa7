/*
 * Contract for a startup step that sets up a service from a Context.
 */
package analytics;

import android.content.Context;

public interface Initializer {
    void initialize(Context context);
}
