/*
 * Base for fragments shown as pages of a story ViewPager. As the pager transforms a page, the
 * subclass's darken view is darkened by the page's distance from the center, using the absolute
 * offset. Subclasses supply that view and may return null to skip darkening.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.items.HandleBackPress;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.TopFurnitureState;

public abstract class NewstreamStoryItemFragment extends ListenableFragment
        implements ViewPager.PageTransformer, HandleBackPress, TopFurnitureState {

    /**
     * This assumes the parent fragment is a NewstreamStoryFragment; any other parent makes the
     * cast throw.
     */
    protected NewstreamStoryFragment getStoryFragment() {
        return (NewstreamStoryFragment) getParentFragment();
    }

    @Nullable
    protected abstract View getDarkenView();

    @Override
    @CallSuper
    public void transformPage(final View page, final float position) {
        final View darkenView = getDarkenView();
        if (darkenView != null) {
            // Position is negative for pages left of center, so it is negated. For example, -0.3
            // and 0.3 both pass 0.3, which gives the same darkening on either side.
            if (position < 0) { // LEFT SIDE
                NewstreamItemFragment.darkenContentContainer(-position, darkenView);
            } else if (position >= 0) {
                NewstreamItemFragment.darkenContentContainer(position, darkenView);
            }
        }
    }
}
