/*
 * Stacks the entries of the module config's "links" list vertically, each at the full inset width
 * directly below the previous one. It returns the total stacked height. Entries with a non-blank
 * "link" become link rows, with an optional divider and colour; all other entries become header
 * rows that show only their "text". The relation list is not used.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.TextLinkHeaderLayoutable;
import bbc.mobile.news.v3.layout.TextLinkLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;
import java.util.Map;

public class TextLinkPresenter implements Presenter, NoDataRequiredPresenter {
    public TextLinkPresenter() {}

    @Override
    public int present(Context ctx,
                       LayoutResult result,
                       Rect originalRect,
                       List<RelationModel> relationModelList,
                       LayoutModule layoutModule,
                       ItemActions itemActions,
                       AnalyticsLayoutInformationHolder slotInfo) {

        int horizontalMargin = ctx.getResources()
                                  .getDimensionPixelSize(R.dimen.view_half_standard_margin);

        Rect rect = new Rect(originalRect);
        // Each side is inset by twice the half-standard margin.
        rect.inset(horizontalMargin * 2, 0);

        int top = rect.top;

        // If the config is missing, or "links" is absent or not a List, nothing is placed and the
        // height returned is 0.
        if (layoutModule.getConfig() != null && layoutModule.getConfig().get("links") != null && layoutModule.getConfig().get("links") instanceof List) {
            List<Map<Object, Object>> links = (List<Map<Object, Object>>) layoutModule.getConfig().get("links");

            if (links != null) {
                int colour = ctx.getResources().getColor(R.color.item_link_color);

                // Only the entry at index 0 can be marked first. If that entry is a header, no
                // link row is ever marked first.
                boolean firstItem = true;
                for (int i = 0; i < links.size(); i++) {
                    Map<Object, Object> item = links.get(i);
                    String title = (String) item.get("text");
                    String link = (String) item.get("link");
                    Layoutable layoutable;

                    // A link that is empty or only whitespace makes the entry a header row.
                    if (link != null && link.trim().length() != 0) {
                        String hasDividerString = (String) item.get("hasDivider");

                        // The divider flag must be a String; it is on only for "true" in any
                        // letter case.
                        boolean hasDivider = (hasDividerString != null && "true".equalsIgnoreCase(hasDividerString));

                        String colourString = (String) item.get("color");
                        int parsedColour = colour;

                        // Colour strings of at least six characters get a "#" prefix when they
                        // lack one, so "ff0000" becomes "#ff0000". Shorter strings are ignored,
                        // and unparseable ones keep the default item_link_color.
                        if (colourString != null && colourString.length() >= 6) {
                            if (!colourString.startsWith("#")) {
                                colourString = "#" + colourString;
                            }

                            try {
                                parsedColour = Color.parseColor(colourString);
                            } catch (IllegalArgumentException e) {
                            }
                        }

                        // The last flag is true only for the final index. With 3 links, that is i
                        // == 2.
                        layoutable = new TextLinkLayoutable(result, rect.width(), title, link,
                                                            hasDivider, parsedColour,
                                                            firstItem, i == links.size() - 1);


                    } else {
                        layoutable = new TextLinkHeaderLayoutable(result, rect.width(), title);
                    }

                    firstItem = false;

                    // Each row is moved to the current top, so rows stack without gaps.
                    layoutable.getViewRect().offset(rect.left, top);

                    result.addLayoutable(layoutable);

                    top += layoutable.getViewRect().height();
                }
            }
        }

        // The result is the sum of the row heights, or 0 when nothing was placed.
        return top - rect.top;
    }
}
