package file.exceptions;

import java.nio.file.FileSystemLoopException;

/**
 * Static factory converting (string) input parameters into their
 * FileSystemLoopException
 * representation.
 *
 */
public final class FileSystemLoopExceptionFactory {

    /**
     * Static factory method.
     *
     * @param file a file (or path).
     * @return an instance of type {@code FileSystemLoopException}.
     */
    public static FileSystemLoopException create(String file) {
        // The single string becomes the exception's file, and the other file and the reason stay
        // null.
        return new FileSystemLoopException(file);
    }
} // end class
