/*
 * A single byte blob that can be tested for, deleted, read whole and written whole.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import java.io.IOException;

interface BinaryStore {
    boolean exists();
    boolean delete();
    byte[] read() throws IOException;
    void write(byte[] data) throws IOException;
}
