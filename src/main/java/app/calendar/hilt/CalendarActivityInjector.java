/*
 * Hilt entry point installed in the activity component; Hilt's generated component implements
 * injectCalendarActivity to set the injected members of a CalendarActivity instance.
 */
package app.calendar.hilt;

import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CalendarActivity.class
)
@GeneratedEntryPoint
public interface CalendarActivityInjector {
  void injectCalendarActivity(CalendarActivity calendareActivity);
}
