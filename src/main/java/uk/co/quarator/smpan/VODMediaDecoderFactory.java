/*
 * Creates video decoders on demand, each built from the stored context and
 * ExoPlayerV2PlayerFactory plus the user-agent builder passed in with each call.
 */
package uk.co.quarator.smpan;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory;
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder;

@SMPUnpublished
public class VODMediaDecoderFactory implements MediaDecoderFactory {
    private final Context context;
    private final ExoPlayerV2PlayerFactory playerFactory;

    public VODMediaDecoderFactory(Context context, ExoPlayerV2PlayerFactory playerFactory) {
        this.context = context;
        this.playerFactory = playerFactory;
    }

    @NotNull
    @Override
    public Decoder createDecoder(@NotNull UserAgentStringBuilder userAgentStringBuilder) {
        // Each call returns a new VODMediaDecoder. The context and player factory are shared
        // across every decoder this factory makes.
        return new VODMediaDecoder(context, playerFactory, userAgentStringBuilder);
    }
}
