package bbc.mobile.news.v3.common.provider;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The intents that start the app's sync work: the managers schedule their refreshes with the
 * pending intents, the widget alarm starts the widget update service with its intent.
 */
public interface SyncEventIntents {
    PendingIntent updatePolicy(Context context);

    PendingIntent updateSearch(Context context);

    PendingIntent updateFollowTopics(Context context);

    PendingIntent updateHandrail(Context context);

    PendingIntent updateLayout(Context context);

    Intent updateAllWidgets(Context context);
}
