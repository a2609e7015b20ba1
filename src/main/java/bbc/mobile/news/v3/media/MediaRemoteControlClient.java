/*
 * Publishes the current media item to the system's remote-control interface.
 * registerClientWithSystem routes media-button broadcasts to RemoteControlReceiver, creates and
 * registers a RemoteControlClient, and fills its metadata with a fixed title, the caption and a
 * poster that loads asynchronously. The setState methods then report playback state to that
 * client, and unregisterClient removes both registrations. Until a registration with non-null
 * media has run, every other method does nothing.
 */
package bbc.mobile.news.v3.media;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.ItemMedia;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

@SuppressLint("NewApi")
public class MediaRemoteControlClient
{
    private final Context mContext;
    private RemoteControlClient mRemoteControlClient;
    private AudioManager mAudioManager;
    private ComponentName mEventReceiver;
    private Target mPosterTarget;


    public MediaRemoteControlClient(Context context)
    {
        mContext = context;
    }


    /**
     * Does nothing when itemMedia is null, so the fields keep whatever an earlier registration
     * set.
     */
    public void registerClientWithSystem(ItemMedia itemMedia, MediaService mediaService)
    {
        if (itemMedia != null) {
            // Media-button events go to RemoteControlReceiver in the service's own package. The
            // component is kept in mEventReceiver so that unregisterClient can remove the same
            // receiver.
            mEventReceiver = new ComponentName(mediaService.getPackageName(), RemoteControlReceiver.class.getName());
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.registerMediaButtonEventReceiver(mEventReceiver);

            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(mEventReceiver);
            // The client needs a PendingIntent that fires an ACTION_MEDIA_BUTTON broadcast at that
            // explicit receiver component.
            PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(mContext, 0, mediaButtonIntent, 0);

            mRemoteControlClient = new RemoteControlClient(mediaPendingIntent);
            mAudioManager.registerRemoteControlClient(mRemoteControlClient);

            // The poster id goes through the app's image id transformer with 500, and Picasso
            // loads the result. The Target is stored in mPosterTarget because Picasso keeps
            // targets only weakly, so an unreferenced anonymous target could be collected before
            // the bitmap arrives.
            BBCNewsApp.get()
                .getPicasso()
                .load(BBCNewsApp.get().getApplicationInjector().imageIdTransformer()
                    .transform(itemMedia.getPosterImage()
                        .getId(), 500))
                .into(mPosterTarget = new Target()
                {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
                    {
                        // editMetadata(false) keeps the fields already applied, so artwork that
                        // arrives later does not clear the title and album set below.
                        mRemoteControlClient.editMetadata(false)
                            .putBitmap(100, bitmap)
                            .apply();
                    }


                    // When the poster fails to load, the client simply has no artwork, and the
                    // title and album still show.
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable)
                    {
                    }


                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable)
                    {
                    }
                });

            // Only the play/pause key is offered to the system controls.
            mRemoteControlClient.setTransportControlFlags(
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);
            // Runs synchronously, normally before the poster has loaded. The title is fixed and
            // the caption fills the album field.
            mRemoteControlClient.editMetadata(false)
                                .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, "BBC News")
                                .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, itemMedia.getCaption())
                                .apply();
        }
    }


    /**
     * Needs both fields from an earlier registration. They are not cleared afterwards, so later
     * setState calls still reach the unregistered client.
     */
    public void unregisterClient()
    {
        if (mRemoteControlClient != null && mAudioManager != null) {
            mAudioManager.unregisterRemoteControlClient(mRemoteControlClient);
            mAudioManager.unregisterMediaButtonEventReceiver(mEventReceiver);
        }
    }


    /**
     * Each setState method does nothing until registerClientWithSystem has created the client.
     */
    public void setStatePlaying()
    {
        if (mRemoteControlClient != null) {
            mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }
    }


    public void setStatePaused()
    {
        if (mRemoteControlClient != null) {
            mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        }
    }


    public void setStateStopped()
    {
        if (mRemoteControlClient != null) {
            mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
        }
    }


    public void setStateError()
    {
        if (mRemoteControlClient != null) {
            mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_ERROR);
        }
    }


    /**
     * The preparing state is reported to the system as buffering.
     */
    public void setStatePreparing()
    {
        if (mRemoteControlClient != null) {
            mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_BUFFERING);
        }
    }
}
