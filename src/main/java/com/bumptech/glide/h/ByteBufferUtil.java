/*
 * Moves bytes between files, byte arrays, streams and ByteBuffers. fromFile memory-maps a whole
 * file read-only and closes the channel and file before returning the mapping. toFile writes a
 * buffer's remaining bytes to a file and forces them to storage. toBytes hands back the backing
 * array when it exactly matches the buffer and copies otherwise. toStream wraps a buffer in an
 * InputStream that reads by advancing the buffer's own position.
 */
package com.bumptech.glide.h;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferUtil {
  static {
    new AtomicReference();
  }

  public static ByteBuffer fromFile(File file) throws IOException {
    FileChannel fileChannel = null;
    RandomAccessFile raf=null;
    MappedByteBuffer result;
    try {
      raf = new RandomAccessFile(file, "r");
      fileChannel = raf.getChannel();
      // load() asks the system to bring the mapped pages into memory now; a zero-length file maps
      // to an empty buffer.
      result = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, file.length()).load();
    } catch (Throwable th) {
      if (fileChannel != null) {
        try {
          fileChannel.close();
        } catch (IOException e) {
        }
      }
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException e2) {
        }
      }
      // Both handles are closed quietly before the original failure is rethrown, so a close error
      // never replaces it.
      throw th;
    }
    // A mapped buffer stays valid after its channel closes, so closing here does not invalidate
    // result.
    if (fileChannel != null) {
      try {
        fileChannel.close();
      } catch (IOException e3) {
      }
    }
    if (raf != null) {
      try {
        raf.close();
      } catch (IOException e4) {
      }
    }
    return result;
  }

  public static void toFile(ByteBuffer byteBuffer, File file) throws IOException {
    RandomAccessFile raf=null;
    FileChannel fileChannel = null;
    try {
      raf = new RandomAccessFile(file, "rw");
      fileChannel = raf.getChannel();
      // Writes from the buffer's position toward its limit, starting at file offset 0; an existing
      // file is not truncated, so any longer tail remains.
      fileChannel.write(byteBuffer);
      // Flushes file content to the device without requiring metadata to be written too.
      fileChannel.force(false);
      fileChannel.close();
      raf.close();
    } finally {
      // Closing an already closed channel or file does nothing, so this only matters when the try
      // block failed early.
      if (fileChannel != null) {
        try {
          fileChannel.close();
        } catch (IOException e) {
        }
      }
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException e2) {
        }
      }
    }
  }

  public static byte[] toBytes(ByteBuffer byteBuffer) {
    SafeArray safeArray = null;
    if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
      safeArray = new SafeArray(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
    }
    // The backing array is returned as-is only when it starts at offset 0 and the limit equals its
    // length, e.g. a wrapped 10-byte array with limit 10; the caller then shares that array with
    // the buffer.
    if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
      return byteBuffer.array();
    }
    // Otherwise it copies through a read-only view, so the source buffer's position is untouched;
    // the copy always spans index 0 to the limit, whatever the source position.
    ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
    byte[] result = new byte[asReadOnlyBuffer.limit()];
    ((Buffer) asReadOnlyBuffer).position(0);
    asReadOnlyBuffer.get(result);
    return result;
  }

  public static InputStream toStream(ByteBuffer byteBuffer) {
    return new ByteBufferStream(byteBuffer);
  }

  /**
   * Reads consume the wrapped buffer directly, so stream and buffer share one position; mark
   * records that position and reset returns to it, with the read limit ignored.
   */
  static final class ByteBufferStream extends InputStream {
    private final ByteBuffer byteBuffer;
    private int markPos = -1;

    public ByteBufferStream(ByteBuffer byteBuffer) {
      this.byteBuffer = byteBuffer;
    }

    @Override
    public final int available() throws IOException {
      return this.byteBuffer.remaining();
    }

    @Override
    public final synchronized void mark(int readLimit) {
      this.markPos = this.byteBuffer.position();
    }

    @Override
    public final boolean markSupported() {
      return true;
    }

    @Override
    public final int read() throws IOException {
      if (!this.byteBuffer.hasRemaining()) {
        return -1;
      }
      // Masking gives 0 to 255, so a byte of 0xFF is not mistaken for the end-of-stream value -1.
      return this.byteBuffer.get() & 0xFF;
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
      if (!this.byteBuffer.hasRemaining()) {
        return -1;
      }
      // Copies at most what remains, e.g. 100 requested with 40 left copies 40 and returns 40.
      int min = Math.min(byteCount, available());
      this.byteBuffer.get(buffer, byteOffset, min);
      return min;
    }

    @Override
    public final synchronized void reset() throws IOException {
      if (this.markPos == -1) {
        throw new IOException("Cannot reset to unset mark position");
      }
      ((Buffer) this.byteBuffer).position(this.markPos);
    }

    @Override
    public final long skip(long byteCount) throws IOException {
      // With nothing left this returns -1; otherwise it moves the position by the smaller of the
      // request and the remainder.
      if (!this.byteBuffer.hasRemaining()) {
        return -1;
      }
      long min = Math.min(byteCount, available());
      ((Buffer) this.byteBuffer).position((int) (((long) this.byteBuffer.position()) + min));
      return min;
    }
  }

  /**
   * Holds a backing array with its offset and limit so toBytes can test whether the whole array is
   * exactly the buffer's content.
   */
  static final class SafeArray {
    final byte[] data;
    final int limit;
    final int offset;

    public SafeArray(byte[] data, int offset, int limit) {
      this.data = data;
      this.offset = offset;
      this.limit = limit;
    }
  }
}
