/*
 * Reports playback events by building monitoring URLs and handing them to a Sender. sendPlayIntent
 * starts a new session through the SessionInformationProvider and sends a play-intent URL.
 * sendHeartBeat and sendHeartBeatError reuse the current session identifier and fill one
 * String.format pattern each. All three map AV and media types to fixed names, and every URL
 * starts with the base URL, which setBaseUrl can change.
 */
package uk.co.quarator.smpan.avmonitoring.rdot;

import android.support.annotation.NonNull;

import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import uk.co.quarator.smpan.avmonitoring.AvMonitoring;
import uk.co.quarator.smpan.HeartBeat;
import uk.co.quarator.smpan.avmonitoring.SessionInformationProvider;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class RDotAVMonitoring implements AvMonitoring {

    /**
     * This default base is used for every URL until setBaseUrl replaces it.
     */
    private String baseUrl = "https://monitoring.example";
    private final SessionInformationProvider sessionIdentifierProvider;
    private final Sender sender;

    public RDotAVMonitoring(Sender sender, SessionInformationProvider sessionIdentifierProvider) {
        this.sender = sender;
        this.sessionIdentifierProvider = sessionIdentifierProvider;
    }

    @Override
    public void sendPlayIntent(final MediaContentIdentifier vpid, final MediaMetadata.MediaAvType avType, final MediaMetadata.MediaType mediaType) {
        // The new session must start before getIdentifier is read, so the play intent and the
        // heartbeats after it share the fresh identifier.
        sessionIdentifierProvider.newSessionStarted();
        IntentToPlayUrlBuilder intentToPlayUrlBuilder = new IntentToPlayUrlBuilder(baseUrl, vpid, avTypeName(avType), mediaTypeName(mediaType), sessionIdentifierProvider.getIdentifier());
        URL rdotUrl = intentToPlayUrlBuilder.build();
        sender.send(rdotUrl);
    }

    @Override
    public void sendHeartBeat(HeartBeat heartBeat) {
        MediaContentIdentifier vpid = heartBeat.getVpid();
        String avType = avTypeName(heartBeat.getAvType());
        String mediaType = mediaTypeName(heartBeat.getMediaType());
        // An empty supplier string is sent as "-" so that segment is never empty; the transfer
        // format is inserted through its toString.
        String supplier = heartBeat.getResolvedContentSupplier().toString();
        if (supplier.length() == 0) {
            supplier = "-";
        }
        final ResolvedTransferFormat transferFormat = heartBeat.getResolvedTransferFormat();
        MediaProgress mediaProgress = heartBeat.getMediaProgress();
        // Position and end time are sent in seconds, so 90000 ms gives "90.0".
        String startTime = formatTime(mediaProgress.getPositionInMilliseconds());
        String duration = formatTime(mediaProgress.getEndTimeInMilliseconds());
        String sessionIdentifier = sessionIdentifierProvider.getIdentifier();

        try {
            // The placeholders are filled in this order: base, session, supplier, transfer format,
            // AV type, media type, content id, start, duration.
            String format = "%s/i/av/0/-/-/-/smp-an/-/%s/-/-/%s/%s/%s/%s/-/%s/-/-/-/-/-/%s/%s/";
            String rdotURLString = String.format(format, baseUrl, sessionIdentifier, supplier, transferFormat, avType, mediaType, vpid, startTime, duration);
            sender.send(new URL(rdotURLString));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendHeartBeatError(HeartBeat heartBeat, SMPError smpError) {
        MediaContentIdentifier vpid = heartBeat.getVpid();
        String avType = avTypeName(heartBeat.getAvType());
        String mediaType = mediaTypeName(heartBeat.getMediaType());

        ResolvedTransferFormat resolvedTransferFormat = heartBeat.getResolvedTransferFormat();
        // A null transfer format is sent as "-".
        if (resolvedTransferFormat == null) {
            resolvedTransferFormat = new ResolvedTransferFormat("-");
        }
        String transferFormat = resolvedTransferFormat.toString();

        // Error reports always carry "0.0" for start and duration, whatever the playback position.
        String startTime = "0.0";
        String duration = "0.0";
        String sessionIdentifier = sessionIdentifierProvider.getIdentifier();

        ResolvedContentSupplier resolvedContentSupplier = heartBeat.getResolvedContentSupplier();
        // A null or empty supplier becomes "-".
        if (resolvedContentSupplier == null || resolvedContentSupplier.toString().isEmpty()) {
            resolvedContentSupplier = new ResolvedContentSupplier("-");
        }
        String supplier = resolvedContentSupplier.toString();

        try {
            String format = "%s/e/av/0/-/-/-/smp-an/-/%s/-/-/%s/%s/%s/%s/-/%s/-/-/-/-/-/%s/%s/%s/-/";
            // The error message becomes its own path segment after the duration and is followed by
            // a further "-" segment; it is inserted without encoding.
            String rdotURLString = String.format(format, baseUrl, sessionIdentifier, supplier, transferFormat, avType, mediaType, vpid, startTime, duration, smpError.message());
            sender.send(new URL(rdotURLString));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private String mediaTypeName(MediaMetadata.MediaType mediaType) {
        // Anything other than ONDEMAND, including null, is reported as "live".
        String mediaTypeString = "live";
        if (mediaType == MediaMetadata.MediaType.ONDEMAND) {
            mediaTypeString = "ondemand";
        }
        return mediaTypeString;
    }

    @NonNull
    private String avTypeName(MediaMetadata.MediaAvType avType) {
        String avTypeString = "video";
        if (avType == MediaMetadata.MediaAvType.AUDIO) {
            avTypeString = "audio";
        }
        return avTypeString;
    }

    /**
     * Converts milliseconds to seconds with exactly one decimal digit, rounding half up: 1234
     * gives "1.2", 1250 gives "1.3" and 0 gives "0.0". The UK symbols fix the decimal separator as
     * a point whatever the device locale, which keeps the URL format stable.
     */
    private String formatTime(long timeInMs) {
        DecimalFormat timeFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.UK));
        timeFormat.setRoundingMode(RoundingMode.HALF_UP);
        timeFormat.setMinimumFractionDigits(1);
        return timeFormat.format(timeInMs / 1000.0);
    }

    /**
     * Only URLs built after this call use the new base.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
