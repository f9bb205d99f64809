/*
 * Tracks whether the device has an active, connected network and keeps a set of listeners to
 * notify about connectivity changes. The constructor registers the receiver on the application
 * context for one decoded broadcast action. Each broadcast is handed to ThreadPoster as a
 * NetworkChangeTask built from this receiver, the intent and the context. The static
 * callCheckConnection and callSetConnected methods let outside code run checkConnection and the
 * private setConnected. Listeners are notified from a snapshot copy taken under the instance lock.
 * Log text, the action name and the system service name are decoded from keyChars by decrypt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class NetworkReceiver extends BroadcastReceiver {
    /**
     * XORed into every decoded char together with the char's index.
     */
    private static long xorKey;
    /**
     * Static mod-128 counters that most methods rewrite; they steer some branches but hold no
     * connectivity state.
     */
    static int opIndex;
    /**
     * Table that decrypt reads slices from; initKeys fills it.
     */
    private static char[] keyChars;
    static String logTag;
    static int opSeed;
    private Context context;
    /**
     * Last value stored through setConnected, starting false; it is read and written only under
     * the instance lock.
     */
    private boolean connected;
    /**
     * Guarded by the instance monitor, since addListener, removeListener and copyListeners are all
     * synchronized.
     */
    private Set<ConnectivityListener> listeners;

    static {
        // Has to come first, because the decrypt call below reads the keyChars and xorKey that
        // initKeys sets.
        initKeys();
        opIndex = 1;
        // Tag for every debug log in this class, decoded once at class load. The three arguments
        // are the XOR char, the length and the table offset.
        logTag = decrypt((char) (ViewConfiguration.getTouchSlop() >> 8), -16777196 - Color.rgb(0, 0, 0), 96 + (ViewConfiguration.getZoomControlsTimeout() > 0 ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : -1))).intern();
        opSeed = (opIndex + 79) % 128;
    }

    /**
     * Static route to checkConnection; the receiver argument is not used.
     */
    static boolean callCheckConnection(NetworkReceiver receiver, Context context) {
        opIndex = (opSeed + 125) % 128;
        if ((opSeed + 125) % 2 != 0) {
            return checkConnection(context);
        }
        final boolean connected = checkConnection(context);
        final int n = 54 / 0;
        return connected;
    }

    /**
     * Static route that lets code outside the instance store a connectivity value through the
     * private setConnected.
     */
    static void callSetConnected(NetworkReceiver receiver, boolean connected) {
        opIndex = (opSeed + 61) % 128;
        final int n = (opSeed + 61) % 2;
        receiver.setConnected(connected);
        if (n != 0) {
            opSeed = (opIndex + 45) % 128;
            if ((opIndex + 45) % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    static String getLogTag() {
        opIndex = (opSeed + 31) % 128;
        if ((opSeed + 31) % 2 == 0) {
            final int n = 87 / 0;
        }
        return logTag;
    }

    public NetworkReceiver(Context context) {
        this.connected = false;
        this.listeners = new HashSet<ConnectivityListener>();
        // Keeps the application context rather than the caller's, so the receiver does not hold an
        // activity or service context for its whole lifetime.
        this.context = context.getApplicationContext();
        AdQualityLog.logDebugMessage(logTag, decrypt((char) TextUtils.indexOf("", ""), 30 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), android.os.Process.myPid() >> 22).intern());
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decrypt((char) ExpandableListView.getPackedPositionGroup(0L), 35 - TextUtils.indexOf("", '0', 0, 0), 30 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
        // Broadcasts can arrive as soon as the constructor returns. unregister removes the
        // registration from this same stored context.
        this.context.registerReceiver(this, intentFilter);
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered, so a second call fails.
     */
    public final void unregister() {
        opIndex = (opSeed + 67) % 128;
        if (((opSeed + 67) % 2 != 0)) {
            context.unregisterReceiver(this);
            opIndex = (opSeed + 43) % 128;
            if ((opSeed + 43) % 2 == 1) {
                return;
            }
            final int n = 93 / 0;
            return;
        }
        this.context.unregisterReceiver(this);
        throw null;
    }

    /**
     * HashSet semantics mean a listener added twice keeps one entry and is notified once per
     * event.
     */
    public final synchronized void addListener(final ConnectivityListener connectivityListener) {
        opSeed = (opIndex + 19) % 128;
        if ((opIndex + 19) % 2 != 0) {
            this.listeners.add(connectivityListener);
            throw null;
        }
        this.listeners.add(connectivityListener);
    }

    public final synchronized void removeListener(final ConnectivityListener connectivityListener) {
        opSeed = (opIndex + 91) % 128;
        if ((opIndex + 91) % 2 != 0) {
            this.listeners.remove(connectivityListener);
            throw null;
        }
        this.listeners.remove(connectivityListener);
    }

    /**
     * Returns a snapshot taken under the lock. The notify methods can then iterate without holding
     * it, and a listener that changes the set during a callback causes no
     * ConcurrentModificationException.
     */
    private synchronized Set<ConnectivityListener> copyListeners() {
        final Set<ConnectivityListener> set = new HashSet<ConnectivityListener>(this.listeners);
        opIndex = (opSeed + 47) % 128;
        return set;
    }

    /**
     * Calls onConnected on each listener in the snapshot in HashSet order, which is unspecified. A
     * listener removed during the loop still gets this call.
     */
    public final void notifyConnected() {
        final Iterator<ConnectivityListener> iterator = this.copyListeners().iterator();
        while (iterator.hasNext()) {
            opIndex = (opSeed + 39) % 128;
            iterator.next().onConnected();
        }
        opSeed = (opIndex + 41) % 128;
        if ((opIndex + 41) % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Works from a snapshot like notifyConnected, so listeners added during the loop are not
     * called this time.
     */
    public final void notifyDisconnected() {
        opIndex = (opSeed + 51) % 128;
        int n = (opSeed + 51) % 2;
        final Iterator<ConnectivityListener> iterator = this.copyListeners().iterator();
        opSeed = (opIndex + 71) % 128;
        n = (opIndex + 71) % 2;
        while (iterator.hasNext()) {
            opSeed = (opIndex + 117) % 128;
            n = ((opIndex + 117) % 2 == 0) ? 1 : 0;
            iterator.next().onDisconnected();
            if (n != 1) {
                final int n2 = 21 / 0;
            }
        }
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Passes the receiver, the intent and the broadcast's own context to ThreadPoster as a
        // task instead of doing the work inline.
        ThreadPoster.execute(new NetworkChangeTask(this, intent, context));
        opSeed = (opIndex + 27) % 128;
    }

    /**
     * Returns only the stored flag without asking the system, so it reflects the last setConnected
     * call.
     */
    public final synchronized boolean isConnected() {
        opSeed = (opIndex + 123) % 128;
        int n = (opIndex + 123) % 2;
        final boolean connected = this.connected;
        opIndex = (opSeed + 97) % 128;
        n = (opSeed + 97) % 2;
        return connected;
    }

    private synchronized void setConnected(final boolean connected) {
        opIndex = (opSeed + 41) % 128;
        if ((opSeed + 41) % 2 == 0) {
            this.connected = connected;
            final int n = 14 / 0;
        }
        else {
            this.connected = connected;
        }
        opIndex = (opSeed + 83) % 128;
    }

    /**
     * Returns true only when an active network exists and reports isConnected; a null context or
     * no active network yields false. On success it logs the network's type name between two
     * decoded fragments.
     */
    static boolean checkConnection(Context context) {
        opIndex = (opSeed + 71) % 128;
        int n = (opSeed + 71) % 2;
        NetworkInfo networkInfo = getActiveNetworkInfo(context);

        if (networkInfo != null && networkInfo.isConnected()) {
            AdQualityLog.logDebug(NetworkReceiver.logTag, new StringBuilder().append(decrypt((char)(52150 + Color.green(0)), 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16), android.os.Process.getGidForName("") + 67).intern()).append(networkInfo.getTypeName()).append(decrypt((char)(34319 - (ViewConfiguration.getJumpTapTimeout() >> 16)), 11 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 75 + TextUtils.lastIndexOf("", '0', 0)).intern()).toString());
            return true;
        }
        else {
            opSeed = (opIndex + 57) % 128;
            n = (opIndex + 57) % 2;

            return false;
        }
    }

    /**
     * A null context returns null without calling getSystemService. Otherwise the service is
     * looked up by a decoded name and cast to ConnectivityManager.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        opSeed = (opIndex + 65) % 128;
        if ((opIndex + 65) % 2 != 0) {
            throw null;
        }
        if (context != null) {
            return ((ConnectivityManager) context.getSystemService(decrypt((char)(-1 - MotionEvent.axisFromString("")), (ViewConfiguration.getJumpTapTimeout() >> 16) + 12, (ViewConfiguration.getScrollBarSize() >> 8) + 85).intern())).getActiveNetworkInfo();
        }
        opSeed = (opIndex + 53) % 128;
        return null;
    }

    // Decodes a string stored in the key table, starting at the given offset
    private static String decrypt(char c, final int n, final int n2) {
        // The lock protects ConstantsHolder's static index, which every decode uses as its loop
        // counter.
        synchronized (ConstantsHolder.LOCK) {
            final char[] array = new char[n];
            ConstantsHolder.index = 0;
            while (ConstantsHolder.index < n) {
                // Char i is keyChars[n2 + i] XORed with i times xorKey and with c, then narrowed
                // to 16 bits. For example, n = 3 and n2 = 10 read entries 10, 11 and 12, so
                // keyChars must hold at least n2 + n entries.
                array[ConstantsHolder.index] = (char)(keyChars[ConstantsHolder.index + n2] ^ ConstantsHolder.index * xorKey ^ c);
                ++ConstantsHolder.index;
            }
            return new String(array);
        }
    }

    /**
     * Sets the table and XOR key that every decrypt call depends on.
     */
    static void initKeys() {
        keyChars = new char[]{};
        xorKey = 4852132996783425733L;
    }
}
