/*
 * Assembles the intent-to-play monitoring URL. It places the base URL, session identifier, AV type
 * name, media type name and content identifier at fixed positions in a slash-separated path, with
 * "-" filling the other positions.
 */
package uk.co.quarator.smpan.avmonitoring.rdot;

import java.net.MalformedURLException;
import java.net.URL;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;

public class IntentToPlayUrlBuilder {

        private final String baseUrl;
        private final String sessionIdentifier;
        private final String avType;
        private final String mediaType;
        private final MediaContentIdentifier vpid;

        public IntentToPlayUrlBuilder(String baseUrl, MediaContentIdentifier vpid, String avType, String mediaType, String sessionIdentifier) {
            this.baseUrl = baseUrl;
            this.avType = avType;
            this.mediaType = mediaType;
            this.sessionIdentifier = sessionIdentifier;
            this.vpid = vpid;
        }

        /**
         * Values are concatenated as they are, with no encoding, and the content identifier
         * contributes its toString. With base B, session "s1", AV type "video" and media type
         * "live", the result is B/p/av/0/-/-/-/smp-an/-/s1/-/-/-/-/video/live/-/ followed by the
         * identifier and a slash. If the text is not a valid URL, the stack trace is printed and
         * null is returned.
         */
        public URL build() {
            URL url = null;
            try {
                url = new URL(baseUrl + "/p/av/0/-/-/-/smp-an/-/" +
                        sessionIdentifier + "/-/-/-/-/" +
                        avType + "/" +
                        mediaType +"/-/" +
                        vpid + "/");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return url;
        }
    }
