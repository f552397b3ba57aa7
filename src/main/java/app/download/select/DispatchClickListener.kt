package app.download.select

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.avatar.AvatarAdapter
import app.banner2.BannerRouter
import app.network.CallbackDispatcher
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.core.model.filter.FilterVideoItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingListItem
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileEntry
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileModule
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileNavButton
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileVipEntry
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskState
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventMovie
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallCategory
import com.pelrarix.bwandroidvideo.core.model.userdetail.AvatarPoolItem
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageCenterActivity
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.view.MyCollectionCategoryBar
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventMovieGridView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity
import app.kernel.control.ItemListAdapter
import app.kernel.control.PlaybackSettingAction as ItemListItem
import p5.EpisodeViewHolder
import p5.EpisodeAdapter as ItemAdapter
import app.filter2.ChipAdapter
import app.filter2.ChipItem
import app.filter2.FilterAdapter
import app.filter2.RankingAdapter
import app.jalriza.ui.FilterTabsHolder
import app.jalriza.ui.HeroHolder
import app.jalriza.ui.TagAdapter
import app.jalriza.JalriZaActionHandler
import app.ui.jalriza.FilterKind
import app.ui.jalriza.JalriZaTagUi
import app.common.helpers.Helpers
import app.ui.input.HelpFeedbackQuestionViewHolder
import jalriza.JalriZaHero
import app.ui.history.HistoryAdapter
import history.HistoryClickListener
import app.ui.history2.HistoryAdapter as HistoryPageAdapter
import app.history.sync.HistoryPageItem
import app.mall.MallItemViewHolder
import mycollection.state.MyCollectionCategory
import com.google.android.material.snackbar.Snackbar
import playlist.MovieEntry
import playlist.PlaylistThemeCard
import app.home.ui.MovieAdapter
import app.home.ui.TagAdapter as PlaylistTagAdapter
import app.home.ui.ThemeCardHolder
import app.profile.card.ProfileNavigator
import app.profile.ui.ProfileEntryClickAction
import app.profile.ui.NavActionsHolder
import app.profile.ui.VipEntriesCard
import app.profile.RegionAdapter
import app.tellato.CallbackAdapter
import playlist.square.model.PlaylistTagUi
import app.taskcenter.DailyTaskViewHolder

/**
 * Shared click listener: [kind] selects how [target] and [payload] handle the click.
 */
class DispatchClickListener(
    val target: Any?,
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Fields are read into locals once, so every branch below works on the same pair of
        // values.
        val payload = this.payload
        val target = this.target
        // Each kind expects one exact pair of types for target and payload. A mismatched pair
        // fails with ClassCastException at click time, not at construction.
        when (kind) {
            0 -> {
                val holder = target as DownloadSelectViewHolder
                val adapter = payload as DownloadSelectAdapter
                // The position is read at click time, not at bind time, so the callback gets the
                // row's current index even after items moved.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to a row, such
                // as during removal. The click is dropped rather than passed on as an index.
                if (bindingAdapterPosition != -1) {
                    adapter.listener.invoke(bindingAdapterPosition)
                }
            }

            1 -> {
                val holder = target as DownloadSourceViewHolder
                val adapter = payload as DownloadSourceAdapter
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    adapter.listener.invoke(bindingAdapterPosition)
                }
            }

            2 -> {
                val bar = target as MyCollectionCategoryBar
                val category = payload as MyCollectionCategory
                // Tapping the already selected category does nothing: it does not restyle the tabs
                // or fire the listener again.
                if (bar.selectedCategory != category) {
                    bar.selectedCategory = category
                    // The tabs are restyled after selectedCategory is assigned, so the new
                    // selection is the one highlighted.
                    bar.refreshTabStyles()
                    bar.listener?.invoke(category)
                }
            }

            3 -> {
                val adapter = target as ChipAdapter
                val item = payload as ChipItem
                adapter.onItemClick.invoke(item)
            }

            4 -> {
                val adapter = target as FilterAdapter
                val item = payload as FilterVideoItem
                adapter.loadMoreHandler.invoke(item)
            }

            5 -> {
                val adapter = target as RankingAdapter
                val item = payload as RankingListItem
                adapter.clickListener.invoke(item)
            }

            6 -> {
                // A snackbar's action: the history listener runs first, and only then is the bar
                // dismissed (the library's own wrapper sends the action event, which is protected).
                val snackbar = target as Snackbar
                (payload as HistoryClickListener).onClick(view)
                snackbar.dismiss()
            }

            7 -> {
                val adapter = target as ItemListAdapter
                val item = payload as ItemListItem
                adapter.listener.invoke(item)
            }

            8 -> {
                val holder = target as DailyTaskViewHolder
                val handler = payload as CallbackDispatcher
                val item = holder.item
                // A holder with no item, or a task already DONE, ignores taps.
                if (item != null && item.state != DailyTaskState.DONE) {
                    handler.invoke(item)
                }
            }

            9 -> {
                val holder = target as FilterTabsHolder
                val tab = payload as FilterKind
                (holder.callbacks.third as JalriZaActionHandler).invoke(tab)
            }

            10 -> {
                val holder = target as HeroHolder
                val hero = payload as JalriZaHero
                (holder.callbacks.fifth as CallbackAdapter).invoke(hero.vodId, hero.isTellaTo)
            }

            11 -> {
                val adapter = target as TagAdapter
                val tag = payload as JalriZaTagUi
                adapter.callbacks.invoke(tag)
            }

            12 -> {
                val adapter = target as MovieAdapter
                val movie = payload as MovieEntry
                adapter.clickListener.invoke(movie)
            }

            13 -> {
                val adapter = target as PlaylistTagAdapter
                val tag = payload as PlaylistTagUi
                adapter.onTagClick.invoke(tag)
            }

            14 -> {
                val holder = target as ThemeCardHolder
                val card = payload as PlaylistThemeCard
                holder.callbacks.onThemeCardClick(card)
            }

            15 -> {
                val view1 = target as TaskEventMovieGridView
                val movie = payload as EventMovie
                view1.onMovieTapped?.invoke(movie)
            }

            16 -> {
                val fragment = payload as ProfileFragment
                // The target may be null. In that case the click does nothing.
                val s = target as String?
                if (s != null) {
                    val activity = fragment.requireActivity()
                    app.banner2.AppPageNavigator.openAppPageById(activity, s)
                }
            }

            17 -> {
                val function = target as Function1<ProfileEntry, Unit>
                function.invoke(payload as ProfileEntry)
            }

            18 -> {
                val holder = target as EpisodeViewHolder
                val adapter = payload as ItemAdapter
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    adapter.onTap.invoke(bindingAdapterPosition)
                }
            }

            19 -> {
                val i = TaskMallActivity.START_INDEX
                val activity = target as TaskMallActivity
                val category = payload as MallCategory
                activity.presenter.onCategorySelected(category)
            }

            20 -> {
                val holder = target as HelpFeedbackQuestionViewHolder
                val handler = payload as CallbackDispatcher
                val position = holder.position
                // No position means no question is bound, so the handler is not called.
                if (position != null) {
                    handler.invoke(position)
                }
            }

            21 -> {
                val adapter = target as HistoryAdapter
                val item = payload as HistoryVideoItem
                adapter.clickListener.invoke(item)
            }

            22 -> {
                val holder = target as MallItemViewHolder
                val handler = payload as CallbackDispatcher
                val item = holder.item
                // Only the item's id reaches the handler, and only when an item is bound.
                if (item != null) {
                    handler.invoke(item.id)
                }
            }

            23 -> {
                (target as ProfileEntryClickAction).invoke(payload as ProfileModule.Image)
            }

            24 -> {
                val action = target as ProfileEntryClickAction
                val entry = payload as ProfileEntry
                action.invoke(entry)
            }

            25 -> {
                val spec = target as NavActionsHolder
                val button = payload as ProfileNavButton
                val action = button.action
                // This branches on the enum's declaration order. Reordering or inserting
                // ProfileNavButton action constants changes which branch runs, and any ordinal
                // past 3 throws.
                val ordinal = action.ordinal
                val fragment = (spec.navigator as ProfileNavigator).fragment
                when (ordinal) {
                    0 -> {
                        val string = fragment.getString(
                            R.string.name_space_str,
                            fragment.getString(R.string.string_idc_01)
                        )
                        // A fragment without a context gets no toast. The message string is built
                        // before this check.
                        val context = fragment.context ?: return
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.toast_custom_ui3, null as ViewGroup?, false)
                        val applyTextWithDimen = Helpers.applyTextWithDimen(
                            view.findViewById<TextView?>(R.id.tv_toast_message),
                            string,
                            context,
                            R.dimen.sp16
                        )
                        // The toast is built on the application context with the inflated custom
                        // view, and the text is applied to that view.
                        val toast = Toast(context.applicationContext)
                        toast.view = view
                        Helpers.showToast(toast, 0, 81, 0, applyTextWithDimen)
                    }

                    1 -> {
                        val i2 = MessageCenterActivity.DEFAULT_CODE
                        fragment.startActivity(
                            Intent(
                                fragment.requireContext(),
                                MessageCenterActivity::class.java
                            )
                        )
                    }

                    2 -> {
                        fragment.startActivity(Intent(fragment.requireContext(), SettingsActivity::class.java))
                    }

                    3 -> {
                        val context2 = fragment.requireContext()
                        val targetType = button.targetType
                        val targetId = button.targetId
                        // A button with an empty targetType is ignored.
                        if (targetType.isEmpty()) {
                            return
                        }
                        // "externalApp" goes through its own route. Every other type goes through
                        // routeByType.
                        if (targetType == "externalApp") {
                            BannerRouter.openExternalApp(context2, targetId)
                        } else {
                            // Only the "h5Page" type passes targetId as the last argument. Every
                            // other type passes an empty string there.
                            BannerRouter.routeByType(
                                context2,
                                targetType,
                                targetId,
                                "",
                                HomeRouteEntry.KING_KONG,
                                (if (targetType == "h5Page") targetId else "")!!
                            )
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            26 -> {
                val holder = target as VipEntriesCard
                holder.onClick.invoke(payload as ProfileVipEntry)
            }

            27 -> {
                val adapter = target as HistoryPageAdapter
                val item = payload as HistoryPageItem
                adapter.callbacks.invoke(item)
            }

            28 -> {
                val adapter = target as RegionAdapter
                val name = payload as String
                adapter.onSelect.invoke(name)
            }

            else -> {
                // Every kind outside 0 to 28 lands here, so any unlisted kind is treated as an
                // avatar click.
                val adapter = target as AvatarAdapter
                val item = payload as AvatarPoolItem
                adapter.listener.invoke(item)
            }
        }
    }
}
