package file.exceptions;

import java.nio.file.FileSystemException;

/**
 * Static factory converting (string) input parameters into their
 * FileSystemException
 * representation.
 *
 */
public final class FileSystemExceptionFactory {

    /**
     * Static factory method.
     *
     * @param file a file (or path).
     * @return an instance of type {@code FileSystemException}.
     */
    public static FileSystemException create(String file) {
        // The string becomes the exception's file, while the other file and the reason stay null.
        return new FileSystemException(file);
    }
} // end class
