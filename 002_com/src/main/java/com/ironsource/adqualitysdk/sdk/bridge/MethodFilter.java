/*
 * Holds the criteria a method lookup is checked against: a required return type, return types to
 * exclude, parameter types or a parameter count, a skip count and an exact-match flag, on top of
 * the modifier and superclass settings kept in FilterBase. The nested Builder is driven by name.
 * invoke hashes the incoming call name, confirms it against a decoded literal and dispatches to a
 * private setter. Every setter writes straight into one MethodFilter and returns the Builder so
 * calls can be chained. build hands back that same instance, so any builder call made after build
 * still changes the filter it returned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MethodFilter extends FilterBase
{

  /**
   * Null when no parameter types were given, which reset restores, so readers of getParameterTypes
   * must handle null as well as an empty list.
   */
  private List<Class> parameterTypes;

  private int skipCount;
  /**
   * True after reset, so a new filter requires an exact match until setExactMatch says otherwise.
   */
  private boolean exactMatch;
  /**
   * -1 after reset and serves as the unset marker, because 0 is itself a valid parameter count.
   */
  private int parameterCount;

  /**
   * Null after reset, meaning no return type is required.
   */
  private Class returnType;

  /**
   * Created once and only cleared by reset, never replaced, so a list obtained from
   * getExcludedReturnTypes stays the same object across resets.
   */
  private List<Class> excludedReturnTypes = new ArrayList<>();

  public MethodFilter()
  {
    // Uses the same defaults as reset, so a new filter and a reset filter are alike.
    reset();
  }

  @Override
  protected final void reset()
  {
    // Clears the FilterBase fields first, then the fields declared here.
    super.reset();
    returnType = null;
    skipCount = 0;
    exactMatch = true;
    excludedReturnTypes.clear();
    parameterTypes = null;
    parameterCount = -1;
  }

  public final Class getReturnType()
  {
    return returnType;
  }

  public final int getSkipCount()
  {
    return skipCount;
  }

  public final boolean isExactMatch()
  {
    return exactMatch;
  }

  public final List<Class> getExcludedReturnTypes()
  {
    // Returns the live list, not a copy, so adding to it changes the filter.
    return excludedReturnTypes;
  }

  public final List<Class> getParameterTypes()
  {
    // May be null; see the field.
    return parameterTypes;
  }

  public final int getParameterCount()
  {
    return parameterCount;
  }

  /**
   * Fills one MethodFilter through named calls to invoke; all state lives in the filter field, and
   * the static fields only serve string decoding.
   */
  public static final class Builder extends FilterBase.FilterBuilderBase implements Invoker
  {

    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Tables read by decryptLiteral; byteData is used whenever it is non-null, and shortData only
     * when byteData is null.
     */
    private static short[] shortData;
    /**
     * Passed to CharPermuter.permute and used as the multiplier in decryptString's per-position
     * XOR.
     */
    private static long decryptKey = 2628301767256185715L;
    /**
     * decryptLiteral adds offsetBase to every table index, keyB to the first decoded char and keyC
     * to the requested length.
     */
    private static int offsetBase = -876787348;
    private static int keyB = -698738715;
    private static int keyC = 109;
    private static byte[] byteData = {};

    /**
     * The one instance that every setter mutates and build returns; clear resets it in place
     * rather than creating a new one.
     */
    private MethodFilter filter = new MethodFilter();

    private Builder setReturnType(Class cls) {
        stateA = (stateB + 117) % 128;
        int branch = (stateB + 117) % 2 == 0 ? 32 : 72;
        // Replaces any earlier value, so only one return type can be required at a time.
        this.filter.returnType = cls;
        if (branch == 72) return this;
        throw null;
    }

    private Builder setSkipCount(int i) {
      MethodFilter target = filter;
      int state = (stateB + 81) % 128;
      stateA = state;
      int nextState = (state + 29) % 128;
      stateB = nextState;
      // Stored without a range check; negative counts are accepted as given.
      target.skipCount = i;
      return this;
    }

    private Builder setExactMatch(boolean z) {
      MethodFilter target = filter;
      stateB = (stateA + 53) % 128;
      target.exactMatch = z;
      stateB = (stateA + 59) % 128;
      return this;
    }

    private Builder addRequiredModifiers(int modifiers) {
      stateA = (stateB + 61) % 128;
      FilterBase target = filter;
      // ORs the bits in, so repeated calls accumulate; for example 0x1 followed by 0x8 leaves 0x9.
      // No call here removes a bit.
      target.requiredModifiers = modifiers | target.requiredModifiers;
      return this;
    }

    private Builder addExcludedModifiers(int modifiers) {
      stateB = (stateA + 15) % 128;
      FilterBase target = filter;
      // Accumulates by OR the same way as addRequiredModifiers.
      target.excludedModifiers = modifiers | target.excludedModifiers;
      stateB = (stateA + 13) % 128;
      return this;
    }

    private Builder setSearchSuperclasses(boolean include, int depth) {
      int branch;
      int state = (stateB + 23) % 128;
      stateA = state;
      if (((stateB + 23) % 128) % 2 == 0) {
        branch = 36;
      } else {
        branch = 33;
      }
      FilterBase target = filter;
      if (branch != 36) {
        // The flag and the depth are always written together; invoke passes -1 as the depth when
        // only the flag was supplied.
        target.includeSuperclasses = include;
        target.superclassDepth = depth;
        int nextState = (stateA + 83) % 128;
        stateB = nextState;
        char c = (char) (nextState % 2 != 0 ? 'O' : '+');
        if (c != 'O') {
          return this;
        }
        ((Builder) null).superHashCode();
        throw null;
      }
      target.includeSuperclasses = include;
      target.superclassDepth = depth;
      throw null;
    }

    private Builder addExcludedReturnType(Class cls) {
      MethodFilter target = filter;
      stateB = (stateA + 75) % 128;
      // Appends without a duplicate check, so the same class can be listed twice.
      target.excludedReturnTypes.add(cls);
      stateB = (stateA + 41) % 128;
      return this;
    }

    private Builder setParameterTypes(List<Class> list) {
      stateA = (stateB + 51) % 128;
      MethodFilter target = filter;
      // Keeps the caller's list reference rather than a copy, so later edits to that list show
      // through the filter.
      target.parameterTypes = list;
      stateB = (stateA + 69) % 128;
      if ((stateA + 69) % 2 == 0) {
        return this;
      }
      throw null;
    }

    private Builder setParameterCount(int parameterCount) {
        stateA = (stateB + 57) % 128;
        MethodFilter target = filter;
        // Kept apart from parameterTypes; both can be set, and nothing here checks that they
        // agree.
        target.parameterCount = parameterCount;
        stateA = (stateB + 65) % 128;
        return this;
    }

    private Builder clear() {
        stateA = (stateB + 85) % 128;
        int parity = (stateA + '(') % 2;
        MethodFilter target = filter;
        if (parity != 0) {
            // Resets the shared filter in place, so a MethodFilter already handed out by build is
            // cleared too.
            target.reset();
        } else {
            target.reset();
            int quotient = 40 / 0;
        }
        stateA = (stateB + 73) % 128;
        if ((stateA + 16) % 2 == 0) {
            int quotient = 62 / 0;
        }
        return this;
    }

    private MethodFilter build() {
        MethodFilter build;
        stateA = (stateB + 15) % 128;
        // Returns the shared instance itself; further builder calls keep changing it.
        build = this.filter;
        stateB = (stateA + 107) % 128;
        if ((stateA + 107) % 2 != 0) {
          int quotient = 31 / 0;
          return build;
        }
        return build;
    }

    @Override
    public final Object invoke(String str, List<Object> list, CallContext callContext)
    {
      // Every path through the two switches returns, so the loop body runs once.
      while (true) {
        // Dispatch has two steps: the hash code picks a case, then equals against the decoded name
        // confirms it, so a different string with a colliding hash ends at -1.
        int hashCode = str.hashCode();
        // Starts at 4. The 200590504 case breaks on a match without assigning action, so it
        // selects setExactMatch.
        int action = 4;
        // Stays 10 unless the 108404047 case matches and sets it to 66; any other value sends that
        // case to -1.
        int matchFlag = 10;
        switch (hashCode) {
        case -2020212392: {
          int h = 876787390 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
          byte key = (byte) TextUtils.getOffsetAfter("", 0);
          long elapsedRealtime = SystemClock.elapsedRealtime();
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          if (str.equals(decryptLiteral(h, key,
                  (short) (-22 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                  698738812 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                  TextUtils.getOffsetAfter("", 0) - 110).intern())) {
            int next = stateA + 83;
            stateB = next % 128;
            action = 8;
            break;
          }
          action = -1;
          break;
        }
        case -600792781:
          if (str.equals(decryptString("",
                  1 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
            action = 3;
            break;
          }
          action = -1;
          break;
        case 94094958:
          if (str.equals(decryptString("",
                  49 - AndroidCharacter.getMirror('0')).intern())) {
            int next = stateB + 125;
            stateA = next % 128;
            action = 10;
            break;
          }
          action = -1;
          break;
        case 108404047: {
          int h = View.resolveSizeAndState(0, 0, 0) + 876787411;
          long uptimeMillis = SystemClock.uptimeMillis();
          if (str.equals(decryptLiteral(h, (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                  (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) - 101),
                  (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 698738829,
                  -110 - View.resolveSize(0, 0)).intern())) {
            matchFlag = 66;
          }
          if (matchFlag != 66) {
            action = -1;
            break;
          }
          action = 9;
          break;
        }
        case 132643084: {
          int h = (ViewConfiguration.getEdgeSlop() >> 16) + 876787348;
          byte key = (byte) Color.red(0);
          short shift = (short) (Color.rgb(0, 0, 0) + 16777146);
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          if ((str.equals(decryptLiteral(h, key, shift,
                  (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 698738830,
                  (ViewConfiguration.getKeyRepeatDelay() >> 16) - 110).intern()) ? 69 : 21) != 69) {
            action = -1;
            break;
          }
          int next = stateA + 117;
          stateB = next % 128;
          if (next % 2 != 0) {
            action = 2;
            break;
          }
          action = 2;
          break;
        }
        case 200590504: {
          float length = PointF.length(0.0F, 0.0F);
          if (str.equals(decryptString("",
                  (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1).intern())) {
            int next = stateB + 43;
            stateA = next % 128;
            break;
          }
          action = -1;
          break;
        }
        case 387034026:
          if (str.equals(decryptString("",
                  1 - Drawable.resolveOpacity(0, 0)).intern())) {
            action = 7;
            break;
          }
          action = -1;
          break;
        case 391966482:
          if ((str.equals(decryptString("",
                  -(byte) KeyEvent.getModifierMetaStateMask()).intern()) ? 0 : 1) != 0) {
            action = -1;
            break;
          }
          action = 5;
          break;
        case 393987200: {
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          if (str.equals(decryptString("",
                  (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1).intern())) {
            action = 0;
            break;
          }
          action = -1;
          break;
        }
        case 1423210564: {
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          if (str.equals(decryptLiteral((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                  + 876787368, (byte) (KeyEvent.getMaxKeyCode() >> 16),
                  (short) (Drawable.resolveOpacity(0, 0) - 82),
                  TextUtils.indexOf("", "", 0, 0) + 698738812, Color.argb(0, 0, 0, 0) - 110).intern())) {
            int next = stateB + 1;
            stateA = next % 128;
            action = 6;
            break;
          }
          action = -1;
          break;
        }
        case 1773646829:
          if ((str.equals(decryptString("",
                  1 - View.combineMeasuredStates(0, 0)).intern()) ? 38 : 79) != 79) {
            int next = stateB + 27;
            stateA = next % 128;
            if (next % 2 == 0) {
              action = 1;
              break;
            }
            action = 1;
            break;
          }
          action = -1;
          break;
        default:
          action = -1;
          break;
        }
        // Arguments are read by position and type through getTyped. Setters return this Builder
        // for chaining, build returns the filter, and an unknown name returns null instead of
        // throwing.
        switch (action) {
          case 0:
            return setReturnType(getTyped(list, 0, Class.class));
          case 1:
            return setParameterTypes(getTyped(list, 0, List.class));
          case 2:
            return setParameterCount(getTyped(list, 0, Integer.class).intValue());
          case 3:
            return setSkipCount(getTyped(list, 0, Integer.class).intValue());
          case 4:
            return setExactMatch(getTyped(list, 0, Boolean.class).booleanValue());
          case 5:
            return addRequiredModifiers(getTyped(list, 0, Integer.class).intValue());
          case 6:
            return addExcludedModifiers(getTyped(list, 0, Integer.class).intValue());
          case 7:
            // The depth is optional. With the arguments [true] the depth is -1; with [true, 2] it
            // is read from index 1 as an Integer and is 2.
            return setSearchSuperclasses(getTyped(list, 0, Boolean.class).booleanValue(),
                    (list.size() > 1 ? 71 : 43) != 43 ? getTyped(list, 1, Integer.class).intValue() : -1);
          case 8:
            return addExcludedReturnType(getTyped(list, 0, Class.class));
          case 9:
            return clear();
          case 10:
            return build();
          default:
            return null;
        }
      }
    }

    // Decodes an obfuscated string literal using the permutation table.
    private static String decryptString(final String str, final int startOffset_) {
      // The first four chars of the permuted array act as the key block; decoding starts after
      // them, and they are left out of the result.
      final int startOffset2 = 4;
      String newString;
      final char[] charArray = (char[]) ((str != null) ? str.toCharArray() : str);
      // The loop counters are static fields of CharPermuter, so the lock keeps concurrent decodes
      // from overwriting each other's position.
      synchronized (CharPermuter.lock) {
          final char[] permute = CharPermuter.permute(decryptKey, charArray, startOffset_);
          CharPermuter.currentCount = startOffset2;
          while (CharPermuter.currentCount < permute.length) {
              CharPermuter.currentIndex = CharPermuter.currentCount - startOffset2;
              // Each char is XORed with one of the four key chars, chosen by position mod 4, and
              // with its position past the key block times decryptKey, then cut to 16 bits by the
              // char cast. At position 4 the index is 0, so only key char 0 applies.
              permute[CharPermuter.currentCount] = (char) (int) (permute[CharPermuter.currentCount] ^ permute[CharPermuter.currentCount % startOffset2] ^ CharPermuter.currentIndex * decryptKey);
              ++CharPermuter.currentCount;
          }
          // Drops the four key chars, so the result is permute.length - 4 chars long.
          newString = new String(permute, startOffset2, permute.length - (startOffset2));
      }
      return newString;
    }

    // Decodes an obfuscated string literal from the byte or short data table.
    private static String decryptLiteral(final int i, final byte b, final short s, final int i2, final int n) {
      // All decoding positions live in static fields of ByteDecodeState, so calls are serialized
      // on its lock.
      synchronized (ByteDecodeState.lock) {
          final StringBuilder sb = new StringBuilder();
          // With keyC at 109, an n of -110 gives -1, which means the length is read from the table
          // instead.
          int length = Builder.keyC + n;
          boolean lengthFromTable = false;
          if (length == -1) {
              lengthFromTable = true;
          }
          if (lengthFromTable) {
              final byte[] byteData = Builder.byteData;
              if (byteData != null) {
                  // The table entry at offsetBase + i holds the length. keyC is added to it, and
                  // the sum is narrowed to byte or short to match the table in use.
                  length = (byte)(byteData[Builder.offsetBase + i] + Builder.keyC);
              }
              else {
                  length = (short)(Builder.shortData[Builder.offsetBase + i] + Builder.keyC);
              }
          }
          // A length of zero or less yields an empty string.
          if (length > 0) {
              // Reading runs backwards from here. For a table length, entries are read from
              // offsetBase + i + length - 1 down to offsetBase + i + 1, just above the length
              // entry. Otherwise they are read from offsetBase + i + length - 2 down to offsetBase
              // + i.
              ByteDecodeState.index = i + length - 2 + Builder.offsetBase + (lengthFromTable ? 1 : 0);
              ByteDecodeState.key = b;
              // The first char comes from i2 + keyB alone, without a table read.
              ByteDecodeState.current = (char)(i2 + Builder.keyB);
              sb.append(ByteDecodeState.current);
              ByteDecodeState.previous = ByteDecodeState.current;
              for (ByteDecodeState.count = 1; ByteDecodeState.count < length; ++ByteDecodeState.count) {
                  final byte[] byteData = Builder.byteData;
                  if (byteData != null) {
                      byte value = byteData[ByteDecodeState.index--];
                      // Each further char is the previous char plus (entry + s) XOR key, so the
                      // table stores differences between neighbouring chars.
                      ByteDecodeState.current = (char)(ByteDecodeState.previous + ((byte)(value + s) ^ ByteDecodeState.key));
                  }
                  else {
                      short value = Builder.shortData[ByteDecodeState.index--];
                      ByteDecodeState.current = (char)(ByteDecodeState.previous + ((short)(value + s) ^ ByteDecodeState.key));
                  }
                  sb.append(ByteDecodeState.current);
                  ByteDecodeState.previous = ByteDecodeState.current;
              }
          }
          return sb.toString();
      }
    }

    private int superHashCode() {
      return super.hashCode();
    }
  }
}
