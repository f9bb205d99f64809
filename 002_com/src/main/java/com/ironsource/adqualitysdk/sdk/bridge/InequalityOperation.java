package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;

public final class InequalityOperation extends ColorCodecBase {
    private static int keyMask = -1176992204;
    private static long keyLong = 0;
    private static char keyChar = 0;
    private static int stateSeed = 0;
    private static int stateIndex = 1;

    public InequalityOperation(ResolvableNode leftOperand, ResolvableNode rightOperand, Tag tag) {
        super(leftOperand, rightOperand, tag);
    }

    @Override
    final boolean isEnabled(int value) {
        stateSeed = (stateIndex + 91) % 128;
        if (value != 0) {
            boolean result = (stateIndex + 41) % 2 == 0;
            stateSeed = (stateIndex + 41) % 128;
            stateIndex = (stateSeed + 105) % 128;
            return result;
        }
        stateIndex = (stateSeed + 9) % 128;
        return false;
    }

    @Override
    final boolean differs(String left, String right) {
        stateIndex = (stateSeed + 87) % 128;
        if (!left.equals(right)) {
            stateSeed = (stateIndex + 69) % 128;
            if ((stateIndex + 69) % 2 == 0) {
                return true;
            }
            super.hashCode();
            throw null;
        }
        return false;
    }

    @Override
    final boolean notSame(Object left, Object right) {
        stateSeed = (stateIndex + 87) % 128;
        if ((stateIndex + 87) % 2 == 0) {
            if (left != right) {
                return true;
            }
            stateIndex = (stateSeed + 75) % 128;
            return false;
        }
        throw null;
    }

    @Override
    public final String getSymbol() {
        stateSeed = (stateIndex + 123) % 128;
        int alpha;
        int baseShift;
        if ((stateIndex + 123) % 2 != 0) {
            alpha = Color.alpha(1);
            baseShift = 30458 << KeyEvent.getDeadChar(1, 1);
        } else {
            alpha = Color.alpha(0);
            baseShift = KeyEvent.getDeadChar(0, 0) + 23060;
        }
        String decoded = decodeName("\u4324\u932d", alpha, (char) baseShift, "\u0000\u0000\u0000\u0000", "\u519c\u7b4f\u1474\uda5a").intern();
        stateSeed = (stateIndex + 33) % 128;
        if ((stateIndex + 33) % 2 == 0) {
            return decoded;
        }
        throw null;
    }

    private static String decodeName(String ciphertext, int lengthEnc, char keySelectorCipher, String seedTridentY, String seedTridentX) {
        char[] Xk = seedTridentX != null ? seedTridentX.toCharArray() : null;
        char[] Yk = seedTridentY != null ? seedTridentY.toCharArray() : null;
        char[] text = ciphertext != null ? ciphertext.toCharArray() : null;

        synchronized (CipherStateB.lock) {
            char[] trOrigX = Xk.clone();
            char[] trOrigY = Yk.clone();

            trOrigX[0] ^= keySelectorCipher;
            trOrigY[2] += (char) lengthEnc;

            char[] output = new char[text.length];
            CipherStateB.index = 0;

            while (CipherStateB.index < output.length) {
                int trOrigYJ = (CipherStateB.index + 2) % 4;
                int trOrigYK = (CipherStateB.index + 3) % 4;

                CipherStateB.value = (char) (((trOrigX[CipherStateB.index % 4] * 32718) + trOrigY[trOrigYJ]) % 65535);
                trOrigY[trOrigYK] = (char) (((trOrigX[trOrigYK] * 32718) + trOrigY[trOrigYJ]) / 65535);
                trOrigX[trOrigYK] = CipherStateB.value;

                output[CipherStateB.index] = (char) (trOrigX[trOrigYK] ^ text[CipherStateB.index] ^ keyLong ^ keyMask ^ keyChar);

                CipherStateB.index += 1;
            }

            return new String(output);
        }
    }
}
