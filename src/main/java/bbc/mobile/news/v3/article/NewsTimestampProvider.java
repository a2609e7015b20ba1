package bbc.mobile.news.v3.article;

import android.content.Context;

import bbc.mobile.news.TimestampProvider;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;
import bbc.mobile.news.v3.util.NewsDateUtils;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the date texts of the article components: timestamps read relative to now, and lengths
 * of time (such as a video's duration).
 */
@Module
public class NewsTimestampProvider {

    @Provides
    BaseNewsDateUtils provideDateUtils() {
        return NewsDateUtils.get();
    }

    @Provides
    TimestampProvider getTimestampProvider(final Context context, final BaseNewsDateUtils dateUtils) {
        return new TimestampProvider() {
            /**
             * Long form ("2 hours ago", "4 June 2019"); no time gives an empty text.
             */
            @Override
            public String formatTimestamp(Long timestamp) {
                if (timestamp == null) {
                    return "";
                }
                return dateUtils.formatTimestamp(context, true, System.currentTimeMillis(), timestamp);
            }

            /**
             * A length of time in milliseconds as m:ss (h:mm:ss from an hour); none gives an empty
             * text.
             */
            @Override
            public String formatRelativeTime(Long timestamp) {
                if (timestamp == null) {
                    return "";
                }
                return BaseNewsDateUtils.formatElapsedTime(timestamp);
            }
        };
    }
}
