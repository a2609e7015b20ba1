/*
 * Holds the event payload classes announced on the bus, plus SeekAction, which performs a seek and
 * reports it. The event fields are set once in their constructors. SeekAction reads the decoder's
 * position before seeking, so its SeekEvent carries both ends of the jump.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateMachineEvents {
    /**
     * Built before the machine swaps states, so previousState is the outgoing state and newState
     * the incoming one.
     */
    public static class StateTransitionEvent {
        public final State newState;
        public final State previousState;

        public StateTransitionEvent(State newState, State previousState) {
            this.newState = newState;
            this.previousState = previousState;
        }
    }

    public static class PlaybackResumedEvent {
        public final MediaProgress progress;

        public PlaybackResumedEvent(MediaProgress progress) {

            this.progress = progress;
        }
    }

    public static class ResumeInvokedEvent {
    }

    /**
     * Carries the progress of the state that was current before stop was handled.
     */
    public static class StopInvokedEvent {
        public final MediaProgress progress;

        public StopInvokedEvent(MediaProgress progress) {
            this.progress = progress;
        }
    }

    public static class MediaProgressEvent {
        public final MediaProgress progress;

        public MediaProgressEvent(MediaProgress progress) {
            this.progress = progress;
        }
    }

    public static class PlaybackErrorHasOccurred {
        public final String message;
        /**
         * Taken from the current state's getProgress, which is zero for states that do not
         * override it.
         */
        public final MediaPosition position;

        public PlaybackErrorHasOccurred(String message, MediaPosition position) {
            this.message = message;
            this.position = position;
        }
    }

    public static class SampleLoadErrorEvent {
        public String errorMessage;
    }

    /**
     * Used by states that seek immediately; each instance performs one seek for the position it
     * was given.
     */
    public static class SeekAction {
        private EventBus eventBus;
        private Decoder decoder;
        private MediaPosition position;

        public SeekAction(EventBus eventBus, Decoder decoder, MediaPosition position) {
            this.eventBus = eventBus;
            this.decoder = decoder;
            this.position = position;
        }

        public void execute() {
            // Must be read before seekTo, so that from holds the position before the seek.
            MediaPosition from = MediaPosition.fromMilliseconds(decoder.getCurrentPosition());
            decoder.seekTo(position.toMilliseconds());
            // Announced after the seek call returns; toTime is the requested position, not one
            // confirmed by the decoder.
            eventBus.announce(new SeekEvent(from, position));
        }
    }

    public static class SeekEvent {
        public final MediaPosition fromTime;
        public final MediaPosition toTime;

        public SeekEvent(MediaPosition fromTime, MediaPosition toTime) {
            this.fromTime = fromTime;
            this.toTime = toTime;
        }
    }
}
