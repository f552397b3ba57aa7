/*
 * Feeds a ViewPager2 with one page per FilterTabType entry, in the order getEntries returns them.
 * The ranking tab gets a plain RankingContentFragment, while the filter tab gets a
 * FilterContentFragment carrying the typeId given at construction.
 */
package app.filter;

import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelrarix.bwandroidvideo.core.model.filter.FilterTabType;
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContentFragment;
import com.pelrarix.bwandroidvideo.ui.feature.filter.RankingContentFragment;

public final class FilterPagerAdapter extends FragmentStateAdapter {

    /**
     * Handed to every FilterContentFragment under the "type_id" argument key.
     */
    public final int typeId;

    public FilterPagerAdapter(FilterActivity activity, int typeId) {
        super(activity);
        this.typeId = typeId;
    }

    @Override
    public final Fragment createFragment(int index) {
        // The index stays in range because getItemCount uses the size of the same entry list.
        FilterTabType type = (FilterTabType) FilterTabType.getEntries().get(index);
        switch (type) {
            case RANKING:
                return new RankingContentFragment();
            case FILTER: {
                FilterContentFragment filterContentFragment = new FilterContentFragment();
                // The value goes in as a Bundle argument rather than a constructor parameter,
                // since FragmentStateAdapter may recreate pages through their no-argument
                // constructors.
                filterContentFragment.setArguments(BundleKt.bundleOf(new Pair("type_id", Integer.valueOf(this.typeId))));
                return filterContentFragment;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final int getItemCount() {
        return FilterTabType.getEntries().size();
    }
}
