/*
 * Opens a file for reading and writing, and exposes the RandomAccessFile, its descriptor, and a
 * buffered output stream over that same descriptor.
 */
package app.storage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Wrapper for RandomAccessFile that provides buffered writes.
 */
public class BufferedFileWriter {

    public final RandomAccessFile randomAccessFile;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream bufferedOutput;

    public BufferedFileWriter(File file) throws IOException {

        randomAccessFile = new RandomAccessFile(file, "rw");
        fileDescriptor = randomAccessFile.getFD();
        // The stream writes through the same descriptor, so it shares the file position with
        // randomAccessFile. Buffered bytes reach the file only when flushed.
        bufferedOutput = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
    }
}
