package com.ixreno.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Hex and byte array helpers
 */
public final class DataUtil {

  private DataUtil() {
  }

  /** @return upper case hex, two digits a byte; "" for null */
  public static String byteArrayToHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    if (bytes != null) {
      for (byte b : bytes) {
        // b & 0xFF keeps a negative byte from printing sign-extended: -1 gives "FF", not
        // "FFFFFFFF".
        sb.append(String.format("%02X", b & 0xFF));
      }
    }
    return sb.toString();
  }

  /** "0A1B" -> {0x0A, 0x1B} */
  public static byte[] hexToByteArray(String hex) {
    // Two digits make a byte, and an odd trailing digit is ignored: "0A1" gives {0x0A}. A null hex
    // throws.
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
    }
    return bytes;
  }

  /** "0A1B" -> {0x1B, 0x0A}: little-endian, at most the 4 lowest bytes */
  public static byte[] hexToReversedByteArray(String hex) {
    byte[] bytes = hexToByteArray(hex);
    // Only the last four bytes are kept, lowest first: "0102030405" gives {0x05, 0x04, 0x03,
    // 0x02}.
    byte[] reversed = new byte[Math.min(bytes.length, 4)];
    for (int i = 0; i < reversed.length; i++) {
      reversed[i] = bytes[bytes.length - 1 - i];
    }
    return reversed;
  }

  /** @return pieces of size bytes in order, the last one shorter */
  public static List<byte[]> splitData(byte[] data, int size) {
    // Empty data gives an empty list. 45 bytes with size 20 give pieces of 20, 20 and 5.
    List<byte[]> pieces = new ArrayList<>();
    for (int i = 0; i < data.length; i += size) {
      byte[] piece = new byte[Math.min(size, data.length - i)];
      System.arraycopy(data, i, piece, 0, piece.length);
      pieces.add(piece);
    }
    return pieces;
  }
}
