/*
 * Static helpers over ActivityManager exit history and ApplicationExitInfo.
 */
package app.ui.theme;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

public abstract class ExitReasons {

  public static List getHistoricalExitReasons(ActivityManager manager, String processName) {
    // A pid of 0 and a maxNum of 0 request records for every process, with no cap on count.
    return manager.getHistoricalProcessExitReasons(processName, 0, 0);
  }

  public static void logExitDescription(ApplicationExitInfo info) {
    info.getDescription();
  }
}
