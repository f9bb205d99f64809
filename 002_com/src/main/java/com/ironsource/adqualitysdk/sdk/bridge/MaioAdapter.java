/*
 * Adapts one ad network's SDK to the NetworkAdapter2 contract. getSdkClass returns the imported
 * MaioAds class, and the name, the credential pair, the version and the string passed to
 * MaioLoader all come from decode. decode is given a length, a byte offset and an encoded literal,
 * and it substitutes character pairs through a square grid read from alphabet. The static counter
 * and parity fields are advanced by each accessor modulo 128, and their evenness selects which
 * length and offset a call computes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import jp.maio.sdk.android.MaioAds;

public final class MaioAdapter
  implements NetworkAdapter2
{
  // Flow counters; some states deliberately end in an exception.
  private static int counter;
  private static int parity = 1;
  /**
   * Side length of the grid: alphabet is read as rows of this many entries, so it must hold at
   * least 25 entries, and each character of an unequal pair must be below 25 for the table index
   * to stay in range.
   */
  private static char gridSize = '\005';
  private static char[] alphabet = {};
  
  @Override
  public final String getName()
  {
    int i = counter + 55;
    parity = i % 128;
    int length;
    int offset;
    if (i % 2 != 0)
    {
      // With counter at 0, i is 55 and odd, so this branch runs: getAbsoluteGravity(0, 0) and
      // combineMeasuredStates(0, 0) are both 0, giving length 27 and offset 85.
      length = 27 - Gravity.getAbsoluteGravity(0, 0);
      offset = View.combineMeasuredStates(0, 0) + 85;
    }
    else
    {
      length = Gravity.getAbsoluteGravity(1, 0) + 8;
      offset = 32 / View.combineMeasuredStates(1, 1);
    }
    String str = decode(length, (byte) offset, "").intern();
    int j = parity + 17;
    counter = j % 128;
    if (j % 2 != 0)
    {
      int k = 6 / 0;
      return str;
    }
    return str;
  }
  
  @Override
  public final Class getSdkClass()
  {
    int i = parity;
    counter = (i + 7) % 128;
    Class<MaioAds> sdkClass = MaioAds.class;
    int j = i + 35;
    counter = j % 128;
    if (j % 2 != 0)
    {
      throw null;
    }
    return sdkClass;
  }
  
  @Override
  public final AdapterConfig.ConfigPair getCredentials()
  {
    // indexOf("", "") finds the empty string at 0 and indexOf("", '0') misses with -1, so the
    // lengths are 15 and 3; Color.green(0) and resolveOpacity(0, 0) are both 0, so the offsets are
    // 8 and 98.
    AdapterConfig.ConfigPair pair = new AdapterConfig.ConfigPair(decode(15 - TextUtils.indexOf("", ""), (byte) (8 - Color.green(0)), "").intern(), decode(2 - TextUtils.indexOf("", '0'), (byte) (98 - Drawable.resolveOpacity(0, 0)), "").intern());
    
    counter = (parity + 123) % 128;
    
    return pair;
  }
  
  @Override
  public final BridgeBase createAdapter()
  {
    // axisFromString("") names no axis and returns -1, so the loader's string has length 4 and
    // offset 120.
    MaioLoader loader = new MaioLoader(decode(MotionEvent.axisFromString("") + 5, (byte) (120 - View.combineMeasuredStates(0, 0)), "").intern());
    int i = parity;
    counter = (i + 11) % 128;
    return loader;
  }
  
  @Override
  public final String getVersion()
  {
    int i = counter + 83;
    parity = i % 128;
    int length;
    int offset;
    if (i % 2 == 0)
    {
      length = 3 >>> View.MeasureSpec.getSize(1);
      offset = 25784 >>> AndroidCharacter.getMirror('2');
    }
    else
    {
      length = 4 - View.MeasureSpec.getSize(0);
      // getSize(0) is 0 and getMirror('0') returns 48, so this branch yields length 4 and offset
      // 120.
      offset = 168 - AndroidCharacter.getMirror('0');
    }
    return decode(length, (byte) offset, "").intern();
  }
  
  // Decodes character pairs through a Playfair-style grid lookup.
  private static String decode(int length, byte offset, String encoded)
  {
    char[] input = encoded != null ? encoded.toCharArray() : null;
    String result;
    // CipherState keeps the loop index and the row and column scratch values in static fields, and
    // SuperAwesomeAdapter's decode uses them too, so every step runs under this one lock.
    synchronized (CipherState.lock)
    {
      char[] table = alphabet;
      char size = gridSize;
      char[] output = new char[length];
      // An odd length leaves one unpaired last character, which is only shifted down by offset;
      // the loop then covers the even remainder.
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
          // Equal characters cannot form two distinct grid cells, so both are simply shifted down
          // by offset.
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
            // Same column: each row moves up one and wraps. With size 5, the values 7 (row 1,
            // column 2) and 12 (row 2, column 2) move to rows 0 and 1, which reads table positions
            // 2 and 7.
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
              // Same row: each column moves left one, and column 0 wraps to column 4 when size is
              // 5.
              CipherState.firstColumn = (CipherState.firstColumn + size - 1) % size;
              CipherState.secondColumn = (CipherState.secondColumn + size - 1) % size;
              int firstPosition = CipherState.firstRow * size + CipherState.firstColumn;
              int secondPosition = CipherState.secondRow * size + CipherState.secondColumn;
              output[CipherState.index] = table[firstPosition];
              output[CipherState.index + 1] = table[secondPosition];
            }
            else
            {
              // Otherwise the two cells swap columns: 6 (row 1, column 1) and 13 (row 2, column 3)
              // read table positions 1*5+3 = 8 and 2*5+1 = 11.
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
