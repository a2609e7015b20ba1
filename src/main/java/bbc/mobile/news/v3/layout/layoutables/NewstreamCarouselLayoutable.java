/*
 * Describes a newstream carousel cell: it keeps the raw config map, takes its style from the
 * config's "style" entry and picks a layout from that style and the group number. It always uses a
 * span count of 12 and has no analytics model.
 */
package bbc.mobile.news.v3.layout.layoutables;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;

import java.util.Map;

public class NewstreamCarouselLayoutable extends Layoutable {

    private final Map<String, Object> config;

    private final int groupNumber;

    private final NewstreamLayoutable.NewstreamStyle style;

    public NewstreamCarouselLayoutable(Map<String, Object> config, int groupNumber) {
        this.config = config;
        // The cast throws ClassCastException if "style" holds a non-String value. A missing key
        // passes null to fromString.
        String styleStr = (String) config.get("style");
        this.style = NewstreamLayoutable.NewstreamStyle.fromString(styleStr);
        this.groupNumber = groupNumber;
    }

    @Override
    public Object getConfig() {
        return config;
    }

    @Override
    public AnalyticsModel getAnalyticsModel() {
        // Callers receive null and must handle having no analytics model.
        return null;
    }

    @Override
    public int getSpanCount() {
        return 12;
    }

    @Override
    public int getLayoutResId() {

        // Stories style gives groups 2 and 3 the stories carousel and every other group the
        // stories banner. Any other style gives groups 1 and 3 item_votd_newstream_carousel and
        // the rest item_newstream_banner. For example, group 2 gets the carousel with stories
        // style but item_newstream_banner otherwise.
        if (style == NewstreamLayoutable.NewstreamStyle.NEWSTREAM_STYLE_STORIES) {

            switch (groupNumber) {

                case 2:
                case 3:
                    return R.layout.item_stories_newstream_carousel;
            }

            return R.layout.item_stories_banner;

        } else {

            switch (groupNumber) {

                case 1:
                case 3:
                    return R.layout.item_votd_newstream_carousel;
            }

            return R.layout.item_newstream_banner;

        }

    }

}
