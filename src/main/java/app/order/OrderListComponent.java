package app.order;

import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for injecting OrderListActivity; the activity component implements it.
 */
@OriginatingElement(
    topLevelClass = OrderListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OrderListComponent {
  void injectOrderListActivity(OrderListActivity activity);
}
