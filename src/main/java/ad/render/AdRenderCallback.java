/*
 * Forwards each render-success notification to the static handler on the owner's class, passing
 * along the owner this callback was built with.
 */
package ad.render;

import com.meishu.sdk.ad.k_2$e;
import com.meishu.sdk.platform.ad_adapter.state.a_2;

public final class AdRenderCallback implements a_2.a_3 {
    public final k_2$e owner;

    public AdRenderCallback(k_2$e owner) {
        this.owner = owner;
    }

    @Override // com.meishu.sdk.platform.ad_adapter.state.a_2.a_3
    public final void onRenderSuccess() {
        k_2$e.a(this.owner);
    }
}
