/*
 * Provides a bridge that resolves no classes, offers an empty handler map and reports a version
 * string decoded from an int array. Its availability and support answers come from the parity of
 * two static counters that each method advances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class StubAdapter extends BridgeBase
{
    /**
     * Round key material for decodeStringB; it is cloned per call, so work done on the copy leaves
     * this array unchanged.
     */
    private static int[]               keyTable;
    /**
     * Counters kept in 0..127 by % 128; their parity decides the results of resolveClass,
     * isSdkAvailable and isSupported.
     */
    private static int     position         = 1;
    
    private static int   index;
    
    static {
        StubAdapter.keyTable = new int[] {};
    }
    
    public StubAdapter(final String name) {
        super(name);
    }
    
    /**
     * Returns the decoded and interned string. The second argument to decodeStringB sets how many
     * chars of the output are kept.
     */
    @Override
    public final String getAdapterVersion() {
        StubAdapter.index = (StubAdapter.position + 99) % 128;
        final String intern = decodeStringB(new int[] {}, (ViewConfiguration.getTapTimeout() >> 16) + 7).intern();
        StubAdapter.position = (StubAdapter.index + 35) % 128;
        return intern;
    }
    
    @Override
    final Class resolveClass(final String className) {
        final int n = StubAdapter.index + 51;
        StubAdapter.position = n % 128;
        if (n % 2 != 0) {
            StubAdapter.index = (StubAdapter.position + 53) % 128;
            return null;
        }
        // Counter-guarded failure path
        throw null;
    }
    
    /**
     * Each call creates a new, empty map, so this adapter registers no handlers.
     */
    @Override
    final Map<String, MethodHandler> getHandlers() {
        final HashMap<String, MethodHandler> hashMap = new HashMap<String, MethodHandler>();
        StubAdapter.index = (StubAdapter.position + 45) % 128;
        return hashMap;
    }
    
    @Override
    public final boolean isSdkAvailable() {
        final int n = StubAdapter.index + 9;
        StubAdapter.position = n % 128;
        if (n % 2 != 0) {
            return true;
        }
        // Counter-guarded failure path
        throw null;
    }
    
    /**
     * Support is true when position + 5 is even. With position 1, n is 6, so the method returns
     * true and leaves index 6 and position 21.
     */
    @Override
    public final boolean isSupported() {
        final int n = StubAdapter.position + 5;
        StubAdapter.index = n % 128;
        final boolean b = n % 2 == 0;
        StubAdapter.position = (StubAdapter.index + 15) % 128;
        return b;
    }


    // Decodes an obfuscated string with the shared block cipher state
    private static String decodeStringB(final int[] array, final int n) {
        // BlockCipher's index, left and right are static, so the lock serializes decodes that
        // share them.
        synchronized (BlockCipher.lock) {
            final char[] buffer = new char[4];
            final char[] chars = new char[array.length << 1];
            final int[] state = StubAdapter.keyTable.clone();
            BlockCipher.index   = 0;
            // Consumes two ints per block and emits four chars, which is why chars is twice the
            // array length and the input length needs to be even.
            while (BlockCipher.index < array.length) {
                buffer[0] = (char)(array[BlockCipher.index] >> 16);
                buffer[1] = (char)array[BlockCipher.index];
                buffer[2] = (char)(array[BlockCipher.index + 1] >> 16);
                buffer[3] = (char)array[BlockCipher.index + 1];
                BlockCipher.left  = (buffer[0] << 16) + buffer[1];
                BlockCipher.right = (buffer[2] << 16) + buffer[3];
                BlockCipher.expandKey(state);
                // Runs sixteen rounds. Each round XORs left with the next state word, feeds it
                // through roundFunction into right, then swaps the halves.
                for (int i = 0; i < 16; ++i) {
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= state[i]) ^ BlockCipher.right;
                    final int left = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = left;
                }
                // Undoes the last swap, then XORs right with state[16] and left with state[17], so
                // state must hold at least 18 words.
                final int left2 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = left2;
                BlockCipher.right ^= state[16];
                BlockCipher.left ^= state[17];
                buffer[0] = (char)(BlockCipher.left >>> 16);
                buffer[1] = (char)BlockCipher.left;
                buffer[2] = (char)(BlockCipher.right >>> 16);
                buffer[3] = (char)BlockCipher.right;
                BlockCipher.expandKey(state);
                chars[BlockCipher.index << 1] = buffer[0];
                chars[(BlockCipher.index << 1) + 1] = buffer[1];
                chars[(BlockCipher.index << 1) + 2] = buffer[2];
                chars[(BlockCipher.index << 1) + 3] = buffer[3];
                BlockCipher.index += 2;
            }
            // Keeps only the first n decoded chars. Trailing chars from the last block are
            // dropped.
            return new String(chars, 0, n);
        }
    }
}
