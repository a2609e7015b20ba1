package file.exceptions;

import java.nio.file.NoSuchFileException;

/**
 * Static factory converting (string) input parameters into their
 * NoSuchFileException
 * representation.
 *
 */
public final class NoSuchFileExceptionFactory {

    /**
     * Static factory method.
     *
     * @param file  a file (or path).
     * @param other a file (or path).
     * @param reason a reason.
     * @return an instance of type {@code NoSuchFileException}.
     */
    public static NoSuchFileException create(String file,
                                             String other,
                                             String reason) {
        // All three strings go straight to the constructor, and any of them may be null. The
        // message then leaves out the null parts.
        return new NoSuchFileException(file, other, reason);
    }
} // end class
