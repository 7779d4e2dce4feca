/*
 * Holds a fixed header length of 4 and a ByteString prefix parsed once from a hex literal, exposed
 * through a getter.
 */
package unnamed;

import okio.ByteString;
import org.jetbrains.annotations.NotNull;

public final class ByteStringConstants {

  public static final int HEADER_LENGTH = 4;

  @NotNull
  public static final ByteString HEX_PREFIX = ByteString.Companion.decodeHex("000000ffff");

  public static final ByteString getHexPrefix() {
    return HEX_PREFIX;
  }

}
