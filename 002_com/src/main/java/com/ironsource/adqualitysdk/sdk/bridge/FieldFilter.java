/*
 * Holds the criteria for picking fields and a Builder that fills them in. The criteria are a
 * required field type (matched exactly or by subtype), a list of rejected types and a count of
 * matches to pass over, plus the modifier and superclass settings kept in FilterBase. The Builder
 * owns a single FieldFilter, and every setter changes that instance in place and returns the
 * builder, so calls chain. build hands out that same instance rather than a copy. Scripts drive
 * the builder by name through invoke, which maps a method name and an argument list onto one
 * setter.
 */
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

/** Filters fields by type and modifiers; the first skipCount matching fields are passed over. */
public class FieldFilter extends FilterBase {
    /**
     * Null leaves the type unset; the constructor and reset both put it back to null.
     */
    private Class fieldType;
    private int skipCount;
    /**
     * Starts as true in both the constructor and reset, so only an explicit withExactType(false)
     * allows subtypes.
     */
    private boolean exactType;
    /**
     * Created once and afterwards only cleared, never replaced, so a list obtained from
     * getExcludedTypes stays live across resets.
     */
    private List<Class> excludedTypes = new ArrayList<>();

    /** Creates an empty filter: any type, no skip, exact type match. */
    public FieldFilter() {
        // Repeats the body of reset rather than calling it, and clears the inherited FilterBase
        // state first; both places must change together if a field is added.
        super.reset();
        this.fieldType = null;
        this.skipCount = 0;
        this.exactType = true;
        this.excludedTypes.clear();
    }

    @Override
    protected final void reset() {
        // The base reset runs first, so the inherited modifier and superclass settings are cleared
        // along with this class's own fields.
        super.reset();
        this.fieldType = null;
        this.skipCount = 0;
        this.exactType = true;
        this.excludedTypes.clear();
    }

    /** Sets the type a matching field must have. */
    public final void setFieldType(final Class fieldType) {
        this.fieldType = fieldType;
    }

    /** Returns the type a matching field must have. */
    public final Class getFieldType() {
        return this.fieldType;
    }

    /** Returns how many matching fields are passed over before one is accepted. */
    public final int getSkipCount() {
        return this.skipCount;
    }

    /** Returns whether the field type must equal the filter type; otherwise a subtype also matches. */
    public final boolean isExactType() {
        return this.exactType;
    }

    /** Returns the field types that never match. */
    public final List<Class> getExcludedTypes() {
        // Returns the internal list itself, so additions made through it change what the filter
        // rejects.
        return this.excludedTypes;
    }

    /** Builds a field filter; the script reaches it through invoke. */
    public static final class Builder extends FilterBuilderBase implements Invoker {

        private static char[] encodedChars = {};
        private static long xorKey = 6194412276072220808L;

        /**
         * A single instance serves all builder calls; reset clears it in place instead of making a
         * new one, so a filter already returned by build changes too.
         */
        private FieldFilter query = new FieldFilter();

        /** Sets the type a matching field must have. */
        public final FieldFilter.Builder withFieldType(final Class fieldType) {
            this.query.setFieldType(fieldType);
            return this;
        }

        /** Sets how many matching fields are passed over. */
        private FieldFilter.Builder withSkipCount(final int skipCount) {
            // Stored as given, with no range check, so a negative count is kept unchanged.
            this.query.skipCount = skipCount;
            return this;
        }

        /** Sets whether the field type must equal the filter type. */
        private FieldFilter.Builder withExactType(final boolean value) {
            this.query.exactType = value;
            return this;
        }

        /** Adds modifiers a matching field must have. */
        public final FieldFilter.Builder addRequiredModifiers(final int flags) {
            // Flags are ORed in, so repeated calls accumulate: adding Modifier.PUBLIC (1) and then
            // Modifier.STATIC (8) leaves 9. Only reset clears them.
            query.requiredModifiers = flags | query.requiredModifiers;
            return this;
        }

        /** Adds modifiers a matching field must not have. */
        public final FieldFilter.Builder addExcludedModifiers(final int flags) {
            // Accumulates in the same way as the required flags; a flag may end up in both sets.
            query.excludedModifiers = flags | query.excludedModifiers;
            return this;
        }

        /** Sets whether superclasses are searched, and to what depth (-1: all). */
        private FieldFilter.Builder setSearchSuperclasses(final boolean value, final int depth) {
            // The depth is stored even when value is false, so a later call with true and no new
            // depth would be needed to change it.
            query.includeSuperclasses = value;
            query.superclassDepth = depth;
            return this;
        }

        /** Adds a field type that never matches. */
        private FieldFilter.Builder addExcludedType(final Class clazz) {
            // Appends without checking, so adding the same class twice leaves two entries.
            this.query.excludedTypes.add(clazz);
            return this;
        }

        /** Resets the filter to its empty state. */
        private FieldFilter.Builder reset() {
            this.query.reset();
            return this;
        }

        /** Returns the filter; later builder calls still change it. */
        public final FieldFilter build() {
            return this.query;
        }

        /**
         * Works in two steps. The first switch turns the name into an action code from 0 to 8. The
         * hash picks a candidate, and equals against a string decoded for that case confirms it,
         * so a hash collision with another name still gives -1. The second switch runs the
         * matching setter with arguments taken from list. An unknown name returns null; the
         * setters return the builder, so script calls chain, and build returns the filter.
         */
        @Override
        public final Object invoke(String str, List<Object> list, CallContext callContext) {
            int action;
            switch (str.hashCode()) {
                case -1347544616: {
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // Each case decodes its expected name only when the hash matches, and interns
                    // it before the equals comparison.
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
                    // Names whose hash matches no case fall through here, and invoke then returns
                    // null.
                    action = -1;
                    break;
            }
            switch (action) {
                case 0:
                    // Only argument 0 is read, converted by getTyped to the requested class; any
                    // extra arguments are ignored.
                    return withFieldType(getTyped(list, 0, Class.class));
                case 1:
                    return withSkipCount(getTyped(list, 0, Integer.class));
                case 2:
                    return withExactType(getTyped(list, 0, Boolean.class));
                case 3:
                    return addRequiredModifiers(getTyped(list, 0, Integer.class));
                case 4:
                    return addExcludedModifiers(getTyped(list, 0, Integer.class));
                case 5:
                    // The depth argument is optional: with a single argument the depth becomes -1,
                    // which setSearchSuperclasses documents as searching all superclasses.
                    return setSearchSuperclasses(getTyped(list, 0, Boolean.class),
                            list.size() > 1 ? getTyped(list, 1, Integer.class) : -1);
                case 6:
                    return addExcludedType(getTyped(list, 0, Class.class));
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
                // Reads length entries starting at offset, so offset + length must stay within
                // encodedChars.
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
