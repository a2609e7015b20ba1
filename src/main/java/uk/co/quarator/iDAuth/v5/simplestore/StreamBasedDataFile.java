/*
 * Reads, writes, deletes and checks one file using plain streams, always handling the whole file
 * contents at once.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class StreamBasedDataFile implements DataFile {

    private final File file;

    StreamBasedDataFile(File file) {
        this.file = file;
    }

    @Override
    public byte[] read() throws IOException {
        // Sizes the buffer from the current file length, and readFully throws EOFException if
        // fewer bytes are available.
        byte[] data = new byte[(int)file.length()];
        DataInputStream dis = new DataInputStream(new FileInputStream(file));
        dis.readFully(data);
        dis.close();
        return data;
    }

    @Override
    public void write(byte[] data) throws IOException {
        // Opening the stream truncates the file, so each write replaces the previous contents
        // entirely.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(data);
        fileOutputStream.close();
    }

    @Override
    public boolean delete() {
        return file.delete();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }
}
