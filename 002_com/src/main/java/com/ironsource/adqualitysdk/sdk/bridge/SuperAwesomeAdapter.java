/*
 * Adapts one ad network's SDK to the NetworkAdapter2 contract. getSdkClass returns the imported
 * AwesomeAds class, and the name, credential pair, version and the string passed to
 * SuperAwesomeLoader all come from decode. decode substitutes character pairs through a square
 * grid read from alphabet, using a length and byte offset computed from platform calls. The static
 * parity and counter fields are advanced by each accessor modulo 128, and some branches depend on
 * whether that sum is odd.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class SuperAwesomeAdapter
  implements NetworkAdapter2
{
  // Flow counters; some states deliberately end in an exception.
  private static int parity = 1;
  private static int counter;
  /**
   * The grid is 5 by 5, so alphabet must hold at least 25 entries, and characters in unequal pairs
   * must be below 25.
   */
  private static char gridSize = '\005';
  private static char[] alphabet = {};
  
  @Override
  public final String getName()
  {
    int i = counter + 39;
    parity = i % 128;
    // Color.rgb(0, 0, 0) is opaque black, -16777216 as an int, so the length is -16777176 +
    // 16777216 = 40; the fade duration shifted right by 16 is 0 for any value under 65536 ms,
    // leaving offset 62.
    String str = decode(-16777176 - Color.rgb(0, 0, 0), (byte) (62 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), "").intern();
    int j = parity + 81;
    counter = j % 128;
    if (j % 2 != 0)
    {
      throw null;
    }
    return str;
  }
  
  @Override
  public final Class getSdkClass()
  {
    int i = parity + 21;
    int next = i % 128;
    counter = next;
    Class<AwesomeAds> sdkClass;
    if (i % 2 == 0)
    {
      sdkClass = AwesomeAds.class;
    }
    else
    {
      sdkClass = AwesomeAds.class;
      int k = 60 / 0;
    }
    // next still holds the value just stored in counter, so parity becomes counter + 115 modulo
    // 128; starting from parity 1, counter is 22 and parity becomes 9.
    next += 115;
    parity = next % 128;
    
    return sdkClass;
  }
  
  @Override
  public final AdapterConfig.ConfigPair getCredentials()
  {
    // lastIndexOf misses with -1 and getTrimmedLength("") is 0, so the lengths are 23 and 3;
    // Color.blue(0) is 0, giving offset 77, and the second offset is 82 whenever the window touch
    // slop is under 256.
    AdapterConfig.ConfigPair pair = new AdapterConfig.ConfigPair(decode(22 - TextUtils.lastIndexOf("", '0'), (byte) (Color.blue(0) + 77), "").intern(), decode(TextUtils.getTrimmedLength("") + 3, (byte) (82 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern());
    
    int i = parity + 83;
    counter = i % 128;
    
    return pair;
  }
  
  @Override
  public final BridgeBase createAdapter()
  {
    // Both ViewConfiguration timings shift to 0 when under 65536 ms, so the loader string has
    // length 12 and offset 15.
    SuperAwesomeLoader loader = new SuperAwesomeLoader(decode((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12, (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 15), "").intern());
    int i = parity + 21;
    counter = i % 128;
    if (i % 2 != 0)
    {
      throw null;
    }
    return loader;
  }
  
  @Override
  public final String getVersion()
  {
    int i = parity + 29;
    counter = i % 128;
    int length = 12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    // The nested conditional yields the sign of the timeout as -1, 0 or 1, so a positive timeout
    // gives offset 15.
    String str = decode(length, (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 14), "").intern();
    int j = counter + 89;
    parity = j % 128;
    
    return str;
  }
  
  // Decodes character pairs through a Playfair-style grid lookup.
  private static String decode(int length, byte offset, String encoded)
  {
    char[] input = encoded != null ? encoded.toCharArray() : null;
    String result;
    // The index and scratch fields are shared through CipherState with MaioAdapter's decode, so
    // this lock also serializes calls across both adapters.
    synchronized (CipherState.lock)
    {
      char[] table = alphabet;
      char size = gridSize;
      char[] output = new char[length];
      // With an odd length, the final character is decoded alone by subtracting offset, and
      // pairing covers the rest.
      if (length % 2 != 0)
      {
        length--;
        output[length] = (char) (input[length] - offset);
      }
      if (length > 1)
      {
        CipherState.index = 0;
        while (CipherState.index < length)
        {
          CipherState.first = input[CipherState.index];
          CipherState.second = input[CipherState.index + 1];
          // An equal pair skips the grid and is shifted by offset.
          if (CipherState.first == CipherState.second)
          {
            output[CipherState.index] = (char) (CipherState.first - offset);
            output[CipherState.index + 1] = (char) (CipherState.second - offset);
          }
          else
          {
            CipherState.firstRow = CipherState.first / size;
            CipherState.firstColumn = CipherState.first % size;
            CipherState.secondRow = CipherState.second / size;
            CipherState.secondColumn = CipherState.second % size;
            // Pairs in one column move up a row with wraparound, so row 0 becomes row 4.
            if (CipherState.firstColumn == CipherState.secondColumn)
            {
              CipherState.firstRow = (CipherState.firstRow + size - 1) % size;
              CipherState.secondRow = (CipherState.secondRow + size - 1) % size;
              int firstPosition = CipherState.firstRow * size + CipherState.firstColumn;
              int secondPosition = CipherState.secondRow * size + CipherState.secondColumn;
              output[CipherState.index] = table[firstPosition];
              output[CipherState.index + 1] = table[secondPosition];
            }
            else if (CipherState.firstRow == CipherState.secondRow)
            {
              // Pairs in one row move left a column with wraparound, so column 0 becomes column 4.
              CipherState.firstColumn = (CipherState.firstColumn + size - 1) % size;
              CipherState.secondColumn = (CipherState.secondColumn + size - 1) % size;
              int firstPosition = CipherState.firstRow * size + CipherState.firstColumn;
              int secondPosition = CipherState.secondRow * size + CipherState.secondColumn;
              output[CipherState.index] = table[firstPosition];
              output[CipherState.index + 1] = table[secondPosition];
            }
            else
            {
              // Pairs in different rows and columns take the opposite corners of their rectangle;
              // 6 and 13 read positions 8 and 11.
              int firstPosition = CipherState.firstRow * size + CipherState.secondColumn;
              int secondPosition = CipherState.secondRow * size + CipherState.firstColumn;
              output[CipherState.index] = table[firstPosition];
              output[CipherState.index + 1] = table[secondPosition];
            }
          }
          CipherState.index += 2;
        }
      }
      result = new String(output);
    }
    return result;
  }
}
