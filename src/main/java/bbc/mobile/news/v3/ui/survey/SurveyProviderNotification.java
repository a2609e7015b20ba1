/*
 * Posts a system notification for a survey; tapping it opens the survey URL through
 * DeepLinkingActivity, with TopLevelActivity beneath it in the back stack. The PendingIntent is
 * built first. It is then attached to a notification showing the title and full body text, posted
 * under an id derived from the survey id.
 */
package bbc.mobile.news.v3.ui.survey;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.util.IntentUtils;

/**
 * The purpose of this {@see SurveyProvider} is to create a notification displayed to the user.  Upon clicking the
 * notification, they'll be directed to the survey URL displayed inside the app.
 */
public class SurveyProviderNotification implements SurveyProvider {
    private final Context context;
    private final SurveyModel surveyModel;

    public SurveyProviderNotification(Context context, SurveyModel surveyModel) {
        this.context = context;
        this.surveyModel = surveyModel;
    }

    @SuppressWarnings("ResourceType") @SuppressLint("WrongConstant")
    @Override
    public void attemptToLaunch() {
        // TaskStackBuilder places TopLevelActivity under the deep link, so going back from the
        // survey returns to the app's main screen; the link is tagged with the PUSH referral
        // source.
        PendingIntent pi = TaskStackBuilder.create(context)
                .addNextIntent(
                        TopLevelActivity.createIntent(context))
                .addNextIntent(
                        DeepLinkingActivity.createIntent(context, surveyModel.getUrl(), Navigation.ReferralSource.PUSH))
                .getPendingIntent(0,
                        IntentUtils.updateCurrentMutableFlags());
        // Auto-cancel removes the notification once tapped, and local-only keeps it on this device
        // rather than bridging it to connected ones.
        Notification notification =
                new NotificationCompat.Builder(context).setContentTitle(surveyModel.getTitle())
                        .setContentText(surveyModel.getBodyText())
                        .setSmallIcon(R.drawable.ic_stat_notify)
                        .setColor(0xFFCC0101)
                        .setAutoCancel(true)
                        .setLocalOnly(true)
                        .setContentIntent(pi)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(
                                surveyModel.getBodyText()))
                        .build();
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Using the id's hash code means posting the same survey again replaces its notification
        // instead of adding a second one.
        manager.notify(surveyModel.getId().hashCode(), notification);
    }
}
