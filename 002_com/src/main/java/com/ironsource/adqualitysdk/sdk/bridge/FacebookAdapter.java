/*
 * Adapts one ad network's SDK to the NetworkAdapter2 contract. getSdkClass returns the imported
 * AdSettings class, and the name, credential pair, version and the string given to
 * FacebookAdBridge all come from decode, called with an integer key. Every accessor advances
 * counter or parity from the other modulo 128, and some branches depend on whether that sum is
 * odd.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.facebook.ads.AdSettings;

public final class FacebookAdapter
  implements NetworkAdapter2
{
  // Flow counters; some states deliberately end in an exception.
  private static int counter;
  private static int parity = 1;
  /**
   * The 64-bit mask XORed into every character; only its low 16 bits survive the cast to char.
   */
  private static long xorKey = -3288957857752208946L;
  
  @Override
  public final String getName()
  {
    int i = counter + 99;
    parity = i % 128;
    String str;
    if (i % 2 != 0) {
      // '0' has no mirror character, so getMirror returns it unchanged and the key is 63289 - 48 =
      // 63241.
      str = decode("", 63289 - AndroidCharacter.getMirror('0'));
    } else {
      str = decode("", 63289 << AndroidCharacter.getMirror('\033'));
    }
    return str.intern();
  }
  
  @Override
  public final Class getSdkClass()
  {
    int i = parity + 3;
    counter = i % 128;
    parity = (counter + 115) % 128;
    return AdSettings.class;
  }
  
  @Override
  public final AdapterConfig.ConfigPair getCredentials()
  {
    AdapterConfig.ConfigPair pair = new AdapterConfig.ConfigPair(decode("", 41443 - KeyEvent.getDeadChar(0, 0)).intern(), decode("", 31847 - (ViewConfiguration.getTouchSlop() >> 8)).intern());
    
    counter = (parity + 13) % 128;
    
    return pair;
  }
  
  @Override
  public final BridgeBase createAdapter()
  {
    FacebookAdBridge bridge = new FacebookAdBridge(decode("", 27581 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern());
    int i = parity + 69;
    counter = i % 128;
    if (i % 2 != 0)
    {
      throw null;
    }
    return bridge;
  }
  
  @Override
  public final String getVersion()
  {
    int i = counter + 71;
    parity = i % 128;
    String str = decode("", 27581 + Gravity.getAbsoluteGravity(0, 0)).intern();
    parity = (counter + 35) % 128;
    
    return str;
  }
  
  // Decodes an obfuscated string with a position-dependent XOR key.
  private static String decode(String encoded, int key)
  {
    char[] input = encoded != null ? encoded.toCharArray() : null;
    String result;
    synchronized (CipherState2.lock)
    {
      // The key is stored in shared CipherState2 fields, so it and the index are only valid while
      // the lock is held.
      CipherState2.key = key;
      char[] output = new char[input.length];
      CipherState2.index = 0;
      while (CipherState2.index < input.length)
      {
        // Each character is masked by its index times the key and by xorKey, so equal input
        // characters at different positions decode differently; at index 0 the key term is zero
        // and only xorKey applies.
        output[CipherState2.index] = (char) (int) (input[CipherState2.index] ^ CipherState2.index * CipherState2.key ^ xorKey);
        CipherState2.index++;
      }
      result = new String(output);
    }
    return result;
  }
}
