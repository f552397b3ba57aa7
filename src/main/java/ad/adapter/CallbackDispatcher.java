/*
 * Routes a two-value callback to one of three static handlers, chosen by the kind given at
 * construction, and casts target to the type that handler takes.
 */
package ad.adapter;

import com.meishu.sdk.core.utils.w1_2;
import com.meishu.sdk.platform.ad_adapter.recycler.e_2;
import com.meishu.sdk.platform.ad_adapter.recycler.m_2;

public final class CallbackDispatcher implements com.meishu.sdk.core.watcher.a_2.a_3 {
   public final int kind;
   public final Object target;

   public CallbackDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void a(Object obj1, Object obj2) {
      int kind = this.kind;
      // Both values are cast to Boolean, so any other type throws ClassCastException before a
      // handler runs.
      Boolean obj1Bool = (Boolean) obj1;
      Boolean obj2Bool = (Boolean) obj2;
      switch (kind) {
         case 0:
            w1_2.a((String[]) target, obj1Bool, obj2Bool);
            break;
         case 1:
            e_2.b((e_2) target, obj1Bool, obj2Bool);
            break;
         // Every kind other than 0 or 1 lands here, so target must then be an m_2.
         default:
            m_2.a((m_2) target, obj1Bool, obj2Bool);
      }
   }
}
