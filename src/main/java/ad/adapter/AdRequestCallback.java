/*
 * Captures one ad request's parameters so that a later boolean outcome can be forwarded together
 * with them to the static h.a call. The constructor stores the list, listener, slot id, three
 * flags, adapter, context and slot. a(boolean) then passes all nine values back, in constructor
 * order, with the result added last.
 */
package ad.adapter;

import android.content.Context;

import com.meishu.sdk.core.ad.AdSlot;
import com.meishu.sdk.core.utils.a1_2;
import com.meishu.sdk.core.utils.h;
import com.meishu.sdk.platform.ad_adapter.c;

import java.util.ArrayList;

public final class AdRequestCallback implements a1_2.a_2 {
   public final ArrayList adList;
   public final a1_2.a_2 listener;
   public final String slotId;
   public final boolean allowCache;
   public final boolean allowPreload;
   public final boolean forceRefresh;
   public final c adapter;
   public final Context context;
   public final AdSlot adSlot;

   public AdRequestCallback(ArrayList adList, a1_2.a_2 listener, String slotId, boolean allowCache, boolean allowPreload, boolean forceRefresh, c adapter, Context context, AdSlot adSlot) {
      this.adList = adList;
      this.listener = listener;
      this.slotId = slotId;
      this.allowCache = allowCache;
      this.allowPreload = allowPreload;
      this.forceRefresh = forceRefresh;
      this.adapter = adapter;
      this.context = context;
      this.adSlot = adSlot;
   }

   @Override
   public final void a(boolean result) {
      ArrayList adList = this.adList;
      boolean forceRefresh = this.forceRefresh;
      c adapter = this.adapter;
      // Nothing is checked or altered before the hand-off, so h.a sees exactly the values captured
      // at construction plus the result.
      h.a(adList, this.listener, this.slotId, this.allowCache, this.allowPreload, forceRefresh, adapter, this.context, this.adSlot, result);
   }
}
