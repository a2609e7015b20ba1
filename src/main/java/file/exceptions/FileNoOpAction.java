package file.exceptions;

/**
 * Holds a no-operation method.
 */
public final class FileNoOpAction {

    /**
     * Does nothing.
     */
    public static void run() {

    } // end method
} // end class
