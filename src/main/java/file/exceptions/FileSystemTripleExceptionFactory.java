package file.exceptions;

import java.nio.file.FileSystemException;

/**
 * Static factory converting (string) input parameters into their
 * FileSystemException
 * representation.
 *
 */
public final class FileSystemTripleExceptionFactory {

    /**
     * Static factory method.
     *
     * @param file  a file (or path).
     * @param other a file (or path).
     * @param reason a reason.
     * @return an instance of type {@code FileSystemException}.
     */
    public static FileSystemException create(String file,
                                             String other,
                                             String reason) {
        // All three strings go straight to the constructor, and any of them may be null. The
        // message then leaves out the null parts.
        return new FileSystemException(file, other, reason);
    }
} // end class
