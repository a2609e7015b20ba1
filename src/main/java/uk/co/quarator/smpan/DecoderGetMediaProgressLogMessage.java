/*
 * Log message whose event text reports the decoder's media progress, read at the moment the text
 * is built.
 */
package uk.co.quarator.smpan;

public class DecoderGetMediaProgressLogMessage extends DecoderLogMessage{

    public DecoderGetMediaProgressLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    String createLogMessageEvent() {
        return "Get Media Progress: " + decoder.getMediaProgress();
    }
}
