/*
 * A RecyclerView adapter that shows one item for each layout resource in two fixed lists, story
 * layouts first and then inverse layouts, so every layout appears in a single list.
 * getItemViewType returns the layout id as the view type. Creation wraps an ItemLayout set to that
 * id in a FrameLayout, and binding sets the layout id and data on that wrapper's first child.
 * Story layouts get itemContent on the default background, while the others get trevorItem on the
 * inverse card background.
 */
package bbc.mobile.news.v3.adapters;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.layout.LayoutViewHolder;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.view.ItemLayout;

public class TestLayoutManagerAdapter extends RecyclerView.Adapter {

     /**
      * Positions 0 to 28 map to these 29 story layout ids, in order.
      */
     int[] storyLayoutIds = new int[]{
            R.layout.item_related_stories_itemview,
            R.layout.item_headline_and_timestamp,
            R.layout.item_read_more_itemview,
            R.layout.item_image_itemview,
            R.layout.item_timestamp,
            R.layout.layout_timestamp_section,
            R.layout.layout_timestamp_section_vertical,
            R.layout.layout_timestamp_section_w_padding,
            R.layout.module_my_news_twin_itemview,
            R.layout.module_my_news_stream_itemview_compact,
            R.layout.module_my_news_stream_itemview,
            R.layout.module_my_news_item_single_normal,
            R.layout.view_item_featured_normal_phone,
            R.layout.view_item_featured_large_premier_left,
            R.layout.view_item_featured_large_premier_right,
            R.layout.view_item_featured_large_phone,
            R.layout.view_item_featured_large_left_cutout,
            R.layout.view_item_featured_large_right_cutout,
            R.layout.view_item_featured_large_spanning_title,
            R.layout.view_item_featured_normal,
            R.layout.view_item_featured_large,
            R.layout.view_item_digest_headline,
            R.layout.view_item_carousel_normal,
            R.layout.view_item_most_popular_read,
            R.layout.view_item_single_large,
            R.layout.view_item_single_normal,
            R.layout.view_item_single_normal_summary,
            R.layout.view_item_single_secondary_top_story,
            R.layout.view_item_top_story
    };

    /**
     * Positions 29 to 52 map to these 24 inverse layout ids.
     */
    int[] inverseLayoutIds = new int[]{
            R.layout.item_related_av_itemview,
            R.layout.layout_timestamp_section_inverse,
            R.layout.layout_timestamp_section_vertical_inverse,
            R.layout.layout_timestamp_section_inverse_w_padding,
            R.layout.module_my_news_item_single_normal_inverse,
            R.layout.module_my_news_twin_itemview_inverse,
            R.layout.module_my_news_stream_itemview_inverse,
            R.layout.module_my_news_stream_itemview_inverse_compact,
            R.layout.view_item_av_normal,
            R.layout.view_item_featured_large_phone_inverse,
            R.layout.view_item_digest_headline_inverse,
            R.layout.view_item_featured_large_left_cutout_inverse,
            R.layout.view_item_featured_large_premier_left_inverse,
            R.layout.view_item_featured_large_premier_right_inverse,
            R.layout.view_item_featured_normal_inverse,
            R.layout.view_item_featured_normal_phone_inverse,
            R.layout.view_item_featured_large_right_cutout_inverse,
            R.layout.view_item_featured_large_inverse,
            R.layout.view_item_carousel_av,
            R.layout.view_item_most_popular_watched,
            R.layout.view_item_single_large_inverse,
            R.layout.view_item_single_normal_inverse,
            R.layout.view_item_single_secondary_top_story_inverse,
            R.layout.view_item_top_story_inverse
    };

    /**
     * These fields are not assigned in this class, so they must be set before views are created or
     * bound, because both paths pass them straight to setData.
     */
    TrevorItem trevorItem;
    ItemContent itemContent;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLayoutViewHolder((LayoutViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLayoutViewHolder(parent, viewType);
    }

    public LayoutViewHolder createLayoutViewHolder(ViewGroup parent, int viewType) {
        ItemLayout itemLayout = new ItemLayout(parent.getContext());
        // The view type is the layout resource id, so it tells the ItemLayout which layout to
        // show.
        itemLayout.setLayoutResId(viewType);

        // Scans every story id without an early exit to decide which data and background this view
        // gets.
        boolean story = false;
        for(int storyLayoutId : storyLayoutIds) {
            if(storyLayoutId == viewType) {
                story = true;
            }
        }

        FrameLayout view = new FrameLayout(parent.getContext());
        // Story views keep the default background; the others get card_background_inverse resolved
        // against the current theme.
        if(story) {
            itemLayout.setData(itemContent, null);

            view.addView(itemLayout);
        } else {
            itemLayout.setData(trevorItem, null);
            int color = ResourcesCompat.getColor(parent.getResources(), R.color.card_background_inverse, parent.getContext().getTheme());
            view.setBackgroundColor(color);
            view.addView(itemLayout);
        }

        // The empty listener makes the wrapper clickable without doing anything on a tap.
        view.setOnClickListener(v -> { });

        return new LayoutViewHolder(view);
    }

    /**
     * Assumes the holder came from createLayoutViewHolder, so itemView is a FrameLayout whose
     * first child is the ItemLayout.
     */
    public void bindLayoutViewHolder(LayoutViewHolder holder, int position) {
        View view = holder.itemView;
        View content = ((ViewGroup) view).getChildAt(0);
        int layoutResId = getItemViewType(position);
        Class<SetViewData> setViewDataClass = SetViewData.class;
        Class<? extends  View> viewClass = content.getClass();
        // The layout id is set again from the position's view type. Data is then chosen by
        // position: a position below storyLayoutIds.length maps to a story id, which matches the
        // choice made at creation.
        if (setViewDataClass.isAssignableFrom(viewClass)){
            SetViewData stv = ((SetViewData) content);
            stv.setLayoutResId(layoutResId);
        }
        if(content instanceof SetViewData) {
            if(position < storyLayoutIds.length) {
                ((SetViewData) content).setData(itemContent, null);
            } else {
                ((SetViewData) content).setData(trevorItem, null);
            }
        }
        // Every wrapper is tagged with itemContent, including the ones that show trevorItem.
        view.setTag(R.id.tag_layoutable, itemContent);
    }

    @Override
    public int getItemCount() {
        // 29 story ids plus 24 inverse ids give 53 items.
        return storyLayoutIds.length + inverseLayoutIds.length;
    }

    // The view type of each position is the layout resource id shown there
    @Override
    public int getItemViewType(int position) {
        // For example, position 30 is past the 29 story ids, so it maps to inverseLayoutIds[1];
        // positions from 53 onward return -1.
        if (position < storyLayoutIds.length) {
            return storyLayoutIds[position];
        } else if(position < storyLayoutIds.length + inverseLayoutIds.length){
            return inverseLayoutIds[position - storyLayoutIds.length];
        } else {
            return -1;
        }
    }

}
