/*
 * Builds a captioned SMP player view and feeds it media to play. createView makes a
 * CaptionSMPMediaPlayerContainer with autoplay taken from preferences. playMedia wraps its
 * arguments in a MediaContentMetadata and hands it to that same container. The calls must come in
 * that order, because only createView assigns the container that playMedia uses.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.view.View;

import bbc.mobile.news.MediaPlayerProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.model.content.MediaContentMetadata;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BBCMediaPlayerProvider implements MediaPlayerProvider {

    private final PreferencesProvider preferences;
    /**
     * Replaced on every createView call, so playMedia always targets the most recently built view.
     */
    private CaptionSMPMediaPlayerContainer playerContainer;

    @Inject
    public BBCMediaPlayerProvider(PreferencesProvider preferences) {
        this.preferences = preferences;
    }


    @Override
    public View createView(Context context) {
        playerContainer = new CaptionSMPMediaPlayerContainer(context);
        // Autoplay is read once, when the view is built, so a later preference change does not
        // reach an existing container.
        playerContainer.setAutoplay(preferences.isAutoPlayEnabled());
        return playerContainer.getView();
    }


    @Override
    public void playMedia(@NotNull final String id, @NotNull final String posterImageId, @NotNull final String externalId, @NotNull final String caption, final boolean live, final boolean video, @Nullable final String guidanceMessage) {

        // The anonymous metadata captures the final arguments, and caption answers both getTitle
        // and getCaption.
        playerContainer.setMediaContent(new MediaContentMetadata() {

            @Nullable
            @Override
            public String getGuidanceMessage() { return guidanceMessage; }

            @Nullable
            @Override
            public String getId() { return id; }

            @Nullable
            @Override
            public String getImageId() { return posterImageId; }

            @Nullable
            @Override
            public String getTitle() { return caption; }

            @Nullable
            @Override
            public String getCaption() { return caption; }

            @Override
            public boolean isLive() { return live; }

            @Override
            public boolean isVideo() { return video; }
        });
    }



}
