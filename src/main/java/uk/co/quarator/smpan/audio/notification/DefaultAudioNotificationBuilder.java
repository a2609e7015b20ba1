/*
 * Assembles the Android-backed notification pieces for a player in one call. build creates a
 * broadcast receiver registrar from the context and combines it with a notification framework and
 * factory in a NotificationSystemImpl. It then hands that to a new AudioNotificationController
 * along with the icon, title and subtitle set through the with methods. Those setters must be
 * called before build to take effect.
 */
package uk.co.quarator.smpan.audio.notification;

import android.content.Context;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.android.DefaultBroadcastReceiverRegistrar;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidBroadcast;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidNotificationFactory;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidNotificationFramework;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

@SMPUnpublished
public class DefaultAudioNotificationBuilder {

    private int smallIconId = R.drawable.smp_notification_default_small_icon;
    private String title = "BBC";
    private String subtitle = "";

    public void build(Context context, SMP smp) {
        DefaultBroadcastReceiverRegistrar receiver = new DefaultBroadcastReceiverRegistrar(context);

        NotificationSystemImpl serviceController = new NotificationSystemImpl(
                new AndroidNotificationFramework(context),
                new AndroidNotificationFactory(context),
                new AndroidBroadcast(receiver));

        // The controller is neither returned nor stored; its work comes from the listeners it
        // registers on smp and on the notification system in its constructor.
        new AudioNotificationController(smp, serviceController, smallIconId, title, subtitle);
    }

    public DefaultAudioNotificationBuilder withSmallIcon(int smallIconId) {
        this.smallIconId = smallIconId;
        return this;
    }

    public DefaultAudioNotificationBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DefaultAudioNotificationBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

}
