package file.exceptions;

/**
 * This class declares no fields or methods, so it holds no state.
 */
public final class FileTransferHolder {

} // end class
