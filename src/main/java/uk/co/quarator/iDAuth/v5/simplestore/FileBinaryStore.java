/*
 * Keeps the blob in one file. Each write truncates and rewrites the file, and each read loads the
 * whole file into memory at once.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class FileBinaryStore implements BinaryStore {
    private final File file;

    FileBinaryStore(File file) {
        this.file = file;
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public boolean delete() {
        return file.delete();
    }

    @Override
    public byte[] read() throws IOException {
        // readFully fills the whole buffer or throws EOFException if the file shrank after its
        // length was taken; an absent file makes FileInputStream throw FileNotFoundException.
        byte[] result = new byte[(int) this.file.length()];
        DataInputStream dataInputStream = new DataInputStream(new FileInputStream(this.file));
        dataInputStream.readFully(result);
        dataInputStream.close();
        return result;
    }

    @Override
    public void write(byte[] data) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(this.file);
        fileOutputStream.write(data);
        fileOutputStream.close();
    }
}
