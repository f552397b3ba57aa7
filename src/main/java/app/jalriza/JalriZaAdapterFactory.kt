/*
 * A no-argument factory whose kind decides the result. Kinds 0 and 1 both ask the presenter to
 * refresh and return Unit. Any other kind builds a JalrizaAdapter over a SettingsBinder, which
 * receives six callbacks into the fragment: references to openVideoDetail, handleEntryClick and
 * handleTagClick, plus both JalriZaActionHandler kinds.
 */
package app.jalriza

import app.tellato.CallbackAdapter
import app.velriro.SettingsBinder
import app.tabhost.EventDispatchAdapter
import app.jalriza.ui.JalrizaAdapter
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment

/**
 * The openVideoDetail descriptor takes a long and a Boolean and returns nothing. It is wired
 * twice, and the two references differ only in their last argument, 2 versus 3.
 */
class JalriZaAdapterFactory(
    val fragment: JalriZaFragment,
    val kind: Int,
) : () -> Any {
    /**
     * Any kind other than 0 or 1, negative ones included, builds a new adapter on every call;
     * nothing is cached here.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            fragment.presenter.refresh()
            Unit
        }
        // Behaves exactly like kind 0.
        1 -> {
            fragment.presenter.refresh()
            Unit
        }
        else -> JalrizaAdapter(
            SettingsBinder(
                CallbackAdapter(
                    2,
                    fragment,
                    JalriZaFragment::class.java,
                    "openVideoDetail",
                    "openVideoDetail(JLjava/lang/Boolean;)V",
                    0,
                    2,
                ),
                EventDispatchAdapter(
                    1,
                    fragment,
                    JalriZaFragment::class.java,
                    "handleEntryClick",
                    "handleEntryClick(Lcom/pelrarix/bwandroidvideo/ui/feature/jalriza/state/JalriZaEntryAction;)V",
                    0,
                    2,
                ),
                JalriZaActionHandler(fragment, 0),
                EventDispatchAdapter(
                    1,
                    fragment,
                    JalriZaFragment::class.java,
                    "handleTagClick",
                    "handleTagClick(Lcom/pelrarix/bwandroidvideo/ui/feature/jalriza/state/JalriZaTagAction;)V",
                    0,
                    3,
                ),
                CallbackAdapter(
                    2,
                    fragment,
                    JalriZaFragment::class.java,
                    "openVideoDetail",
                    "openVideoDetail(JLjava/lang/Boolean;)V",
                    0,
                    3,
                ),
                JalriZaActionHandler(fragment, 1),
            ),
        )
    }
}
