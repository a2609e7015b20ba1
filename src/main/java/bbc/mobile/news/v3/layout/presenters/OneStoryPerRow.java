/*
 * Lays out a module as a vertical stack of full-width story rows inside the available rectangle,
 * inset horizontally by the standard margin. A style from the module config picks the row layout
 * and a tracking state string, an optional title adds a header above the rows, and each story
 * becomes a collection item placed below the previous one. Media stories switch to an inverse
 * layout variant through getInverse. Every step shares one running top offset, and the returned
 * value is the total height used.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.layout.CollectionLayoutable;
import bbc.mobile.news.v3.layout.HeaderLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.util.InternalTypes;

import java.util.List;

public class OneStoryPerRow implements Presenter
{
    @Override
    public int present(Context context, LayoutResult results, Rect available, List<RelationModel> data, LayoutModule module,ItemActions actions,AnalyticsLayoutInformationHolder layoutInfo)
    {
        // The standard margin serves both as the horizontal inset on each side and as vertical
        // spacing between rows, headers and padding.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
        Rect moduleSpace = new Rect(available);
        moduleSpace.inset(margin, 0);
        int itemLayoutResourceId = R.layout.view_item_single_normal;
        // These defaults stay when there is no config, no style, a style not listed below, or
        // compact mode suppresses the style.
        String presenterState = "style-normal";
        if(module.getConfig() != null)
        {
            String style = (String)module.getConfig().get("style");
            // In compact mode only the digest style is honoured; for example compact mode with
            // style featured keeps the single normal layout, while compact mode with digest still
            // switches to the digest headline.
            if (style != null && !(UserPreferences.get().isCompactMode() && !style.equalsIgnoreCase("digest")))
            {
                switch (style)
                {
                    case "featured":
                        itemLayoutResourceId = R.layout.view_item_featured_normal;
                        presenterState = "style-featured-normal";
                        break;
                    case "featured-large":
                        itemLayoutResourceId = R.layout.view_item_featured_large_phone;
                        presenterState = "style-featured-large";
                        break;
                    case "featured-phone":
                        itemLayoutResourceId = R.layout.view_item_featured_normal_phone;
                        presenterState = "style-featured-normal";
                        break;
                    case "featured-large-phone":
                        itemLayoutResourceId = R.layout.view_item_featured_large_phone;
                        presenterState = "style-featured-large";
                        break;
                    case "photo-gallery":
                        itemLayoutResourceId = R.layout.view_item_photogallery;
                        presenterState = "style-photo-gallery";
                        break;
                    case "digest":
                        itemLayoutResourceId = R.layout.view_item_digest_headline;
                        presenterState = "style-digest";
                        break;
                    case "featured-large-right-cutout":
                        itemLayoutResourceId = R.layout.view_item_featured_large_right_cutout;
                        presenterState = "style-featured-large-right-cutout";
                        break;
                    case "featured-large-left-cutout":
                        itemLayoutResourceId = R.layout.view_item_featured_large_left_cutout;
                        presenterState = "style-featured-large-left-cutout";
                        break;
                    case "featured-large-right-premier":
                        itemLayoutResourceId = R.layout.view_item_featured_large_premier_right;
                        presenterState = "style-featured-large-right-premier";
                        break;
                    case "featured-large-left-premier":
                        itemLayoutResourceId = R.layout.view_item_featured_large_premier_left;
                        presenterState = "style-featured-large-left-premier";
                        break;
                    case "featured-large-spanning-title":
                        itemLayoutResourceId = R.layout.view_item_featured_large_spanning_title;
                        presenterState = "style-featured-large-spanning-title";
                        break;
                }
            }
        }


        // Vertical cursor: each placed item is offset to it and then advances it by the item's
        // height.
        int top = moduleSpace.top;
        String title = null;
        if(module.getConfig() != null)
        {
            // Optional extra margin before anything else in the module.
            if(module.getBoolConfigValue("topPadding"))
            {
                top += margin;
            }
            // Runs after the style switch, so summaryOnly swaps only the default single layout and
            // has no effect once a recognised style has chosen another layout.
            if (itemLayoutResourceId == R.layout.view_item_single_normal && module.getBoolConfigValue("summaryOnly"))
            {
                itemLayoutResourceId = R.layout.view_item_single_normal_summary;
            }
            // The content value acts as the header's more link; a clickable header needs both
            // values, while a title alone gives a plain header.
            title = (String) module.getConfig().get("title");
            String moreLink = (String) module.getConfig().get("content");
            if (title != null && moreLink != null)
            {
                // Outside compact mode a margin separates the header from whatever lies above it.
                if(!UserPreferences.get().isCompactMode()) {
                    top += margin;
                }
                HeaderLayoutable item = new HeaderLayoutable(results, actions, title, moreLink, R.layout.view_module_header_clickable, moduleSpace.width());
                item.getViewRect().offset(moduleSpace.left, top);
                results.addLayoutable(item);
                top += item.getViewRect().height();
            }
            else if (title != null)
            {
                if(!UserPreferences.get().isCompactMode()) {
                    top += margin;
                }
                HeaderLayoutable item = new HeaderLayoutable(results, actions, title, null, R.layout.view_module_header, moduleSpace.width());
                item.getViewRect().offset(moduleSpace.left, top);
                results.addLayoutable(item);
                top += item.getViewRect().height();
            }
        }
        // One-based position of each story within this module, passed to each item and also used
        // to detect the last row.
        int posInPresenter = 1;
        for (RelationModel relationModel : data)
        {
            int layout = itemLayoutResourceId;
            // Media-format stories use the inverse variant of the chosen layout; the cast requires
            // each relation's content to be an ItemContent.
            if(InternalTypes.isMediaFormat(((ItemContent) relationModel.getContent()).getFormat()))
            {
                layout = getInverse(itemLayoutResourceId);
            }
            // The tracking name joins a fixed prefix and the state, e.g.
            // presenter-1-story-per-row-style-digest; the module title, possibly null, is passed
            // along as well.
            CollectionLayoutable item = new CollectionLayoutable(
                results,
                relationModel,
                layout,
                moduleSpace.width(),
                "presenter-1-story-per-row-" + presenterState,
                layoutInfo,
                posInPresenter,
                title
            );
            // The shared layoutInfo slot counter advances once per story row.
            layoutInfo.incrementSlotInPage();
            item.getViewRect().offset(moduleSpace.left, top);
            results.addLayoutable(item);
            top += item.getViewRect().height();
            // Digest headlines sit flush against each other and get a margin only after the last
            // one; e.g. three digest stories add one margin, three featured stories add three.
            if(itemLayoutResourceId != R.layout.view_item_digest_headline || posInPresenter == data.size())
                top += margin;
            posInPresenter++;
        }
        // Height consumed, measured from the inset rectangle's top, which equals the available top
        // because the inset is horizontal only.
        return top - moduleSpace.top;
    }

    /**
     * Maps a row layout to its inverse counterpart for media stories; layouts without a listed
     * inverse, such as the photo gallery, spanning-title or summary layouts, come back unchanged.
     */
    public static int getInverse(int layout)
    {
        switch(layout)
        {
            case R.layout.view_item_single_normal:
                return R.layout.view_item_single_normal_inverse;
            case R.layout.view_item_single_large:
                return R.layout.view_item_single_large_inverse;
            case R.layout.view_item_single_secondary_top_story:
                return R.layout.view_item_single_secondary_top_story_inverse;
            case R.layout.view_item_digest_headline:
                return R.layout.view_item_digest_headline_inverse;
            case R.layout.view_item_featured_normal:
                return R.layout.view_item_featured_normal_inverse;
            case R.layout.view_item_featured_normal_phone:
                return R.layout.view_item_featured_normal_phone_inverse;
            case R.layout.view_item_featured_large:
                return R.layout.view_item_featured_large_inverse;
            case R.layout.view_item_featured_large_phone:
                return R.layout.view_item_featured_large_phone_inverse;
            case R.layout.view_item_featured_large_left_cutout:
                return R.layout.view_item_featured_large_left_cutout_inverse;
            case R.layout.view_item_featured_large_right_cutout:
                return R.layout.view_item_featured_large_right_cutout_inverse;
            case R.layout.view_item_featured_large_premier_right:
                return R.layout.view_item_featured_large_premier_right_inverse;
            case R.layout.view_item_featured_large_premier_left:
                return R.layout.view_item_featured_large_premier_left_inverse;
        }
        return layout;
    }
}
