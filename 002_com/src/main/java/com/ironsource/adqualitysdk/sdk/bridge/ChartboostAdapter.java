/*
 * Adapts one ad network's SDK to the NetworkAdapter2 contract. getSdkClass returns the imported
 * SDK class, and every string the adapter hands out comes from the private decode, called with an
 * encoded literal and a length computed from platform calls. createAdapter wraps one such string
 * in a ChartboostLoader, and getCredentials pairs two of them. Every accessor advances one of the
 * static counters from the other, modulo 128, and the evenness of that sum picks the branch a call
 * takes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.chartboost.sdk.Chartboost;

public final class ChartboostAdapter
  implements NetworkAdapter2
{
  // Flow counters; some states deliberately end in an exception.
  private static int counter;
  /**
   * If getName runs first, i = 1 + 33 = 34, so counter becomes 34 and the even branch is taken.
   */
  private static int parity = 1;
  // Key words of the block cipher used by decode.
  private static char keyPart0 = '\u3260';
  private static char keyPart1 = '\u8690';
  private static char keyPart2 = '\u044e';
  private static char keyPart3 = '\uf9b5';
  
  @Override
  public final String getName()
  {
    int i = parity + 33;
    counter = i % 128;
    String str;
    if (i % 2 == 0) {
      str = decode("", 29 - (KeyEvent.getMaxKeyCode() >> 16));
    } else {
      str = decode("", 94 << KeyEvent.getMaxKeyCode() + 6);
    }
    return str.intern();
  }
  
  @Override
  public final Class getSdkClass()
  {
    int current = counter;
    parity = (current + 125) % 128;
    parity = (current + 7) % 128;
    return Chartboost.class;
  }
  
  @Override
  public final AdapterConfig.ConfigPair getCredentials()
  {
    // TextUtils.lastIndexOf on an empty string returns -1, so the first key is cut to 20 - (-1) =
    // 21 characters.
    AdapterConfig.ConfigPair pair = new AdapterConfig.ConfigPair(decode("", 20 - TextUtils.lastIndexOf("", '0', 0)).intern(), decode("", (ViewConfiguration.getEdgeSlop() >> 16) + 3).intern());
    
    parity = (counter + 13) % 128;
    
    return pair;
  }
  
  @Override
  public final BridgeBase createAdapter()
  {
    // Color.alpha(0) is 0, so the string given to the loader keeps 10 characters.
    ChartboostLoader loader = new ChartboostLoader(decode("", 10 - Color.alpha(0)).intern());
    int i = counter + 67;
    parity = i % 128;
    if (i % 2 == 0)
    {
      int k = 37 / 0;
      return loader;
    }
    return loader;
  }
  
  @Override
  public final String getVersion()
  {
    int i = parity + 123;
    counter = i % 128;
    // The four-argument lastIndexOf also returns -1 on an empty string, giving a length of 10.
    String str = decode("", 9 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
    int j = counter + 43;
    parity = j % 128;
    if (j % 2 == 0)
    {
      int k = 57 / 0;
      return str;
    }
    return str;
  }
  
  // Decrypts two characters at a time with a 16-round TEA-style cipher.
  private static String decode(String encoded, int length)
  {
    // The input needs an even number of characters because each pass reads index and index + 1;
    // length then chooses how many decoded characters are kept and must not exceed the input
    // length.
    char[] input = encoded != null ? encoded.toCharArray() : null;
    String result;
    // The loop index lives in a static field of BlockDecodeState, so holding its lock keeps two
    // concurrent decodes from moving the same index.
    synchronized (BlockDecodeState.lock)
    {
      char[] output = new char[input.length];
      BlockDecodeState.index = 0;
      char[] block = new char[2];
      while (BlockDecodeState.index < input.length)
      {
        block[0] = input[BlockDecodeState.index];
        block[1] = input[BlockDecodeState.index + 1];
        // Each pair starts its 16 rounds from the same sum, so pairs decode independently of their
        // neighbours.
        int sum = 58224;
        for (int round = 0; round < 16; round++)
        {
          char second = block[1];
          char first = block[0];
          // The char cast keeps only the low 16 bits, so each round wraps within 0..65535 even
          // though the int sum keeps falling by 40503 per round.
          char updatedSecond = (char) (second - (first + sum ^ (first << 4) + keyPart0 ^ (first >>> 5) + keyPart1));
          block[1] = updatedSecond;
          int mix = updatedSecond + sum ^ (updatedSecond << 4) + keyPart2;
          // The first character is undone with the already-updated second one, so these two steps
          // must stay in this order.
          block[0] = (char) (first - ((updatedSecond >>> 5) + keyPart3 ^ mix));
          sum -= 40503;
        }
        output[BlockDecodeState.index] = block[0];
        output[BlockDecodeState.index + 1] = block[1];
        BlockDecodeState.index += 2;
      }
      result = new String(output, 0, length);
    }
    return result;
  }
}
