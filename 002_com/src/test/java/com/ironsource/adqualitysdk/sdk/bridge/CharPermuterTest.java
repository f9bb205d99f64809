/*
 * Checks CharPermuter.permute with a bit mask over the chars and a last argument of 1, once with
 * four bits set and once with none.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharPermuterTest {

    @Test
    public void permuteMovesSelectedCharsToTheFront() {
        // bits 0, 2, 5 and 7 are set: those chars lead, the others follow in order
        assertEquals("acfhbdeg", new String(CharPermuter.permute(0b10100101L, "abcdefgh".toCharArray(), 1)));
        // no char is selected: once the tail is full, the rest fill the head
        assertEquals("bcdea", new String(CharPermuter.permute(0L, "abcde".toCharArray(), 1)));
    }
}
