/*
 * Encrypts and decrypts byte arrays with a word-based block cipher. Bytes are packed little-endian
 * into 32-bit words, mixed over several rounds with a four-word key, and then unpacked into bytes.
 * encrypt pads the data with one to four bytes up to a multiple of four, and decrypt strips that
 * padding by reading the last positive byte. Both return empty input unchanged.
 */
package com.autonavi.aps.protocol.aps.common.util;

public class XxteCipher
{
  public static byte[] decrypt(byte[] data, byte[] key)
  {
    if (data.length != 0)
    {
      int[] blocks = decryptBlocks(bytesToInts(data, true), bytesToInts(key, true));
      int length = blocks.length << 2;
      byte[] plain = new byte[length];
      for (int index = 0; index < length; index++)
        plain[index] = (byte)(blocks[index >>> 2] >>> ((index & 3) << 3) & 0xFF);
      byte[] result = plain;
      // the last positive byte gives the number of padding bytes to strip
      if (plain != null)
      {
        // For example, five plain bytes were padded with three bytes of value 3, so the byte at
        // index 7 gives a length of 7 - 3 + 1 = 5.
        for (int index = plain.length - 1; index > 0; index--)
        {
          if (plain[index] > 0)
          {
            int trimmedLength = index - plain[index] + 1;
            result = new byte[trimmedLength];
            System.arraycopy(plain, 0, result, 0, trimmedLength);
            break;
          }
        }
      }
      data = result;
    }
    return data;
  }

  /**
   * The writer's side of decrypt: the data is padded with one to four bytes, each holding the
   * padding length, which decrypt strips again.
   */
  public static byte[] encrypt(byte[] data, byte[] key)
  {
    if (data.length != 0)
    {
      int[] blocks = encryptBlocks(bytesToInts(data, false), bytesToInts(key, true));
      int length = blocks.length << 2;
      byte[] cipher = new byte[length];
      for (int index = 0; index < length; index++)
        cipher[index] = (byte)(blocks[index >>> 2] >>> ((index & 3) << 3) & 0xFF);
      data = cipher;
    }
    return data;
  }

  public static int[] encryptBlocks(int[] data, int[] key)
  {
    int last = data.length - 1;
    if (last >= 1)
    {
      if (key.length < 4)
      {
        int[] paddedKey = new int[4];
        System.arraycopy(key, 0, paddedKey, 0, key.length);
        key = paddedKey;
      }
      int z = data[last];
      int sum = 0;
      // More words mean fewer rounds: two words get 52 / 2 + 6 = 32 rounds, and twelve words get
      // 10. Fewer than two words skip the mixing.
      for (int rounds = 52 / (last + 1) + 6; rounds > 0; rounds--)
      {
        sum += -1640531527;
        int e = sum >>> 2 & 3;
        int p;
        int y;
        for (p = 0; p < last; p++)
        {
          y = data[p + 1];
          z = data[p] + ((y ^ sum) + (z ^ key[p & 3 ^ e]) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4));
          data[p] = z;
        }
        y = data[0];
        z = data[last] + ((y ^ sum) + (z ^ key[p & 3 ^ e]) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4));
        data[last] = z;
      }
    }
    return data;
  }

  public static int[] decryptBlocks(int[] data, int[] key)
  {
    int last = data.length - 1;
    if (last >= 1)
    {
      // the key is padded with zeros to four words
      if (key.length < 4)
      {
        int[] paddedKey = new int[4];
        System.arraycopy(key, 0, paddedKey, 0, key.length);
        key = paddedKey;
      }
      int y = data[0];
      // -1640531527 is the delta 0x9E3779B9
      for (int sum = (52 / (last + 1) + 6) * -1640531527; sum != 0; sum -= -1640531527)
      {
        int e = sum >>> 2 & 3;
        int p;
        for (p = last; p > 0; p--)
        {
          int z = data[p - 1];
          y = data[p] - ((y ^ sum) + (z ^ key[p & 3 ^ e]) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4));
          data[p] = y;
        }
        int z = data[last];
        // Word 0 is undone last because encryption mixes it first in each round. With p now 0, it
        // picks the same key word as that step.
        y = data[0] - ((key[p & 3 ^ e] ^ z) + (y ^ sum) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4));
        data[0] = y;
      }
    }
    return data;
  }

  private static int[] bytesToInts(byte[] data, boolean exact)
  {
    // padding runs from 1 to 4: five bytes give 3, and eight bytes give 4. Without exact, the
    // count len / 4 + 1 always leaves room for it, so eight bytes become three words.
    int padding = 4 - data.length % 4;
    int count;
    if (exact)
    {
      if ((data.length & 3) == 0)
        count = data.length >>> 2;
      else
        count = (data.length >>> 2) + 1;
    }
    else
    {
      count = data.length / 4 + 1;
    }
    // every unused byte holds the padding length
    int filler = (padding << 24) + (padding << 16) + (padding << 8) + padding;
    int[] result = new int[count];
    for (int index = 0; index < count; index++)
      result[index] = filler;
    int length = data.length;
    for (int index = 0; index < length; index++)
    {
      int slot = index >>> 2;
      int current = result[slot];
      int shift = (index & 3) << 3;
      result[slot] = current & ~(255 << shift);
      result[slot] |= (data[index] & 0xFF) << shift;
    }
    return result;
  }
}
