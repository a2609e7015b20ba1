/*
 * Holds a media time as whole seconds and renders it as text: a digital clock, words, a full
 * sentence, or a wall-clock HH:mm. Every duration form is built from the hours, minutes and
 * seconds split that the private helpers compute. The sentence form goes through a nested builder
 * that chains one part per unit and skips units that are zero. Equality and hashing use only the
 * seconds value.
 */
package uk.co.quarator.smpan.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
public final class FormattedTime {

    public static final int NUMBER_OF_SECONDS_IN_HOUR = 3600;
    public static final int NUMBER_OF_SECONDS_IN_MINUTE = 60;
    public final long mediaTimeInSeconds;

    private FormattedTime(long mediaTimeInSeconds) {
        this.mediaTimeInSeconds = mediaTimeInSeconds;
    }

    static long hoursOf(FormattedTime time) {
        return time.hours();
    }

    static long minutesOf(FormattedTime time) {
        return time.minutes();
    }

    static long secondsOf(FormattedTime time) {
        return time.seconds();
    }

    private String formatHoursMinutesSeconds() {
        // Hours are unpadded, while minutes and seconds are padded to two digits: 3725 seconds
        // gives 1:02:05.
        return String.format("%d:%2$02d:%3$02d", hours(), minutes(), seconds());
    }

    private static String formatHoursAndMinutes(long hours, long minutes) {
        String hour = hours == 1 ? "1 hour" : String.format("%s hours", hours);
        String minute = minutes == 1 ? "1 minute" : String.format("%s minutes", minutes);
        return String.format("%s, %s", hour, minute);
    }

    private String formatMinutesSeconds() {
        return String.format("%1$02d:%2$02d", minutes(), seconds());
    }

    public static FormattedTime fromMilliseconds(long milliseconds) {
        // Integer division truncates toward zero, so 1999 ms becomes 1 second.
        return new FormattedTime(milliseconds / 1000);
    }

    public static FormattedTime fromSeconds(long seconds) {
        return new FormattedTime(seconds);
    }

    private static String formatMinutesAndSeconds(long minutes, long seconds) {
        String minute = minutes == 1 ? "1 minute" : String.format("%s minutes", minutes);
        String second = seconds == 1 ? "1 second" : String.format("%s seconds", seconds);
        return String.format("%s, %s", minute, second);
    }

    private long hours() {
        return mediaTimeInSeconds / NUMBER_OF_SECONDS_IN_HOUR;
    }

    private long minutes() {
        // Whole minutes reduced modulo 60; the seconds-per-minute constant doubles as
        // minutes-per-hour here. 3725 s gives 62 minutes, which reduces to 2.
        return (mediaTimeInSeconds / NUMBER_OF_SECONDS_IN_MINUTE) % NUMBER_OF_SECONDS_IN_MINUTE;
    }

    private long seconds() {
        return mediaTimeInSeconds % NUMBER_OF_SECONDS_IN_MINUTE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FormattedTime other = (FormattedTime) o;
        return mediaTimeInSeconds == other.mediaTimeInSeconds;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits as Long.hashCode does, which keeps it consistent with
        // equals comparing only the seconds.
        return (int) (mediaTimeInSeconds ^ (mediaTimeInSeconds >>> 32));
    }

    public final String toDigitalTime() {
        // Under an hour the hour field is dropped: 125 seconds gives 02:05, while 3725 gives
        // 1:02:05.
        return hours() == 0 ? formatMinutesSeconds() : formatHoursMinutesSeconds();
    }

    public String toHHmmRealTime(TimeZone timeZone) {
        // A new SimpleDateFormat is made on each call, since that class is not thread-safe and its
        // zone is set per call.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(timeZone);
        // Treats the seconds as an offset from the Unix epoch, so the result is a clock time in
        // the given zone, not a duration.
        return dateFormat.format(new Date(mediaTimeInSeconds * 1000L));
    }

    public String toSentence() {
        return new SentenceBuilder(this).build();
    }

    public String toWords() {
        // Seconds are dropped once there is at least one hour: 3725 s gives "1 hour, 2 minutes",
        // but 125 s gives "2 minutes, 5 seconds"; any count but 1, including 0, is plural.
        return hours() == 0 ? formatMinutesAndSeconds(minutes(), seconds()) : formatHoursAndMinutes(hours(), minutes());
    }

    private static class SentenceBuilder {
        private final WordPart head;

        /**
         * The chain order hour, minute, second fixes the order of the sentence; the second part
         * ends the chain with a null next.
         */
        SentenceBuilder(FormattedTime time) {
            WordPart second = new WordPart("second", secondsOf(time), null);
            WordPart minute = new WordPart("minute", minutesOf(time), second);
            head = new WordPart("hour", hoursOf(time), minute);

        }

        String build() {
            StringBuilder builder = new StringBuilder();
            head.appendTo(builder);
            return builder.toString();
        }

        private static class WordPart {
            private static final Character COMMA = ',';
            private static final Character SPACE = ' ';
            private final String word;
            private final long count;
            private final WordPart next;
            private StringBuilder builder;

            WordPart(String word, long count, WordPart next) {

                this.word = count != 1 ? word + "s" : word;
                this.count = count;
                this.next = next;
            }

            private void appendIfPositive() {
                if (isPositive()) {
                    appendCountAndWord();
                }
            }

            /**
             * A separator goes only between two printed parts. For 3605 s, hour prints "1 hour";
             * minute has 0, so it gets no separator and prints nothing. Before second, the builder
             * is non-empty and seconds are positive, giving "1 hour, 5 seconds".
             */
            private void appendNext() {
                if (next != null) {
                    if (shouldAppendSeparator()) {
                        appendSeparator();
                    }
                    next.appendTo(builder);
                }
            }

            private void appendCountAndWord() {
                builder.append(count);
                builder.append(SPACE);
                builder.append(word);
            }

            private boolean needsSeparator() {
                char lastCharacter = builder.charAt(builder.length() - 1);
                return next.isPositive() && lastCharacter != COMMA;
            }

            private boolean isPositive() {
                return count > 0;
            }

            private void appendSeparator() {
                builder.append(COMMA);
                builder.append(SPACE);
            }

            private boolean shouldAppendSeparator() {
                // The empty check keeps a leading comma off when earlier units were zero, and
                // keeps charAt from reading index -1.
                return builder.length() > 0 && needsSeparator();
            }

            void appendTo(StringBuilder builder) {
                // The shared builder is stored so the helpers can write to it; when every count is
                // zero nothing is appended and the sentence is empty.
                this.builder = builder;
                appendIfPositive();
                appendNext();
            }
        }
    }
}
