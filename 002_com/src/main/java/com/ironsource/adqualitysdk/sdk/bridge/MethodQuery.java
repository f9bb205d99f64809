package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Class MethodQuery.
 */
public class MethodQuery extends FilterBase {
    private Class returnType;
    private int modifiers;
    private boolean inherited;
    private List<Class> classes = new ArrayList<>();

    /**
     * Instantiates a new Method query.
     */
    public MethodQuery() {
        super.reset();
        this.returnType = null;
        this.modifiers = 0;
        this.inherited = true;
        this.classes.clear();
    }

    @Override
    protected final void reset() {
        super.reset();
        this.returnType = null;
        this.modifiers = 0;
        this.inherited = true;
        this.classes.clear();
    }

    /**
     * Sets return type.
     *
     * @param returnType the return type
     */
    public final void setReturnType(final Class returnType) {
        this.returnType = returnType;
    }

    /**
     * Gets return type.
     *
     * @return the return type
     */
    public final Class getReturnType() {
        return this.returnType;
    }

    /**
     * Gets modifiers.
     *
     * @return the modifiers
     */
    public final int getModifiers() {
        return this.modifiers;
    }

    /**
     * Is inherited boolean.
     *
     * @return the boolean
     */
    public final boolean isInherited() {
        return this.inherited;
    }

    /**
     * Gets classes.
     *
     * @return the classes
     */
    public final List<Class> getClasses() {
        return this.classes;
    }

    /**
     * Class Builder.
     */
    public static final class Builder extends FilterBuilderBase implements Invoker {

        private static char[] encodedChars = {};
        private static long xorKey = 6194412276072220808L;

        private MethodQuery query = new MethodQuery();

        /**
         * With return type method query . builder.
         *
         * @param returnType the return type
         * @return the method query . builder
         */
        public final MethodQuery.Builder withReturnType(final Class returnType) {
            this.query.setReturnType(returnType);
            return this;
        }

        /**
         * With modifiers method query . builder.
         *
         * @param modifiers the modifiers
         * @return the method query . builder
         */
        private MethodQuery.Builder withModifiers(final int modifiers) {
            this.query.modifiers = modifiers;
            return this;
        }

        /**
         * With inherited method query . builder.
         *
         * @param value the value
         * @return the method query . builder
         */
        private MethodQuery.Builder withInherited(final boolean value) {
            this.query.inherited = value;
            return this;
        }

        /**
         * Add flags method query . builder.
         *
         * @param flags the flags
         * @return the method query . builder
         */
        public final MethodQuery.Builder addFlags(final int flags) {
            query.flags = flags | query.flags;
            return this;
        }

        /**
         * Exclude flags method query . builder.
         *
         * @param flags the flags
         * @return the method query . builder
         */
        public final MethodQuery.Builder excludeFlags(final int flags) {
            query.excludedFlags = flags | query.excludedFlags;
            return this;
        }

        /**
         * Set search method query . builder.
         *
         * @param value the value
         * @param depth the depth
         * @return the method query . builder
         */
        private MethodQuery.Builder setSearch(final boolean value, final int depth) {
            query.search = value;
            query.searchDepth = depth;
            return this;
        }

        /**
         * Add class method query . builder.
         *
         * @param clazz the clazz
         * @return the method query . builder
         */
        private MethodQuery.Builder addClass(final Class clazz) {
            this.query.classes.add(clazz);
            return this;
        }

        /**
         * Reset method query . builder.
         *
         * @return the method query . builder
         */
        private MethodQuery.Builder reset() {
            this.query.reset();
            return this;
        }

        /**
         * Build method query.
         *
         * @return the method query
         */
        public final MethodQuery build() {
            return this.query;
        }

        @Override
        public final Object invoke(String str, List<Object> list, CallContext callContext) {
            int action;
            switch (str.hashCode()) {
                case -1347544616: {
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    action = str.equals(decode((char) (packedPosition < 0L ? -1
                                    : packedPosition == 0L ? 0 : 1),
                            19 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                            23 - View.MeasureSpec.getSize(0)).intern()) ? 2 : -1;
                    break;
                }
                case -923635536:
                    action = str.equals(decode((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                            TextUtils.getTrimmedLength("") + 13, TextUtils.indexOf("", "")).intern()) ? 0 : -1;
                    break;
                case -216533736: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    action = str.equals(decode((char) (5093 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            10 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            12 - ImageFormat.getBitsPerPixel(0)).intern()) ? 1 : -1;
                    break;
                }
                case 94094958: {
                    char mask = (char) View.resolveSize(0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    action = str.equals(decode(mask, 6 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            TextUtils.lastIndexOf("", '0', 0) + 122).intern()) ? 8 : -1;
                    break;
                }
                case 108404047:
                    action = str.equals(decode((char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 60477),
                            5 - Color.blue(0), (ViewConfiguration.getFadingEdgeLength() >> 16) + 116).intern()) ? 7 : -1;
                    break;
                case 387034026:
                    action = str.equals(decode((char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 50658),
                            android.os.Process.getGidForName("") + 19,
                            83 - ((android.os.Process.getThreadPriority(0) + 20) >> 6)).intern()) ? 5 : -1;
                    break;
                case 391966482:
                    action = str.equals(decode((char) (Color.argb(0, 0, 0, 0) + 58942), 21 - TextUtils.getTrimmedLength(""),
                            TextUtils.indexOf("", "", 0, 0) + 41).intern()) ? 3 : -1;
                    break;
                case 1067445448:
                    action = str.equals(decode((char) (AndroidCharacter.getMirror('0') + 9842),
                            15 - (android.os.Process.myPid() >> 22),
                            101 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern()) ? 6 : -1;
                    break;
                case 1423210564: {
                    char mask = (char) (android.os.Process.myPid() >> 22);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    action = str.equals(decode(mask, 22 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 62).intern()) ? 4 : -1;
                    break;
                }
                default:
                    action = -1;
                    break;
            }
            switch (action) {
                case 0:
                    return withReturnType(getTyped(list, 0, Class.class));
                case 1:
                    return withModifiers(getTyped(list, 0, Integer.class));
                case 2:
                    return withInherited(getTyped(list, 0, Boolean.class));
                case 3:
                    return addFlags(getTyped(list, 0, Integer.class));
                case 4:
                    return excludeFlags(getTyped(list, 0, Integer.class));
                case 5:
                    return setSearch(getTyped(list, 0, Boolean.class),
                            list.size() > 1 ? getTyped(list, 1, Integer.class) : -1);
                case 6:
                    return addClass(getTyped(list, 0, Class.class));
                case 7:
                    return reset();
                case 8:
                    return build();
                default:
                    return null;
            }
        }

        /**
         * Decodes a string from the encoded character table, using the shared decoder state.
         */
        private static String decode(char mask, int length, int offset) {
            String result;
            synchronized (DecoderState.lock) {
                char[] chars = new char[length];
                DecoderState.index = 0;
                while (DecoderState.index < length) {
                    chars[DecoderState.index] = (char) (encodedChars[DecoderState.index + offset]
                            ^ DecoderState.index * xorKey ^ mask);
                    DecoderState.index++;
                }
                result = new String(chars);
            }
            return result;
        }
    }
}
