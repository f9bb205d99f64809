/*
 * Builds, holds and drives a list of EvalContext tasks for one Session. start() copies the
 * session's AdInfo2 into synchronized settings and reports it when the policy bridge allows. It
 * then registers the policy bridge in the session registry and creates one task per enabled
 * ClassData entry, each with its hierarchy chain, before registering those tasks by network key.
 * dispatchEvent sends an event to a snapshot of the tasks, and cancelAll cancels them and clears
 * the list later through ThreadPoster. The getters pass through values from the session, the
 * policy bridge or the stored context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TaskManager {
    /**
     * counter and offset are static, so all instances and threads share one pair. Each update
     * takes the other value plus a constant modulo 128, so both stay in 0 to 127; for example,
     * counter 120 plus 105 gives 225, which is stored as 97.
     */
    private static int counter = 1;
    private static int offset = 0;
    /**
     * The four char constants are the round keys read by decryptString: keyA and keyB mix into the
     * second char of each block, and keyC and keyD into the first.
     */
    private static char keyA = 48327;
    private static char keyB = 63495;
    private static char keyC = 17598;
    private static char keyD = 52662;
    private Context appContext;
    private Session session;
    private AdInfo2 settings;
    private BridgeBase policy;
    private NativeInvoker network;
    private Tracker tracker;
    /**
     * Filled only by addTask during start(), read through copyTasks snapshots, and emptied by the
     * task that cancelAll posts.
     */
    private List<EvalContext> tasks;

    public TaskManager(Context context, Session session, Tracker tracker, NativeInvoker network, BridgeBase policy) {
        this.session = session;
        this.tracker = tracker;
        this.network = network;
        this.policy = policy;
        // Keeps the application-wide context instead of the caller's, so this object does not hold
        // on to a shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
        this.tasks = new ArrayList();
    }

    /**
     * Both branches of the parity test cancel the task the same way, so every task in the list is
     * cancelled before the clear is scheduled.
     */
    public final void cancelAll() {
        for (EvalContext task : this.tasks) {
            int i = counter + 105;
            offset = i % 128;
            if (!(i % 2 != 0)) {
                task.cancel();
            } else {
                task.cancel();
            }
        }
        // The clear is posted rather than done inline, so the list still holds the cancelled tasks
        // until ThreadPoster runs this action.
        ThreadPoster.post(new ActionTask() {
            @Override
            public final void run() {
                TaskManager.this.tasks.clear();
            }
        });
        int i2 = counter + 109;
        offset = i2 % 128;
    }

    /**
     * A null argument is ignored, so earlier settings stay in place rather than being wiped.
     */
    private synchronized void setSettings(AdInfo2 settings) {
        int i = offset;
        int i1 = i + 31;
        counter = i1 % 128;
        if (settings != null) {
            this.settings = settings;
        }
        i += 65;
        counter = i % 128;
    }

    /**
     * Returns a new list holding the current tasks, or an empty list when the field is null.
     * Callers can therefore iterate while tasks are added or cleared elsewhere.
     */
    private synchronized List<EvalContext> copyTasks() {
        int i;
        int i2 = offset + 85;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            i = 76;
        } else {
            i = 51;
        }
        List<EvalContext> tasks = this.tasks;
        if (i == 51) {
            if (tasks != null) {
                tasks = new ArrayList<>(this.tasks);
                int i3 = offset + 87;
                counter = i3 % 128;
                return tasks;
            }
            return new ArrayList<>();
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    /**
     * Settings are applied before tasks are built, and tasks are registered only after the loop
     * has added all of them.
     */
    public final void start() {
        AdInfo2 settings = this.session.getAdInfo();
        if (settings != null) {
            int i = offset + 61;
            counter = i % 128;
            if (!(!(i % 2 == 0))) {
                applySettings(settings);
                this.policy.isReportable();
                Object obj = null;
                obj.hashCode();
                throw null;
            } else {
                applySettings(settings);
                if (this.policy.isReportable()) {
                    Reporter.report(settings);
                }
            }
        }
        // The policy bridge is registered under a fixed key produced by decryptString, and that
        // key is interned so identical keys share one String instance.
        this.session.getRegistry().register(decryptString("\u7505\u6ef5\u1172\u6193\u3aac\u8ed0\u8d62\u3a85\u3b7e\u02f1\u80d5\uf178", 13 + TextUtils.lastIndexOf("", '0', 0, 0)).intern(), this.policy);
        Iterator<String> it = this.session.getClassDataMap().keySet().iterator();
        while (true) {
            boolean z = false;
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            int i2 = counter + 71;
            offset = i2 % 128;
            if (i2 % 2 == 0) {
                z = true;
            }
            // Each key of the class data map gives one ClassData, and only entries whose
            // isEnabled() is true turn into a task.
            ClassData classData = this.session.getClassDataMap().get(next);
            if (z) {
                if (classData.isEnabled()) {
                    // Each task gets this manager, the network invoker, the policy bridge, the
                    // session registry and the chain built from its ClassData.
                    addTask(new EvalContext(this, this.network, this.policy, buildChain(classData), this.session.getRegistry()));
                }
            } else {
                classData.isEnabled();
                Object obj2 = null;
                obj2.hashCode();
                throw null;
            }
        }
        // Runs once after the loop, so every task added above is registered in one pass when the
        // bridge is enabled.
        registerTasks(this.session, this.policy);
    }

    /**
     * Builds a linked ClassHierarchy by recursion: each level wraps the given ClassData and the
     * chain built from the map entry stored under that ClassData's name. A null ClassData ends the
     * chain with null.
     */
    private ClassHierarchy buildChain(ClassData classData) {
        boolean z;
        int i = counter + 55;
        offset = i % 128;
        if (!(i % 2 != 0)) {
            z = true;
        } else {
            z = false;
        }
        ClassHierarchy classHierarchy = null;
        if (z) {
            if (classData != null) {
                // A name with no map entry yields null here, which the recursive call turns into
                // the end of the chain.
                ClassData classData2 = this.session.getClassDataMap().get(classData.getName());
                ClassHierarchy classHierarchy2 = new ClassHierarchy(classData, buildChain(classData2));
                int i2 = offset + 67;
                counter = i2 % 128;
                if (!(i2 % 2 == 0)) {
                    return classHierarchy2;
                }
                classHierarchy.hashCode();
                throw null;
            }
            return classHierarchy;
        }
        classHierarchy.hashCode();
        throw null;
    }

    public final String getSessionId() {
        int i = counter + 27;
        offset = i % 128;
        String sessionId = this.session.getSessionId();
        int i3 = counter + 85;
        offset = i3 % 128;
        int i4 = i3 % 2;
        if (!(i4 != 0)) {
            return sessionId;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    public final String getAppKey() {
        int i = offset + 51;
        counter = i % 128;
        if (i % 2 != 0) {
            return this.session.getAppKey();
        }
        this.session.getAppKey();
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    public final String getBaseUrl() {
        int i = offset + 59;
        counter = i % 128;
        String baseUrl = this.session.getBaseUrl();
        int i3 = counter + 59;
        offset = i3 % 128;
        return baseUrl;
    }

    public final String getPolicyHost() {
        String host;
        int i = counter + 123;
        offset = i % 128;
        int i2 = i % 2;
        if (i2 != 0) {
            host = this.policy.getHost();
            int i3 = 87 / 0;
        } else {
            host = this.policy.getHost();
        }
        int i4 = offset + 103;
        counter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 56 / 0;
            return host;
        }
        return host;
    }

    public final String getPolicyKey() {
        int i = offset + 3;
        counter = i % 128;
        String key = this.policy.getKey();
        int i3 = counter + 95;
        offset = i3 % 128;
        return key;
    }

    /**
     * Returns the session's resolution of the policy host. It returns null when that host is empty
     * or equals either of the two decoded strings below.
     */
    public final String resolveHost() {
        int i = offset + 23;
        counter = i % 128;
        String policyHost = getPolicyHost();
        if (!TextUtils.isEmpty(policyHost)
                && !decryptString("\ueef3\u574b\u0efb\u3e8d\u22ed\u9b50\u534d\u5f5e", 6 - TextUtils.indexOf("", '0', 0)).intern().equals(policyHost)
                && !decryptString("\u86ea\u1e89\uf17f\u22c1\u41ab\u8ffa\u3051\ub12a", 8 - Color.alpha(0)).intern().equals(policyHost)) {
            // getPolicyHost is called a second time here, so the value resolved is read fresh
            // rather than taken from the checked local.
            return this.session.resolve(getPolicyHost());
        }
        int i2 = offset + 99;
        counter = i2 % 128;
        return null;
    }

    public final String getPackageName() {
        int i = counter + 25;
        offset = i % 128;
        String packageName = this.session.getPackageName();
        int i3 = counter + 29;
        offset = i3 % 128;
        return packageName;
    }

    public final String getSdkVersion() {
        int i = counter + 39;
        offset = i % 128;
        String sdkVersion = this.session.getSdkVersion();
        int i3 = counter + 71;
        offset = i3 % 128;
        return sdkVersion;
    }

    /**
     * Iterates a snapshot from copyTasks, so a cancelAll or addTask during dispatch does not
     * change which tasks receive this event.
     */
    public final void dispatchEvent(String eventName, List<Object> args) {
        int i = offset + 31;
        counter = i % 128;
        Iterator<EvalContext> it = copyTasks().iterator();
        while (true) {
            boolean hasNext = false;
            if (it.hasNext()) {
                hasNext = true;
            }
            if (!hasNext) {
                return;
            }
            int i3 = counter + 51;
            offset = i3 % 128;
            it.next().dispatch(eventName, args);
        }
    }

    public final Context getContext() {
        int i = offset;
        int i1 = i + 89;
        counter = i1 % 128;
        Context context = this.appContext;
        int i3 = i + 93;
        counter = i3 % 128;
        return context;
    }

    /**
     * Appends directly to the field, outside the lock used by copyTasks, and is called only from
     * the loop in start().
     */
    private void addTask(EvalContext evalContext) {
        int i;
        int i2 = offset + 61;
        counter = i2 % 128;
        if (!(i2 % 2 == 0)) {
            i = 58;
        } else {
            i = 8;
        }
        this.tasks.add(evalContext);
        Object obj = null;
        if (i != 58) {
            try {
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
        obj.hashCode();
        throw null;
    }

    /**
     * Goes through the synchronized setSettings, so null settings leave the stored value
     * unchanged.
     */
    private void applySettings(AdInfo2 settings) {
        int i = offset + 37;
        counter = i % 128;
        setSettings(settings);
        int i3 = counter + 123;
        offset = i3 % 128;
    }

    /**
     * Synchronized with setSettings, so a reader sees either the old or the newly stored settings
     * object.
     */
    protected final synchronized AdInfo2 getSettings() {
        int i = counter + 13;
        int i1 = offset = i % 128;
        AdInfo2 settings = this.settings;
        int i3 = i1 + 9;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 46 / 0;
            return settings;
        }
        return settings;
    }

    public final Tracker getTracker() {
        int i = offset + 73;
        counter = i % 128;
        int i2 = i % 2;
        Tracker tracker = this.tracker;
        if (!(i2 != 0)) {
            return tracker;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    /**
     * Maps each task's network key to the task in the registry entries. This happens only when the
     * bridge reports enabled; otherwise no task is registered.
     */
    private synchronized void registerTasks(Session session, BridgeBase bridgeBase) {
        int i = counter + 119;
        offset = i % 128;
        if (bridgeBase.isEnabled()) {
            Iterator<EvalContext> it = copyTasks().iterator();
            int i3 = offset + 11;
            counter = i3 % 128;
            while (it.hasNext()) {
                EvalContext next = it.next();
                session.getRegistry().getEntries().register(next.getNetwork().getKey(), next);
            }
        }
    }

    public final synchronized boolean isEnabled() {
        int i = offset + 3;
        counter = i % 128;
        boolean enabled = this.policy.isEnabled();
        int i2 = counter + 115;
        offset = i2 % 128;
        return enabled;
    }

    // Decodes an obfuscated string literal, two chars per block over 16 rounds.
    private static String decryptString(String encrypted, int len) {
        String s;
        char[] cipher = encrypted == null ? null : encrypted.toCharArray();
        // The lock guards BlockDecodeState.index, which is static and shared, so only one decode
        // walks the array at a time.
        synchronized (BlockDecodeState.lock) {
            char[] plaintext = new char[cipher.length];
            BlockDecodeState.index = 0;
            char[] block = new char[2];
            // Blocks are two chars wide and the index advances by two, so the input length is
            // expected to be even.
            while (BlockDecodeState.index < cipher.length) {
                block[0] = cipher[BlockDecodeState.index];
                block[1] = cipher[BlockDecodeState.index+1];
                // delta starts at 0xE390 and drops by 0x9E37 each round, so after the first round
                // it is 0x4559. From the second round on it is negative and int arithmetic carries
                // the sign.
                int delta = 0xE390;
                for (int round = 0; round < 16; round++) {
                    // Each round first updates the second char from the first, then the first from
                    // the new second. The int result is narrowed back to char by the compound
                    // assignment.
                    block[1] -= ((block[0] << 4) + keyA) ^ (block[0] + delta) ^ ((block[0] >>> 5) + keyB);
                    block[0] -= ((block[1] << 4) + keyC) ^ (block[1] + delta) ^ ((block[1] >>> 5) + keyD);
                    delta -= 0x9E37;
                }
                plaintext[BlockDecodeState.index] = block[0];
                plaintext[BlockDecodeState.index+1] = block[1];
                BlockDecodeState.index = BlockDecodeState.index + 2;
            }
            // Only the first len decoded chars are kept, so any trailing chars of the last block
            // are dropped.
            s = new String(plaintext, 0, len);
        }
        return s;
    }
}
