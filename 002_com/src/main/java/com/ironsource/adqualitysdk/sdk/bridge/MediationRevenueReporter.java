/*
 * Checks a custom mediation revenue record and, when it passes, posts a task on the handler from
 * AdQualityConfig that turns it into JSON and sends it through the AdInfo2 sender. The task then
 * marks the reporter as reported. A record passes when it is non-null, its amount clears a lower
 * bound, its network maps to a non-empty name and its ad type is accepted. Two static ints, index
 * and counter, are stepped by fixed amounts modulo 128 in almost every method. Some branches
 * follow the parity of the stepped value, so results depend on earlier calls. Decoded string
 * constants come from two XOR routines that use lock-guarded shared state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import java.util.Collections;

import org.json.JSONObject;

public final class MediationRevenueReporter
{
    /**
     * Shared by every instance and by the static helpers. Starting from 1 and only adding positive
     * steps before "% 128", it stays within 0..127.
     */
    static int index = 1;

    /**
     * Destination of every report, fixed in the constructor.
     */
    final AdInfo2 sender;
    boolean reported;

    public MediationRevenueReporter(final AdInfo2 sender)
    {

        this.sender = sender;

        // Each new reporter registers one more observer with the LifecycleRegistry singleton. Both
        // of its callbacks do nothing.
        final IAppLifecycle observer = new LifecycleEventsObserver()
        {
            public final void onBackground() {}

            public final void onForeground()
            {
            }
        };
        LifecycleRegistry.getInstance().register(observer);
    }

    /**
     * Does nothing when validation fails. Otherwise the send happens later on the handler thread,
     * not before this method returns.
     */
    public final void reportRevenue(final ISAdQualityCustomMediationRevenue revenue)
    {
        // Worked step: with index 1, next is 126, so counter becomes 126.
        int current = index;
        int next = current + 125;
        counter = next % 128;
        if(validateRevenue(revenue))
        {
            final MediationRevenueReporter reporter = this;
            ThreadPoster.post(new ActionTask()
            {
                // These counters are shared by all tasks of this class. taskCounter is only read,
                // so each run computes 71, which is odd, and takes the first branch.
                private static int taskCounter;
                private static int taskIndex = 1;
                private static long taskSeed = 5351036935430526506L;

                @Override
                public final void run()
                {
                    int current = taskCounter;
                    int next = current + 71;
                    taskIndex = next % 128;
                    boolean even = !(next % 2 != 0);

                    if(!even)
                    {
                        // getPackedPositionChild returns -1 for 0L, so the key is 23789. The
                        // payload is a one-element list holding the revenue JSON.
                        reporter.sender.send(decodeString("", 23790 + ExpandableListView.getPackedPositionChild(0L)).intern(), Collections.singletonList(toJson(revenue)));
                    }
                    else
                    {
                        reporter.sender.send(decodeString("", 15526 + ExpandableListView.getPackedPositionChild(1L)).intern(), Collections.singletonList(toJson(revenue)));
                    }
                    // Set only after send returns, on the handler thread.
                    reporter.reported = true;
                }

                // XORs each char with its position times the key and with taskSeed. The cast keeps
                // the low 16 bits. The lock serializes use of the shared CipherState2 fields.
                private static String decodeString(String str, int offset)
                {
                    char[] arrayOfChars;

                    if (str != null)
                    {
                        arrayOfChars = str.toCharArray();
                    }
                    else
                    {
                        arrayOfChars = null;
                    }
                    synchronized (CipherState2.lock)
                    {
                        CipherState2.key = offset;
                        char[] decoded = new char[arrayOfChars.length];
                        CipherState2.index = 0;

                        for (;CipherState2.index < arrayOfChars.length;CipherState2.index++)
                        {
                            decoded[CipherState2.index] = ((char)(arrayOfChars[CipherState2.index] ^ CipherState2.index * CipherState2.key ^ taskSeed));
                        }
                        return new String(decoded);
                    }
                }
            }, AdQualityConfig.getInstance().getHandler());
            int base = counter;
            int step = base + 83;
            index = step % 128;
        }
    }

    static int counter = 0;

    /**
     * Checks run in order: null, amount, network name, then ad type. Each check that fails after
     * the null test logs two decoded strings.
     */
    private boolean validateRevenue(final ISAdQualityCustomMediationRevenue revenue)
    {
        if (revenue != null)
        {
            int next = counter + 65;
            index = next % 128;
            boolean even = next % 2 == 0;
            // Worked example: with counter 0, next is 65, which is odd, so the bound is 0.0. An
            // amount of 0.0 passes and -0.5 fails. With an even value, 1.0 or more is needed.
            double amount = revenue.getRevenue();
            // the lower bound depends on the counter's parity
            if (even ? !(amount < 1.0d) : !(amount < 0.0d))
            {
                if (!hasNetworkName(revenue.getMediationNetwork()))
                {
                    int step = counter + 37;
                    index = step % 128;
                    // indexOf finds nothing in "" and returns -1, and getAbsoluteGravity(0, 0) is
                    // 0, so both offsets are 0.
                    ReflectionLogger.logError(decodeStringA("", -1 - TextUtils.indexOf("", '0', 0)).intern(), decodeStringA("", Gravity.getAbsoluteGravity(0, 0)).intern());
                    return false;
                }
                if (!isSupportedAdType(revenue.getAdType()))
                {
                    int step = counter + 43;
                    index = step % 128;
                    long uptime = SystemClock.elapsedRealtime();
                    // elapsedRealtime counts from boot and is positive here, so the signum
                    // expression gives 0. axisFromString("") returns -1, so the second offset is
                    // also 0.
                    ReflectionLogger.logError(decodeStringA("", (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)) - 1).intern(), decodeStringA("", MotionEvent.axisFromString("") + 1).intern());
                    return false;
                }
                return true;
            }
            int step = index + 67;
            counter = step % 128;
            if (step % 2 != 0)
            {
                // MeasureSpec.getSize(1) is 1 and getTrimmedLength("") is 0.
                ReflectionLogger.logError(decodeStringA("", View.MeasureSpec.getSize(1)).intern(), decodeStringA("", TextUtils.getTrimmedLength("")).intern());
                return true;
            }
            ReflectionLogger.logError(decodeStringA("", View.MeasureSpec.getSize(0)).intern(), decodeStringA("", TextUtils.getTrimmedLength("")).intern());
        }
        return false;
    }

    /**
     * A null network gives false. Otherwise the result is true only when getNetworkName yields a
     * non-empty string, and unlisted constants map to "".
     */
    private static boolean hasNetworkName(final ISAdQualityMediationNetwork network)
    {
        int next = counter + 71;
        int wrapped = next % 128;
        index = wrapped;
        if (next % 2 == 0)
        {
            // always throws ArithmeticException
            int trap = 11 / 0;
            if (network == null)
            {
                return false;
            }
        }
        else if (network == null)
        {
            return false;
        }
        // The step continues from the wrapped value rather than re-reading index.
        wrapped += 97;
        counter = wrapped % 128;
        String name = getNetworkName(network);
        return !TextUtils.isEmpty(name);
    }

    /**
     * INTERSTITIAL returns true without touching the counters. For other types, the parity of
     * counter+91 decides the path before VIDEO, REWARDED_VIDEO and REWARDED are accepted and the
     * rest rejected.
     */
    private static boolean isSupportedAdType(final ISAdQualityAdType adType)
    {
        if (adType != ISAdQualityAdType.INTERSTITIAL)
        {
            int next = counter + 91;
            index = next % 128;
            if (next % 2 == 0)
            {
                throw new NullPointerException();
            }
            if (adType != ISAdQualityAdType.VIDEO && adType != ISAdQualityAdType.REWARDED_VIDEO)
            {
                int step = index + 17;
                counter = step % 128;
                if (adType != ISAdQualityAdType.REWARDED)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The network name comes from the same getNetworkName used during validation, so a record that
     * passed carries a non-empty name.
     */
    private static JSONObject toJson(final ISAdQualityCustomMediationRevenue revenue)
    {
        final DeviceInfoHelper helper = new DeviceInfoHelper();

        helper.setEnabled(true);
        helper.addRevenue(revenue.getRevenue());
        helper.setNetworkName(getNetworkName(revenue.getMediationNetwork()));
        helper.setPlacement(revenue.getPlacement());
        JSONObject json = helper.build();
        int next = index + 73;
        counter = next % 128;
        return json;
    }

    /**
     * Compares enum constants by identity. Null or any unlisted constant falls through to "".
     */
    private static String getNetworkName(final ISAdQualityMediationNetwork network)
    {
        int next = index + 53;
        counter = next % 128;

        if (network == ISAdQualityMediationNetwork.ADMOB)
        {
            int step = index + 67;
            counter = step % 128;
            // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the offset works out to 20743.
            return decodeStringB("", -16756473 - Color.rgb(0, 0, 0)).intern();
        }
        if (network == ISAdQualityMediationNetwork.DT_FAIR_BID)
        {
            int step = counter + 21;
            index = step % 128;
            if (step % 2 == 0)
            {
                // combineMeasuredStates ORs its arguments, giving offset 1 on the even path and 0
                // on the odd path.
                return decodeStringA("", View.combineMeasuredStates(1, 0)).intern();
            }
            return decodeStringA("", View.combineMeasuredStates(0, 0)).intern();
        }
        if (network == ISAdQualityMediationNetwork.HELIUM)
        {
            // Any timeout below 65536 ms shifts to 0, so the offset is 43261.
            return decodeStringB("", 43261 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        }
        if (network == ISAdQualityMediationNetwork.LEVEL_PLAY)
        {
            // getOffsetBefore returns 0 for offset 0.
            return decodeStringA("", TextUtils.getOffsetBefore("", 0)).intern();
        }
        if (network == ISAdQualityMediationNetwork.MAX)
        {
            int step = index + 109;
            counter = step % 128;
            String intern = decodeStringB("", 20129 - KeyEvent.getDeadChar(0, 0)).intern();
            int after = counter + 19;
            index = after % 128;
            return intern;
        }
        if (network == ISAdQualityMediationNetwork.UNITY)
        {
            // The shift yields 0 for any length below 65536, so the offset is 0.
            return decodeStringA("", ViewConfiguration.getFadingEdgeLength() >> 16).intern();
        }
        if (network == ISAdQualityMediationNetwork.SELF_MEDIATED)
        {
            // As above, the shift gives 0, so the offset is 11503.
            return decodeStringB("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 11503).intern();
        }
        if (network == ISAdQualityMediationNetwork.OTHER)
        {
            int step = index + 97;
            counter = step % 128;
            if (step % 2 != 0)
            {
                // getPackedPositionChild(1L) is -1, and a shift by -1 uses 31 as its distance, so
                // 16851 >>> 31 gives offset 0. The even path below uses 18143.
                return decodeStringB("", 16851 >>> ExpandableListView.getPackedPositionChild(1L)).intern();
            }
            return decodeStringB("", ExpandableListView.getPackedPositionChild(0L) + 18144).intern();
        }
        return "";
    }

    /**
     * Key for decodeStringA. seedLow is the key for decodeStringB.
     */
    private static long seedHigh = 6508386964836162058L;

    private static long seedLow = 1166712532407376944L;

    /**
     * CharPermuter.permute first rearranges the chars using the seed and offset. Each char from
     * position 4 on is then XORed with one of the first four, chosen cyclically, and with its
     * distance from position 4 times seedHigh.
     */
    private static String decodeStringA(String str, int offset)
    {
        char[] chars;

        if (str != null)
        {
            chars = str.toCharArray();
        }
        else
        {
            chars = null;
        }
        synchronized (CharPermuter.LOCK)
        {
            char[] arrayOfChars = CharPermuter.permute(seedHigh, chars, offset);
            // The first four chars act only as key material and are cut from the returned string,
            // so the result is four chars shorter than the permuted array.
            CharPermuter.currentCount = 4;
            for (;CharPermuter.currentCount < arrayOfChars.length;CharPermuter.currentCount++)
            {
                CharPermuter.currentIndex = CharPermuter.currentCount - 4;
                arrayOfChars[CharPermuter.currentCount] = (char) (arrayOfChars[CharPermuter.currentCount] ^ arrayOfChars[CharPermuter.currentCount % 4] ^ CharPermuter.currentIndex * seedHigh);
            }
            return new String(arrayOfChars, 4, arrayOfChars.length - 4);
        }
    }

    /**
     * Same routine as the task's decoder but keyed by seedLow. It shares CipherState2.lock with
     * it, so the two cannot interleave on key and index.
     */
    private static String decodeStringB(String str, int offset)
    {
        char[] arrayOfChars;

        if (str != null)
        {
            arrayOfChars = str.toCharArray();
        }
        else
        {
            arrayOfChars = null;
        }
        synchronized (CipherState2.lock)
        {
            CipherState2.key = offset;
            char[] decoded = new char[arrayOfChars.length];
            CipherState2.index = 0;

            for (;CipherState2.index < arrayOfChars.length;CipherState2.index++)
            {
                decoded[CipherState2.index] = ((char)(arrayOfChars[CipherState2.index] ^ CipherState2.index * CipherState2.key ^ seedLow));
            }
            return new String(decoded);
        }
    }
}
