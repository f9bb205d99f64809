/*
 * Pairs a JSON payload with a string id and serialises both into a new two-key JSON object through
 * toJson. When only the payload is given, the id defaults to a random UUID. Both key names are
 * produced at run time by decrypt rather than held as literals.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEnvelope
{
    private JSONObject data;
    private String id;
    private static int callIndex;
    /**
     * Mixed into every character that decrypt produces, together with the index-times-key term.
     */
    private static long keyBase = 3208627777465565195L;
    private static int callSeed = 1;
    
    /**
     * Delegates to the two-argument constructor with a fresh random UUID string, so each envelope
     * built this way gets its own id.
     */
    JsonEnvelope(final JSONObject jsonObject) {
        this(jsonObject, UUID.randomUUID().toString());

    }
    
    JsonEnvelope(final JSONObject data, final String id) {
        this.data = data;
        this.id = id;
    }
    
    public final JSONObject toJson() throws JSONException {
        final JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        // org.json stores the payload by reference, so later changes to data also show up in the
        // returned object.
        json.put(decrypt("", 5041 - AndroidCharacter.getMirror('0')).intern(), this.data);
        json.put(decrypt("", 2237 - Drawable.resolveOpacity(0, 0)).intern(), this.id);
        // Only updates the shared static counter and has no effect on the returned object.
        callIndex = (callSeed + 107) % 128;
        return json;
    }
    
    public final JSONObject getData() {
        callSeed = (callIndex + 31) % 128;
        if ((callIndex + 31) % 2 != 0) {
            return this.data;
        }
        throw null;
    }
    
    public final String getId() {
        callIndex = (callSeed + 85) % 128;
        final String id = this.id;
        callSeed = (callIndex + 65) % 128;
        return id;
    }
    
    // Decodes an obfuscated string with the given key
    private static String decrypt(String s, int key) {
        // A null input leaves chars null, so reading its length below raises a
        // NullPointerException.
        final char[] chars = s != null ? s.toCharArray() : null;
        // The lock guards CipherState2's static key and index fields, which every decode reuses.
        // Without it, concurrent calls would overwrite each other's loop state.
        synchronized (CipherState2.LOCK) {
            CipherState2.key = key;
            final char[] array = new char[chars.length];
            CipherState2.index = 0;
            while (CipherState2.index < chars.length) {
                // Each char is XORed with index times key and with keyBase, and the long result is
                // narrowed to its low 16 bits. At index 0 the product is zero, so only keyBase
                // changes the char.
                array[CipherState2.index] = (char)(chars[CipherState2.index] ^ CipherState2.index * CipherState2.key ^ JsonEnvelope.keyBase);
                ++CipherState2.index;
            }
            return new String(array);
        }
    }
}
