/*
 * Decompresses raw DEFLATE payloads in place. inflate moves the caller's bytes into an internal
 * buffer and appends the stored-block trailer. It then reads output back into the caller's buffer
 * until every queued byte is consumed. The Inflater keeps its state across calls unless
 * noContextTakeover is set.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;
import okio.Source;
import org.jetbrains.annotations.NotNull;

/**
 * Inflates incoming web socket messages.
 */
public final class MessageInflater implements Closeable {
  public final boolean noContextTakeover;
  @NotNull
  public final Buffer inputBuffer;
  @NotNull
  public final Inflater inflater;
  @NotNull
  public final InflaterSource inflaterSource;

  public MessageInflater(boolean noContextTakeover) {
    this.noContextTakeover = noContextTakeover;
    inputBuffer = new Buffer();
    inflater = new Inflater(true);
    inflaterSource = new InflaterSource((Source) inputBuffer, inflater);
  }

  public final void inflate(@NotNull Buffer buffer) throws IOException {
    if (inputBuffer.size() != 0L) {
      throw new IllegalArgumentException("Failed requirement.");
    }

    if (noContextTakeover) {
      inflater.reset();
    }
    inputBuffer.writeAll(buffer);

    // Write the DEFLATE's empty stored block
    inputBuffer.writeInt(0x0000ffff);

    // This is the cumulative input count to reach. For example, 100 bytes read earlier plus 20
    // payload bytes and the 4 trailer bytes gives 124.
    long targetBytesWritten = inflater.getBytesRead() + inputBuffer.size();
    do {
      inflaterSource.readOrInflate(buffer, Long.MAX_VALUE);
    } while (inflater.getBytesRead() < targetBytesWritten);
  }

  @Override
  public void close() throws IOException {
    inflaterSource.close();
  }
}
