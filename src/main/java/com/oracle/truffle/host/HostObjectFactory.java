/*
 * Provides the specializing node implementations behind HostObject's nested node types: typed
 * array element get and set, cached lookups of constructors, fields, functional methods, inner
 * classes and methods, field read and write, and a key-containment check. Each nested holder
 * offers a shared uncached instance through getUncached and, through inline, an Inlined instance
 * whose specialization state lives in bit fields and reference fields owned by the embedding node.
 * An Inlined execute first tries the specializations whose state bits are set. On a miss it leaves
 * compiled code and calls executeAndSpecialize, which picks a specialization, records its bit and
 * runs it. Caching nodes keep up to three keys in a linked list and, on a fourth distinct key,
 * drop the list and use the uncached path for later calls.
 */
package com.oracle.truffle.host;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;

/**
 * Groups the per-node holders below; it declares no members of its own.
 */
@GeneratedBy(HostObject.class)
final class HostObjectFactory {

    /**
     * Writes a boxed value into a Java array, choosing the store by the array's runtime class and
     * the value's box type. Nine specializations map to state bits 0 to 8 in the order boolean,
     * byte, short, char, int, long, float, double, Object, so the inline target must supply 9
     * bits.
     */
    @GeneratedBy(HostObject.ArraySet.class)
    static final class ArraySetNodeGen {

        /**
         * One stateless instance serves every getUncached caller; it has no fields, so sharing it
         * across call sites and threads needs no coordination.
         */
        private static final Uncached UNCACHED = new Uncached();

        ArraySetNodeGen() {
        }

        /**
         * Kept behind a boundary so that building the exception, with its argument values, stays
         * out of compiled fast paths. It is reached when no guard accepts the arguments, for
         * example a null array, a String instead of an array, or a Boolean value for an int[].
         */
        @CompilerDirectives.TruffleBoundary
        private static UnsupportedSpecializationException newUnsupportedSpecializationException(Node thisNode, Object node, Object array, int index, Object value) {
            return new UnsupportedSpecializationException(thisNode, null, node, array, index, value);
        }

        /**
         * Returns the shared stateless instance, for callers that cannot keep specialization
         * state.
         */
        @NeverDefault
        public static HostObject.ArraySet getUncached() {
            return UNCACHED;
        }

        /**
         * Binds a new Inlined to the 9 state bits the embedding node reserves through the
         * RequiredField annotation; the returned object holds only the accessor, while the bits
         * themselves live in the embedding node.
         */
        @NeverDefault
        public static HostObject.ArraySet inline(@InlineSupport.RequiredField(bits = 9, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(HostObject.ArraySet.class)
        @DenyReplace
        private static final class Inlined extends HostObject.ArraySet implements UnadoptableNode {

            /**
             * Accessor for the 9 bits at offset 0 of the target state; bit n set means
             * specialization n has been taken at this site before.
             */
            private final InlineSupport.StateField stateField;

            private Inlined(InlineSupport.InlineTarget target) {
                // The target's declared class must be ArraySet or a supertype of it, otherwise the
                // reserved bits would belong to a different node type.
                assert target.getTargetClass().isAssignableFrom(HostObject.ArraySet.class);
                this.stateField = target.getState(0, 9);
            }

            @Override
            protected void execute(Node node, Object array, int index, Object value) {
                // State 0 means no specialization has run yet, so the checks are skipped and
                // control goes straight to specialization.
                int state = stateField.get(node);
                if (state != 0) {
                    // Checks run in the fixed order of the bit layout, and each needs both its bit
                    // and matching runtime types; a set bit alone is not enough because one call
                    // site may see several array kinds. Example: state 0b10010 (bits 1 and 4) with
                    // an int[] and an Integer fails the byte test and takes doInt.
                    if ((state & 0b1) != 0 /* is-active doBoolean */ && array instanceof boolean[] && value instanceof Boolean) {
                        boolean[] booleanArray = (boolean[]) array;
                        // The double cast unboxes; the instanceof test above guarantees the value
                        // is a non-null Boolean, so unboxing cannot throw here.
                        boolean booleanValue = (boolean) (Boolean) value;
                        HostObject.ArraySet.doBoolean(booleanArray, index, booleanValue);
                        return;
                    }
                    // Byte arrays need a Byte value; an Integer holding a small number does not
                    // match and falls through to specialization.
                    if ((state & 0b10) != 0 /* is-active doByte */ && array instanceof byte[] && value instanceof Byte) {
                        byte[] byteArray = (byte[]) array;
                        byte byteValue = (byte) (Byte) value;
                        HostObject.ArraySet.doByte(byteArray, index, byteValue);
                        return;
                    }
                    if ((state & 0b100) != 0 /* is-active doShort */ && array instanceof short[] && value instanceof Short) {
                        short[] shortArray = (short[]) array;
                        short shortValue = (short) (Short) value;
                        HostObject.ArraySet.doShort(shortArray, index, shortValue);
                        return;
                    }
                    if ((state & 0b1000) != 0 /* is-active doChar */ && array instanceof char[] && value instanceof Character) {
                        char[] charArray = (char[]) array;
                        char charValue = (char) (Character) value;
                        HostObject.ArraySet.doChar(charArray, index, charValue);
                        return;
                    }
                    // An int[] with a Long or Short value does not match here; such a pair fails
                    // every branch and ends in UnsupportedSpecializationException.
                    if ((state & 0b10000) != 0 /* is-active doInt */ && array instanceof int[] && value instanceof Integer) {
                        int[] intArray = (int[]) array;
                        int intValue = (int) (Integer) value;
                        HostObject.ArraySet.doInt(intArray, index, intValue);
                        return;
                    }
                    if ((state & 0b100000) != 0 /* is-active doLong */ && array instanceof long[] && value instanceof Long) {
                        long[] longArray = (long[]) array;
                        long longValue = (long) (Long) value;
                        HostObject.ArraySet.doLong(longArray, index, longValue);
                        return;
                    }
                    if ((state & 0b1000000) != 0 /* is-active doFloat */ && array instanceof float[] && value instanceof Float) {
                        float[] floatArray = (float[]) array;
                        float floatValue = (float) (Float) value;
                        HostObject.ArraySet.doFloat(floatArray, index, floatValue);
                        return;
                    }
                    if ((state & 0b10000000) != 0 /* is-active doDouble */ && array instanceof double[] && value instanceof Double) {
                        double[] doubleArray = (double[]) array;
                        double doubleValue = (double) (Double) value;
                        HostObject.ArraySet.doDouble(doubleArray, index, doubleValue);
                        return;
                    }
                    // Object[] matches any reference array, such as String[] or Integer[]. The
                    // value is passed on without a type test here, so whether the array can hold
                    // it is left to doObject.
                    if ((state & 0b100000000) != 0 /* is-active doObject */ && array instanceof Object[]) {
                        Object[] objectArray = (Object[]) array;
                        HostObject.ArraySet.doObject(objectArray, index, value);
                        return;
                    }
                }
                // No active specialization matched: invalidate compiled code that assumed the
                // current state, then specialize in the interpreter so the new bit is part of the
                // next compilation.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The call is a statement; the void result means nothing is returned from either
                // path.
                executeAndSpecialize(node, array, index, value);
                return;
            }

            /**
             * Tries the same guards in the same order without consulting the existing bits, ORs in
             * the bit of the first match, writes the state back and runs the store. Bits are only
             * added, so a site that has seen int[] then double[] ends with state 0b10010000 (144).
             * If nothing matches it throws without changing the state.
             */
            private void executeAndSpecialize(Node node, Object array, int index, Object value) {
                int state = stateField.get(node);
                if (array instanceof boolean[] && value instanceof Boolean) {
                    boolean[] booleanArray = (boolean[]) array;
                    boolean booleanValue = (boolean) (Boolean) value;
                    // The bit is written before the store runs, so if the store throws, the
                    // specialization still stays active for later calls.
                    state = state | 0b1 /* add-active doBoolean */;
                    stateField.set(node, state);
                    HostObject.ArraySet.doBoolean(booleanArray, index, booleanValue);
                    return;
                }
                if (array instanceof byte[] && value instanceof Byte) {
                    byte[] byteArray = (byte[]) array;
                    byte byteValue = (byte) (Byte) value;
                    state = state | 0b10 /* add-active doByte */;
                    stateField.set(node, state);
                    HostObject.ArraySet.doByte(byteArray, index, byteValue);
                    return;
                }
                if (array instanceof short[] && value instanceof Short) {
                    short[] shortArray = (short[]) array;
                    short shortValue = (short) (Short) value;
                    state = state | 0b100 /* add-active doShort */;
                    stateField.set(node, state);
                    HostObject.ArraySet.doShort(shortArray, index, shortValue);
                    return;
                }
                if (array instanceof char[] && value instanceof Character) {
                    char[] charArray = (char[]) array;
                    char charValue = (char) (Character) value;
                    state = state | 0b1000 /* add-active doChar */;
                    stateField.set(node, state);
                    HostObject.ArraySet.doChar(charArray, index, charValue);
                    return;
                }
                if (array instanceof int[] && value instanceof Integer) {
                    int[] intArray = (int[]) array;
                    int intValue = (int) (Integer) value;
                    state = state | 0b10000 /* add-active doInt */;
                    stateField.set(node, state);
                    HostObject.ArraySet.doInt(intArray, index, intValue);
                    return;
                }
                if (array instanceof long[] && value instanceof Long) {
                    long[] longArray = (long[]) array;
                    long longValue = (long) (Long) value;
                    state = state | 0b100000 /* add-active doLong */;
                    stateField.set(node, state);
                    HostObject.ArraySet.doLong(longArray, index, longValue);
                    return;
                }
                if (array instanceof float[] && value instanceof Float) {
                    float[] floatArray = (float[]) array;
                    float floatValue = (float) (Float) value;
                    state = state | 0b1000000 /* add-active doFloat */;
                    stateField.set(node, state);
                    HostObject.ArraySet.doFloat(floatArray, index, floatValue);
                    return;
                }
                if (array instanceof double[] && value instanceof Double) {
                    double[] doubleArray = (double[]) array;
                    double doubleValue = (double) (Double) value;
                    state = state | 0b10000000 /* add-active doDouble */;
                    stateField.set(node, state);
                    HostObject.ArraySet.doDouble(doubleArray, index, doubleValue);
                    return;
                }
                // A primitive array is not an Object[], so a mismatched pair such as a Double into
                // an int[] skips this branch too and reaches the exception below.
                if (array instanceof Object[]) {
                    Object[] objectArray = (Object[]) array;
                    state = state | 0b100000000 /* add-active doObject */;
                    stateField.set(node, state);
                    HostObject.ArraySet.doObject(objectArray, index, value);
                    return;
                }
                // this is the reporting node, and node is passed first among the argument values.
                throw newUnsupportedSpecializationException(this, node, array, index, value);
            }

        }

        /**
         * Stateless fallback that runs the same type tests in the same order on each call without
         * recording anything.
         */
        @GeneratedBy(HostObject.ArraySet.class)
        @DenyReplace
        private static final class Uncached extends HostObject.ArraySet implements UnadoptableNode {

            /**
             * The boundary keeps this chain of type tests out of partial evaluation of the callers
             * that use the uncached instance.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            protected void execute(Node node, Object array, int index, Object value) {
                if (array instanceof boolean[] && value instanceof Boolean) {
                    boolean[] booleanArray = (boolean[]) array;
                    boolean booleanValue = (boolean) (Boolean) value;
                    HostObject.ArraySet.doBoolean(booleanArray, index, booleanValue);
                    return;
                }
                if (array instanceof byte[] && value instanceof Byte) {
                    byte[] byteArray = (byte[]) array;
                    byte byteValue = (byte) (Byte) value;
                    HostObject.ArraySet.doByte(byteArray, index, byteValue);
                    return;
                }
                if (array instanceof short[] && value instanceof Short) {
                    short[] shortArray = (short[]) array;
                    short shortValue = (short) (Short) value;
                    HostObject.ArraySet.doShort(shortArray, index, shortValue);
                    return;
                }
                if (array instanceof char[] && value instanceof Character) {
                    char[] charArray = (char[]) array;
                    char charValue = (char) (Character) value;
                    HostObject.ArraySet.doChar(charArray, index, charValue);
                    return;
                }
                if (array instanceof int[] && value instanceof Integer) {
                    int[] intArray = (int[]) array;
                    int intValue = (int) (Integer) value;
                    HostObject.ArraySet.doInt(intArray, index, intValue);
                    return;
                }
                if (array instanceof long[] && value instanceof Long) {
                    long[] longArray = (long[]) array;
                    long longValue = (long) (Long) value;
                    HostObject.ArraySet.doLong(longArray, index, longValue);
                    return;
                }
                if (array instanceof float[] && value instanceof Float) {
                    float[] floatArray = (float[]) array;
                    float floatValue = (float) (Float) value;
                    HostObject.ArraySet.doFloat(floatArray, index, floatValue);
                    return;
                }
                if (array instanceof double[] && value instanceof Double) {
                    double[] doubleArray = (double[]) array;
                    double doubleValue = (double) (Double) value;
                    HostObject.ArraySet.doDouble(doubleArray, index, doubleValue);
                    return;
                }
                // Same last-resort branch as in the inlined path: any reference array is accepted
                // and the value is not checked here.
                if (array instanceof Object[]) {
                    Object[] objectArray = (Object[]) array;
                    HostObject.ArraySet.doObject(objectArray, index, value);
                    return;
                }
                // Reached for the same inputs as the inlined failure, for example a null array.
                throw newUnsupportedSpecializationException(this, node, array, index, value);
            }

        }

    }

    /**
     * Reads one element of a Java array, selecting by the array's runtime class alone; the element
     * comes back as Object. It uses the same 9-bit layout as ArraySet, in the same order.
     */
    @GeneratedBy(HostObject.ArrayGet.class)
    static final class ArrayGetNodeGen {

        /**
         * Shared stateless instance for getUncached callers.
         */
        private static final Uncached UNCACHED = new Uncached();

        ArrayGetNodeGen() {
        }

        /**
         * Kept behind a boundary for the same reason as in ArraySetNodeGen; reached for null or
         * non-array inputs.
         */
        @CompilerDirectives.TruffleBoundary
        private static UnsupportedSpecializationException newUnsupportedSpecializationException(Node thisNode, Object node, Object array, int index) {
            return new UnsupportedSpecializationException(thisNode, null, node, array, index);
        }

        @NeverDefault
        public static HostObject.ArrayGet getUncached() {
            return UNCACHED;
        }

        /**
         * Binds a new Inlined to the 9 state bits reserved in the embedding node.
         */
        @NeverDefault
        public static HostObject.ArrayGet inline(@InlineSupport.RequiredField(bits = 9, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(HostObject.ArrayGet.class)
        @DenyReplace
        private static final class Inlined extends HostObject.ArrayGet implements UnadoptableNode {

            /**
             * Accessor for the 9 bits at offset 0 of the target state, one per array kind.
             */
            private final InlineSupport.StateField stateField;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.ArrayGet.class);
                // Claims bits 0 to 8 of the target state.
                this.stateField = target.getState(0, 9);
            }

            @Override
            protected Object execute(Node node, Object array, int index) {
                int state = stateField.get(node);
                if (state != 0) {
                    // A match needs the bit and the array class; unlike ArraySet there is no value
                    // to test, so a bit and a matching array are enough.
                    if ((state & 0b1) != 0 /* is-active doBoolean */ && array instanceof boolean[]) {
                        boolean[] booleanArray = (boolean[]) array;
                        return HostObject.ArrayGet.doBoolean(booleanArray, index);
                    }
                    if ((state & 0b10) != 0 /* is-active doByte */ && array instanceof byte[]) {
                        byte[] byteArray = (byte[]) array;
                        return HostObject.ArrayGet.doByte(byteArray, index);
                    }
                    if ((state & 0b100) != 0 /* is-active doShort */ && array instanceof short[]) {
                        short[] shortArray = (short[]) array;
                        return HostObject.ArrayGet.doShort(shortArray, index);
                    }
                    if ((state & 0b1000) != 0 /* is-active doChar */ && array instanceof char[]) {
                        char[] charArray = (char[]) array;
                        return HostObject.ArrayGet.doChar(charArray, index);
                    }
                    if ((state & 0b10000) != 0 /* is-active doInt */ && array instanceof int[]) {
                        int[] intArray = (int[]) array;
                        return HostObject.ArrayGet.doInt(intArray, index);
                    }
                    if ((state & 0b100000) != 0 /* is-active doLong */ && array instanceof long[]) {
                        long[] longArray = (long[]) array;
                        return HostObject.ArrayGet.doLong(longArray, index);
                    }
                    if ((state & 0b1000000) != 0 /* is-active doFloat */ && array instanceof float[]) {
                        float[] floatArray = (float[]) array;
                        return HostObject.ArrayGet.doFloat(floatArray, index);
                    }
                    if ((state & 0b10000000) != 0 /* is-active doDouble */ && array instanceof double[]) {
                        double[] doubleArray = (double[]) array;
                        return HostObject.ArrayGet.doDouble(doubleArray, index);
                    }
                    // Any reference array, for example String[], is read through doObject.
                    if ((state & 0b100000000) != 0 /* is-active doObject */ && array instanceof Object[]) {
                        Object[] objectArray = (Object[]) array;
                        return HostObject.ArrayGet.doObject(objectArray, index);
                    }
                }
                // Invalidate compiled code before changing state, then specialize and return the
                // element in the same call.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, array, index);
            }

            /**
             * Example: a first call with a char[] sets bit 3 (0b1000) and returns doChar's result;
             * a later long[] adds bit 5, giving 0b101000, after which both kinds take the fast
             * path.
             */
            private Object executeAndSpecialize(Node node, Object array, int index) {
                int state = stateField.get(node);
                if (array instanceof boolean[]) {
                    boolean[] booleanArray = (boolean[]) array;
                    state = state | 0b1 /* add-active doBoolean */;
                    stateField.set(node, state);
                    return HostObject.ArrayGet.doBoolean(booleanArray, index);
                }
                if (array instanceof byte[]) {
                    byte[] byteArray = (byte[]) array;
                    state = state | 0b10 /* add-active doByte */;
                    stateField.set(node, state);
                    return HostObject.ArrayGet.doByte(byteArray, index);
                }
                if (array instanceof short[]) {
                    short[] shortArray = (short[]) array;
                    state = state | 0b100 /* add-active doShort */;
                    stateField.set(node, state);
                    return HostObject.ArrayGet.doShort(shortArray, index);
                }
                if (array instanceof char[]) {
                    char[] charArray = (char[]) array;
                    state = state | 0b1000 /* add-active doChar */;
                    stateField.set(node, state);
                    return HostObject.ArrayGet.doChar(charArray, index);
                }
                if (array instanceof int[]) {
                    int[] intArray = (int[]) array;
                    state = state | 0b10000 /* add-active doInt */;
                    stateField.set(node, state);
                    return HostObject.ArrayGet.doInt(intArray, index);
                }
                if (array instanceof long[]) {
                    long[] longArray = (long[]) array;
                    state = state | 0b100000 /* add-active doLong */;
                    stateField.set(node, state);
                    return HostObject.ArrayGet.doLong(longArray, index);
                }
                if (array instanceof float[]) {
                    float[] floatArray = (float[]) array;
                    state = state | 0b1000000 /* add-active doFloat */;
                    stateField.set(node, state);
                    return HostObject.ArrayGet.doFloat(floatArray, index);
                }
                if (array instanceof double[]) {
                    double[] doubleArray = (double[]) array;
                    state = state | 0b10000000 /* add-active doDouble */;
                    stateField.set(node, state);
                    return HostObject.ArrayGet.doDouble(doubleArray, index);
                }
                if (array instanceof Object[]) {
                    Object[] objectArray = (Object[]) array;
                    state = state | 0b100000000 /* add-active doObject */;
                    stateField.set(node, state);
                    return HostObject.ArrayGet.doObject(objectArray, index);
                }
                // Reached for null or non-array inputs, such as a String; state stays unchanged.
                throw newUnsupportedSpecializationException(this, node, array, index);
            }

        }

        /**
         * Stateless fallback that tests the array class on each call and records nothing.
         */
        @GeneratedBy(HostObject.ArrayGet.class)
        @DenyReplace
        private static final class Uncached extends HostObject.ArrayGet implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            protected Object execute(Node node, Object array, int index) {
                if (array instanceof boolean[]) {
                    boolean[] booleanArray = (boolean[]) array;
                    return HostObject.ArrayGet.doBoolean(booleanArray, index);
                }
                if (array instanceof byte[]) {
                    byte[] byteArray = (byte[]) array;
                    return HostObject.ArrayGet.doByte(byteArray, index);
                }
                if (array instanceof short[]) {
                    short[] shortArray = (short[]) array;
                    return HostObject.ArrayGet.doShort(shortArray, index);
                }
                if (array instanceof char[]) {
                    char[] charArray = (char[]) array;
                    return HostObject.ArrayGet.doChar(charArray, index);
                }
                if (array instanceof int[]) {
                    int[] intArray = (int[]) array;
                    return HostObject.ArrayGet.doInt(intArray, index);
                }
                if (array instanceof long[]) {
                    long[] longArray = (long[]) array;
                    return HostObject.ArrayGet.doLong(longArray, index);
                }
                if (array instanceof float[]) {
                    float[] floatArray = (float[]) array;
                    return HostObject.ArrayGet.doFloat(floatArray, index);
                }
                if (array instanceof double[]) {
                    double[] doubleArray = (double[]) array;
                    return HostObject.ArrayGet.doDouble(doubleArray, index);
                }
                if (array instanceof Object[]) {
                    Object[] objectArray = (Object[]) array;
                    return HostObject.ArrayGet.doObject(objectArray, index);
                }
                // Same failure as the inlined path when no array kind matches.
                throw newUnsupportedSpecializationException(this, node, array, index);
            }

        }

    }

    /**
     * Caches the HostMethodDesc from constructor lookup keyed by class identity. Two state bits:
     * bit 0 marks the cache list as in use, bit 1 marks the switch to uncached lookup. A reference
     * slot in the embedding node holds the head of the list.
     */
    @GeneratedBy(HostObject.LookupConstructorNode.class)
    static final class LookupConstructorNodeGen {

        /**
         * Shared stateless instance that runs the lookup on each call.
         */
        private static final Uncached UNCACHED = new Uncached();

        LookupConstructorNodeGen() {
        }

        @NeverDefault
        public static HostObject.LookupConstructorNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 2 state bits and one Object reference slot for the cache head.
         */
        @NeverDefault
        public static HostObject.LookupConstructorNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        // One cached lookup result per class; entries form a linked list.
        @GeneratedBy(HostObject.LookupConstructorNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            /**
             * Link to the older entry; new entries are pushed at the head, so the list runs newest
             * first, and the link is final, so an entry's tail cannot change once published.
             */
            @CompilerDirectives.CompilationFinal final CachedData next;
            /**
             * Key and result are set once, before compareAndSet publishes the entry;
             * CompilationFinal lets compiled code treat them as constants per entry.
             */
            @CompilerDirectives.CompilationFinal Class<?> clazz;
            @CompilerDirectives.CompilationFinal HostMethodDesc method;

            CachedData(CachedData next) {
                this.next = next;
            }

        }

        @GeneratedBy(HostObject.LookupConstructorNode.class)
        @DenyReplace
        private static final class Inlined extends HostObject.LookupConstructorNode implements UnadoptableNode {

            private final InlineSupport.StateField stateField;
            /**
             * Reference slot 1 of the target holds the list head; null means no entries.
             */
            private final InlineSupport.ReferenceField<CachedData> cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.LookupConstructorNode.class);
                // Bits 0 and 1: doCached and doUncached.
                this.stateField = target.getState(0, 2);
                this.cache = target.getReference(1, CachedData.class);
            }

            /**
             * The loop over the cache list is unrolled during compilation, which works because the
             * list holds at most three entries and its links and keys are compilation-final.
             */
            @ExplodeLoop
            @Override
            public HostMethodDesc execute(Node node, HostObject receiver, Class<?> clazz) {
                int state = stateField.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-active doCached */) {
                        CachedData s1 = this.cache.get(node);
                        while (s1 != null) {
                            // Class identity, not equality or assignability: a subclass gets an
                            // entry of its own.
                            if ((clazz == s1.clazz)) {
                                // doCached receives the incoming class as well as the cached class
                                // and descriptor.
                                return doCached(receiver, clazz, s1.clazz, s1.method);
                            }
                            s1 = s1.next;
                        }
                    }
                    // Once bit 1 is set the list has been cleared, so this branch serves sites
                    // that have seen more than three classes.
                    if ((state & 0b10) != 0 /* is-active doUncached */) {
                        return doUncached(receiver, clazz);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, receiver, clazz);
            }

            /**
             * Finds the class in the list, adds a new head entry when it is absent and fewer than
             * three entries exist, and otherwise gives up on caching. Trace: classes A, B and C
             * fill three entries; a fourth class D walks all three (count0_ = 3), finds no match
             * and breaks out, so the list is cleared, bit 0 removed and bit 1 set, and later calls
             * take doUncached.
             */
            private HostMethodDesc executeAndSpecialize(Node node, HostObject receiver, Class<?> clazz) {
                int state = stateField.get(node);
                // Once the uncached bit is set, caching is skipped entirely.
                if ((state & 0b10) == 0 /* is-not-active doUncached */) {
                    while (true) {
                        int count0_ = 0;
                        // The volatile read pairs with compareAndSet below, so a head published by
                        // another thread is seen with its fields already set.
                        CachedData s1_ = this.cache.getVolatile(node);
                        // s0_ keeps the head that was read, as the expected value for
                        // compareAndSet and as the next link of a new entry.
                        CachedData s0_ = s1_;
                        while (s1_ != null && clazz != s1_.clazz) {
                            count0_++;
                            s1_ = s1_.next;
                        }
                        // count0_ counts entries passed over; since the walk stops at a match,
                        // reaching null means it equals the list length, and the limit of 3 caps
                        // the list.
                        if (s1_ == null && count0_ < 3) {
                            s1_ = new CachedData(s0_);
                            s1_.clazz = clazz;
                            // The descriptor is computed before publishing; if compareAndSet
                            // fails, it is computed again on the retry.
                            s1_.method = doUncached(receiver, clazz);
                            // Publishes the new head only if no other thread changed it since the
                            // read; otherwise the loop rescans, and may now find the class another
                            // thread just added.
                            if (!this.cache.compareAndSet(node, s0_, s1_)) {
                                continue;
                            }
                            state = state | 0b1 /* add-active doCached */;
                            stateField.set(node, state);
                        }
                        // An entry exists here because it was found or just added; bit 0 is set if
                        // needed, and the state is written only when it changes.
                        if (s1_ != null) {
                            int previousState = state;
                            state = state | 0b1 /* add-active doCached */;
                            if (previousState != state) {
                                stateField.set(node, state);
                            }
                            return doCached(receiver, clazz, s1_.clazz, s1_.method);
                        }
                        // Reached when the class is absent and the list already holds three
                        // entries.
                        break;
                    }
                }
                // Dropping the list frees the entries and keeps the fast path from scanning them;
                // bit 0 is cleared and bit 1 set in a single write.
                this.cache.set(node, null);
                state = state & ~0b1 /* remove-active doCached */;
                state = state | 0b10 /* add-active doUncached */;
                stateField.set(node, state);
                return doUncached(receiver, clazz);
            }

        }

        /**
         * Stateless fallback that performs the lookup afresh on each call.
         */
        @GeneratedBy(HostObject.LookupConstructorNode.class)
        @DenyReplace
        private static final class Uncached extends HostObject.LookupConstructorNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public HostMethodDesc execute(Node node, HostObject receiver, Class<?> clazz) {
                return doUncached(receiver, clazz);
            }

        }

    }

    /**
     * Caches HostFieldDesc results with the same scheme as constructor lookup, keyed by the
     * onlyStatic flag, class identity and name equality; the same three-entry limit and switch to
     * doUncached apply.
     */
    @GeneratedBy(HostObject.LookupFieldNode.class)
    static final class LookupFieldNodeGen {

        /**
         * Shared stateless instance that runs the field lookup on each call.
         */
        private static final Uncached UNCACHED = new Uncached();

        LookupFieldNodeGen() {
        }

        @NeverDefault
        public static HostObject.LookupFieldNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 2 state bits and one Object reference slot for the cache head.
         */
        @NeverDefault
        public static HostObject.LookupFieldNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        // One cached lookup result per static flag, class and name; entries form a linked list.
        @GeneratedBy(HostObject.LookupFieldNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal final CachedData next;
            /**
             * Holds the onlyStatic argument of the lookup, so the same class and name get two
             * entries if asked for both onlyStatic values.
             */
            @CompilerDirectives.CompilationFinal boolean isStatic;
            @CompilerDirectives.CompilationFinal Class<?> clazz;
            /**
             * Compared with equals, and the entry's name is the receiver of that call, so equal
             * strings from different sources share an entry.
             */
            @CompilerDirectives.CompilationFinal String name;
            @CompilerDirectives.CompilationFinal HostFieldDesc field;

            CachedData(CachedData next) {
                this.next = next;
            }

        }

        @GeneratedBy(HostObject.LookupFieldNode.class)
        @DenyReplace
        private static final class Inlined extends HostObject.LookupFieldNode implements UnadoptableNode {

            private final InlineSupport.StateField stateField;
            /**
             * Reference slot 1 of the target holds the newest entry.
             */
            private final InlineSupport.ReferenceField<CachedData> cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.LookupFieldNode.class);
                this.stateField = target.getState(0, 2);
                this.cache = target.getReference(1, CachedData.class);
            }

            @ExplodeLoop
            @Override
            public HostFieldDesc execute(Node node, HostObject receiver, Class<?> clazz, String name, boolean onlyStatic) {
                int state = stateField.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-active doCached */) {
                        CachedData s1 = this.cache.get(node);
                        while (s1 != null) {
                            // The flag and class identity are compared before the string equals,
                            // so the costlier comparison runs only when the cheap ones pass.
                            if ((onlyStatic == s1.isStatic && clazz == s1.clazz && s1.name.equals(name))) {
                                return doCached(receiver, clazz, name, onlyStatic, s1.isStatic, s1.clazz, s1.name, s1.field);
                            }
                            s1 = s1.next;
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUncached */) {
                        return doUncached(receiver, clazz, name, onlyStatic);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, receiver, clazz, name, onlyStatic);
            }

            private HostFieldDesc executeAndSpecialize(Node node, HostObject receiver, Class<?> clazz, String name, boolean onlyStatic) {
                int state = stateField.get(node);
                if ((state & 0b10) == 0 /* is-not-active doUncached */) {
                    while (true) {
                        int count0_ = 0;
                        CachedData s1_ = this.cache.getVolatile(node);
                        CachedData s0_ = s1_;
                        // An entry is skipped when any of the three key parts differs.
                        while (s1_ != null && (onlyStatic != s1_.isStatic || clazz != s1_.clazz || !s1_.name.equals(name))) {
                            count0_++;
                            s1_ = s1_.next;
                        }
                        if (s1_ == null && count0_ < 3) {
                            s1_ = new CachedData(s0_);
                            s1_.isStatic = onlyStatic;
                            s1_.clazz = clazz;
                            s1_.name = name;
                            // Example: looking up name x on class A with onlyStatic false and then
                            // true creates two entries; a third distinct key fills the list, and a
                            // fourth clears it and switches the site to doUncached.
                            s1_.field = doUncached(receiver, clazz, name, onlyStatic);
                            if (!this.cache.compareAndSet(node, s0_, s1_)) {
                                continue;
                            }
                            state = state | 0b1 /* add-active doCached */;
                            stateField.set(node, state);
                        }
                        if (s1_ != null) {
                            int previousState = state;
                            state = state | 0b1 /* add-active doCached */;
                            if (previousState != state) {
                                stateField.set(node, state);
                            }
                            return doCached(receiver, clazz, name, onlyStatic, s1_.isStatic, s1_.clazz, s1_.name, s1_.field);
                        }
                        break;
                    }
                }
                // Same switch as in constructor lookup: list cleared, bit 0 removed, bit 1 added.
                this.cache.set(node, null);
                state = state & ~0b1 /* remove-active doCached */;
                state = state | 0b10 /* add-active doUncached */;
                stateField.set(node, state);
                return doUncached(receiver, clazz, name, onlyStatic);
            }

        }

        /**
         * Stateless fallback that looks the field up on each call.
         */
        @GeneratedBy(HostObject.LookupFieldNode.class)
        @DenyReplace
        private static final class Uncached extends HostObject.LookupFieldNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public HostFieldDesc execute(Node node, HostObject receiver, Class<?> clazz, String name, boolean onlyStatic) {
                return doUncached(receiver, clazz, name, onlyStatic);
            }

        }

    }

    /**
     * Caches the HostFieldDesc for a class, keyed by the receiver's isStaticClass() and isClass()
     * results together with class identity. The two flags are read from the receiver during each
     * scan rather than passed in. The limit of three entries and the switch to doUncached match
     * the other lookups.
     */
    @GeneratedBy(HostObject.LookupThisFieldNode.class)
    static final class LookupThisFieldNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        LookupThisFieldNodeGen() {
        }

        @NeverDefault
        public static HostObject.LookupThisFieldNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static HostObject.LookupThisFieldNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        // One cached lookup result per receiver kind and class; entries form a linked list.
        @GeneratedBy(HostObject.LookupThisFieldNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal final CachedData next;
            /**
             * Receiver flags captured when the entry was made; a receiver whose flags differ does
             * not match, even for the same class.
             */
            @CompilerDirectives.CompilationFinal boolean isStatic;
            @CompilerDirectives.CompilationFinal boolean isClass;
            @CompilerDirectives.CompilationFinal Class<?> clazz;
            @CompilerDirectives.CompilationFinal HostFieldDesc field;

            CachedData(CachedData next) {
                this.next = next;
            }

        }

        @GeneratedBy(HostObject.LookupThisFieldNode.class)
        @DenyReplace
        private static final class Inlined extends HostObject.LookupThisFieldNode implements UnadoptableNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<CachedData> cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.LookupThisFieldNode.class);
                this.stateField = target.getState(0, 2);
                this.cache = target.getReference(1, CachedData.class);
            }

            @ExplodeLoop
            @Override
            public HostFieldDesc execute(Node node, HostObject receiver, Class<?> clazz) {
                int state = stateField.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-active doCached */) {
                        CachedData s1 = this.cache.get(node);
                        while (s1 != null) {
                            // Both receiver flag calls run on each scan step, ahead of the class
                            // comparison, and stop at the first mismatch.
                            if ((receiver.isStaticClass() == s1.isStatic && receiver.isClass() == s1.isClass && clazz == s1.clazz)) {
                                return doCached(receiver, clazz, s1.isStatic, s1.isClass, s1.clazz, s1.field);
                            }
                            s1 = s1.next;
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUncached */) {
                        return doUncached(receiver, clazz);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, receiver, clazz);
            }

            private HostFieldDesc executeAndSpecialize(Node node, HostObject receiver, Class<?> clazz) {
                int state = stateField.get(node);
                if ((state & 0b10) == 0 /* is-not-active doUncached */) {
                    while (true) {
                        int count0_ = 0;
                        CachedData s1_ = this.cache.getVolatile(node);
                        CachedData s0_ = s1_;
                        // The same three-part key decides a match during specialization as on the
                        // fast path.
                        while (s1_ != null && (receiver.isStaticClass() != s1_.isStatic || receiver.isClass() != s1_.isClass || clazz != s1_.clazz)) {
                            count0_++;
                            s1_ = s1_.next;
                        }
                        if (s1_ == null) {
                            // The flags are read into locals and checked again against the
                            // receiver before being stored in the entry; the count limit of 3 is
                            // tested with the second check.
                            boolean isStatic0_ = receiver.isStaticClass();
                            if ((receiver.isStaticClass() == isStatic0_)) {
                                boolean isClass1_ = receiver.isClass();
                                if ((receiver.isClass() == isClass1_) && count0_ < 3) {
                                    s1_ = new CachedData(s0_);
                                    s1_.isStatic = isStatic0_;
                                    s1_.isClass = isClass1_;
                                    s1_.clazz = clazz;
                                    // The descriptor is computed before the entry is published and
                                    // again if the compareAndSet retry happens.
                                    s1_.field = doUncached(receiver, clazz);
                                    if (!this.cache.compareAndSet(node, s0_, s1_)) {
                                        continue;
                                    }
                                    state = state | 0b1 /* add-active doCached */;
                                    stateField.set(node, state);
                                }
                            }
                        }
                        if (s1_ != null) {
                            int previousState = state;
                            state = state | 0b1 /* add-active doCached */;
                            if (previousState != state) {
                                stateField.set(node, state);
                            }
                            return doCached(receiver, clazz, s1_.isStatic, s1_.isClass, s1_.clazz, s1_.field);
                        }
                        break;
                    }
                }
                // Clears the list and moves the site to the uncached lookup, as in the other
                // lookups.
                this.cache.set(node, null);
                state = state & ~0b1 /* remove-active doCached */;
                state = state | 0b10 /* add-active doUncached */;
                stateField.set(node, state);
                return doUncached(receiver, clazz);
            }

        }

        /**
         * Stateless fallback that looks the field up on each call.
         */
        @GeneratedBy(HostObject.LookupThisFieldNode.class)
        @DenyReplace
        private static final class Uncached extends HostObject.LookupThisFieldNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public HostFieldDesc execute(Node node, HostObject receiver, Class<?> clazz) {
                return doUncached(receiver, clazz);
            }

        }

    }

    /**
     * Caches by class identity the HostMethodDesc computed by the static
     * HostObject.LookupFunctionalMethodNode.doUncached; the receiver is passed along but is not
     * part of the key.
     */
    @GeneratedBy(HostObject.LookupFunctionalMethodNode.class)
    static final class LookupFunctionalMethodNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        LookupFunctionalMethodNodeGen() {
        }

        @NeverDefault
        public static HostObject.LookupFunctionalMethodNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 2 state bits and one Object reference slot for the cache head.
         */
        @NeverDefault
        public static HostObject.LookupFunctionalMethodNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        // One cached lookup result per class; entries form a linked list.
        @GeneratedBy(HostObject.LookupFunctionalMethodNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal final CachedData next;
            @CompilerDirectives.CompilationFinal Class<?> clazz;
            @CompilerDirectives.CompilationFinal HostMethodDesc method;

            CachedData(CachedData next) {
                this.next = next;
            }

        }

        @GeneratedBy(HostObject.LookupFunctionalMethodNode.class)
        @DenyReplace
        private static final class Inlined extends HostObject.LookupFunctionalMethodNode implements UnadoptableNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<CachedData> cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.LookupFunctionalMethodNode.class);
                this.stateField = target.getState(0, 2);
                this.cache = target.getReference(1, CachedData.class);
            }

            @ExplodeLoop
            @Override
            public HostMethodDesc execute(Node node, HostObject receiver, Class<?> clazz) {
                int state = stateField.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-active doCached */) {
                        CachedData s1 = this.cache.get(node);
                        while (s1 != null) {
                            // A single key part, compared by identity as in constructor lookup.
                            if ((clazz == s1.clazz)) {
                                return doCached(receiver, clazz, s1.clazz, s1.method);
                            }
                            s1 = s1.next;
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUncached */) {
                        // The uncached path calls the static lookup through the node class
                        // directly.
                        return HostObject.LookupFunctionalMethodNode.doUncached(receiver, clazz);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, receiver, clazz);
            }

            private HostMethodDesc executeAndSpecialize(Node node, HostObject receiver, Class<?> clazz) {
                int state = stateField.get(node);
                if ((state & 0b10) == 0 /* is-not-active doUncached */) {
                    while (true) {
                        int count0_ = 0;
                        CachedData s1_ = this.cache.getVolatile(node);
                        CachedData s0_ = s1_;
                        while (s1_ != null && clazz != s1_.clazz) {
                            count0_++;
                            s1_ = s1_.next;
                        }
                        // At most three classes are cached; a fourth falls through to the switch
                        // below.
                        if (s1_ == null && count0_ < 3) {
                            s1_ = new CachedData(s0_);
                            s1_.clazz = clazz;
                            // The result of the static lookup is stored, so later matches reuse it
                            // without looking again.
                            s1_.method = HostObject.LookupFunctionalMethodNode.doUncached(receiver, clazz);
                            if (!this.cache.compareAndSet(node, s0_, s1_)) {
                                continue;
                            }
                            state = state | 0b1 /* add-active doCached */;
                            stateField.set(node, state);
                        }
                        if (s1_ != null) {
                            int previousState = state;
                            state = state | 0b1 /* add-active doCached */;
                            if (previousState != state) {
                                stateField.set(node, state);
                            }
                            return doCached(receiver, clazz, s1_.clazz, s1_.method);
                        }
                        break;
                    }
                }
                // Clears the list and moves the site to the static uncached lookup.
                this.cache.set(node, null);
                state = state & ~0b1 /* remove-active doCached */;
                state = state | 0b10 /* add-active doUncached */;
                stateField.set(node, state);
                return HostObject.LookupFunctionalMethodNode.doUncached(receiver, clazz);
            }

        }

        /**
         * Stateless fallback that calls the static lookup on each call.
         */
        @GeneratedBy(HostObject.LookupFunctionalMethodNode.class)
        @DenyReplace
        private static final class Uncached extends HostObject.LookupFunctionalMethodNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public HostMethodDesc execute(Node node, HostObject receiver, Class<?> clazz) {
                return HostObject.LookupFunctionalMethodNode.doUncached(receiver, clazz);
            }

        }

    }

    /**
     * Caches the inner class found for an outer class and a name, keyed by class identity and name
     * equality; no receiver takes part. The same three-entry limit and switch to doUncached apply.
     */
    @GeneratedBy(HostObject.LookupInnerClassNode.class)
    static final class LookupInnerClassNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        LookupInnerClassNodeGen() {
        }

        @NeverDefault
        public static HostObject.LookupInnerClassNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 2 state bits and one Object reference slot for the cache head.
         */
        @NeverDefault
        public static HostObject.LookupInnerClassNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        // One cached lookup result per class and name; entries form a linked list.
        @GeneratedBy(HostObject.LookupInnerClassNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal final CachedData next;
            @CompilerDirectives.CompilationFinal Class<?> clazz;
            @CompilerDirectives.CompilationFinal String name;
            /**
             * Result of doUncached for this class and name, handed back through doCached on later
             * matches.
             */
            @CompilerDirectives.CompilationFinal Class<?> innerClass;

            CachedData(CachedData next) {
                this.next = next;
            }

        }

        @GeneratedBy(HostObject.LookupInnerClassNode.class)
        @DenyReplace
        private static final class Inlined extends HostObject.LookupInnerClassNode implements UnadoptableNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<CachedData> cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.LookupInnerClassNode.class);
                this.stateField = target.getState(0, 2);
                this.cache = target.getReference(1, CachedData.class);
            }

            @ExplodeLoop
            @Override
            public Class<?> execute(Node node, Class<?> clazz, String name) {
                int state = stateField.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-active doCached */) {
                        CachedData s1 = this.cache.get(node);
                        while (s1 != null) {
                            // Identity for the class, equals for the name, with the entry's name
                            // as the receiver of equals.
                            if ((clazz == s1.clazz && s1.name.equals(name))) {
                                return doCached(clazz, name, s1.clazz, s1.name, s1.innerClass);
                            }
                            s1 = s1.next;
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUncached */) {
                        return doUncached(clazz, name);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, clazz, name);
            }

            private Class<?> executeAndSpecialize(Node node, Class<?> clazz, String name) {
                int state = stateField.get(node);
                if ((state & 0b10) == 0 /* is-not-active doUncached */) {
                    while (true) {
                        int count0_ = 0;
                        CachedData s1_ = this.cache.getVolatile(node);
                        CachedData s0_ = s1_;
                        // An entry is skipped if either the class or the name differs.
                        while (s1_ != null && (clazz != s1_.clazz || !s1_.name.equals(name))) {
                            count0_++;
                            s1_ = s1_.next;
                        }
                        if (s1_ == null && count0_ < 3) {
                            s1_ = new CachedData(s0_);
                            s1_.clazz = clazz;
                            s1_.name = name;
                            // The inner class is resolved before the entry is published and
                            // resolved again if compareAndSet fails and the loop retries.
                            s1_.innerClass = doUncached(clazz, name);
                            if (!this.cache.compareAndSet(node, s0_, s1_)) {
                                continue;
                            }
                            state = state | 0b1 /* add-active doCached */;
                            stateField.set(node, state);
                        }
                        if (s1_ != null) {
                            int previousState = state;
                            state = state | 0b1 /* add-active doCached */;
                            if (previousState != state) {
                                stateField.set(node, state);
                            }
                            return doCached(clazz, name, s1_.clazz, s1_.name, s1_.innerClass);
                        }
                        break;
                    }
                }
                // Clears the list and moves the site to uncached resolution.
                this.cache.set(node, null);
                state = state & ~0b1 /* remove-active doCached */;
                state = state | 0b10 /* add-active doUncached */;
                stateField.set(node, state);
                return doUncached(clazz, name);
            }

        }

        /**
         * Stateless fallback that resolves the inner class on each call.
         */
        @GeneratedBy(HostObject.LookupInnerClassNode.class)
        @DenyReplace
        private static final class Uncached extends HostObject.LookupInnerClassNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Class<?> execute(Node node, Class<?> clazz, String name) {
                return doUncached(clazz, name);
            }

        }

    }

    /**
     * Method lookup with the same three-part key as field lookup (onlyStatic, class identity,
     * name), the same three-entry limit and the same switch to doUncached.
     */
    @GeneratedBy(HostObject.LookupMethodNode.class)
    static final class LookupMethodNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        LookupMethodNodeGen() {
        }

        @NeverDefault
        public static HostObject.LookupMethodNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 2 state bits and one Object reference slot for the cache head.
         */
        @NeverDefault
        public static HostObject.LookupMethodNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        // One cached lookup result per static flag, class and name; entries form a linked list.
        @GeneratedBy(HostObject.LookupMethodNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal final CachedData next;
            /**
             * Holds the onlyStatic argument, so static-only and general lookups of one name get
             * separate entries.
             */
            @CompilerDirectives.CompilationFinal boolean isStatic;
            @CompilerDirectives.CompilationFinal Class<?> clazz;
            @CompilerDirectives.CompilationFinal String name;
            @CompilerDirectives.CompilationFinal HostMethodDesc method;

            CachedData(CachedData next) {
                this.next = next;
            }

        }

        @GeneratedBy(HostObject.LookupMethodNode.class)
        @DenyReplace
        private static final class Inlined extends HostObject.LookupMethodNode implements UnadoptableNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<CachedData> cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.LookupMethodNode.class);
                this.stateField = target.getState(0, 2);
                this.cache = target.getReference(1, CachedData.class);
            }

            @ExplodeLoop
            @Override
            public HostMethodDesc execute(Node node, HostObject receiver, Class<?> clazz, String name, boolean onlyStatic) {
                int state = stateField.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-active doCached */) {
                        CachedData s1 = this.cache.get(node);
                        while (s1 != null) {
                            // The flag and class identity are tested before the name equals.
                            if ((onlyStatic == s1.isStatic && clazz == s1.clazz && s1.name.equals(name))) {
                                return doCached(receiver, clazz, name, onlyStatic, s1.isStatic, s1.clazz, s1.name, s1.method);
                            }
                            s1 = s1.next;
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUncached */) {
                        return doUncached(receiver, clazz, name, onlyStatic);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, receiver, clazz, name, onlyStatic);
            }

            private HostMethodDesc executeAndSpecialize(Node node, HostObject receiver, Class<?> clazz, String name, boolean onlyStatic) {
                int state = stateField.get(node);
                if ((state & 0b10) == 0 /* is-not-active doUncached */) {
                    while (true) {
                        int count0_ = 0;
                        CachedData s1_ = this.cache.getVolatile(node);
                        CachedData s0_ = s1_;
                        while (s1_ != null && (onlyStatic != s1_.isStatic || clazz != s1_.clazz || !s1_.name.equals(name))) {
                            count0_++;
                            s1_ = s1_.next;
                        }
                        if (s1_ == null && count0_ < 3) {
                            s1_ = new CachedData(s0_);
                            s1_.isStatic = onlyStatic;
                            s1_.clazz = clazz;
                            s1_.name = name;
                            // The descriptor is computed before publishing and again on a
                            // compareAndSet retry.
                            s1_.method = doUncached(receiver, clazz, name, onlyStatic);
                            if (!this.cache.compareAndSet(node, s0_, s1_)) {
                                continue;
                            }
                            state = state | 0b1 /* add-active doCached */;
                            stateField.set(node, state);
                        }
                        if (s1_ != null) {
                            int previousState = state;
                            state = state | 0b1 /* add-active doCached */;
                            if (previousState != state) {
                                stateField.set(node, state);
                            }
                            return doCached(receiver, clazz, name, onlyStatic, s1_.isStatic, s1_.clazz, s1_.name, s1_.method);
                        }
                        break;
                    }
                }
                // Clears the list and moves the site to uncached method lookup.
                this.cache.set(node, null);
                state = state & ~0b1 /* remove-active doCached */;
                state = state | 0b10 /* add-active doUncached */;
                stateField.set(node, state);
                return doUncached(receiver, clazz, name, onlyStatic);
            }

        }

        /**
         * Stateless fallback that looks the method up on each call.
         */
        @GeneratedBy(HostObject.LookupMethodNode.class)
        @DenyReplace
        private static final class Uncached extends HostObject.LookupMethodNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public HostMethodDesc execute(Node node, HostObject receiver, Class<?> clazz, String name, boolean onlyStatic) {
                return doUncached(receiver, clazz, name, onlyStatic);
            }

        }

    }

    /**
     * Reads a field value through a cached HostFieldDesc and converts it with a ToGuestValueNode
     * whose state lives inside each cache entry. The key is the descriptor's identity, and entries
     * are nodes inserted under the embedding node. Up to three descriptors are cached before the
     * site switches to doUncached.
     */
    @GeneratedBy(HostObject.ReadFieldNode.class)
    static final class ReadFieldNodeGen {

        /**
         * Updater over the cached_state_0_ int of a CachedData, created with CachedData's own
         * lookup so it can reach the private field; it is static because it describes a field, not
         * a particular entry.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(CachedData.lookup(), "cached_state_0_");
        /**
         * One shared converter instance whose 3 state bits (0 to 2 of cached_state_0_) and
         * reference slot are fields of CachedData, so the conversion state for a field sits in
         * that field's entry; doCached receives the entry alongside this shared instance.
         */
        private static final HostContext.ToGuestValueNode INLINED_TO_GUEST = HostContextFactory.ToGuestValueNodeGen.inline(InlineSupport.InlineTarget.create(HostContext.ToGuestValueNode.class, STATE_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(CachedData.lookup(), "cached_toGuest__field1_", Object.class)));
        private static final Uncached UNCACHED = new Uncached();

        ReadFieldNodeGen() {
        }

        @NeverDefault
        public static HostObject.ReadFieldNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 2 state bits and a Node-typed reference slot for the head of the cache list.
         */
        @NeverDefault
        public static HostObject.ReadFieldNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        // One cached entry per field; also holds the inlined state of its ToGuestValueNode.
        @GeneratedBy(HostObject.ReadFieldNode.class)
        @DenyReplace
        private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * A child link, so the older entries are adopted under the newer ones as a chain of
             * nodes.
             */
            @Node.Child CachedData next;
            /**
             * Backing bits for the inlined ToGuestValueNode, accessed through STATE_UPDATER rather
             * than directly.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cached_state_0_;
            @CompilerDirectives.CompilationFinal HostFieldDesc field;
            /**
             * Reference slot of the inlined ToGuestValueNode, also reached only through its field
             * updater.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object cached_toGuest__field1_;

            CachedData(CachedData next) {
                this.next = next;
            }

            /**
             * Gives the static updaters access to the private fields of this class.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(HostObject.ReadFieldNode.class)
        @DenyReplace
        private static final class Inlined extends HostObject.ReadFieldNode implements UnadoptableNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<CachedData> cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.ReadFieldNode.class);
                this.stateField = target.getState(0, 2);
                this.cache = target.getReference(1, CachedData.class);
            }

            @ExplodeLoop
            @Override
            public Object execute(Node node, HostFieldDesc field, HostObject receiver) {
                int state = stateField.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-active doCached */) {
                        CachedData s1 = this.cache.get(node);
                        while (s1 != null) {
                            // Descriptor identity: two equal but distinct HostFieldDesc objects
                            // take separate entries.
                            if ((field == s1.field)) {
                                return HostObject.ReadFieldNode.doCached(s1, field, receiver, s1.field, INLINED_TO_GUEST);
                            }
                            s1 = s1.next;
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUncached */) {
                        return HostObject.ReadFieldNode.doUncached(field, receiver);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, field, receiver);
            }

            private Object executeAndSpecialize(Node node, HostFieldDesc field, HostObject receiver) {
                int state = stateField.get(node);
                if ((state & 0b10) == 0 /* is-not-active doUncached */) {
                    while (true) {
                        int count0_ = 0;
                        CachedData s1_ = this.cache.getVolatile(node);
                        CachedData s0_ = s1_;
                        // Walks the list until an entry holds the same descriptor instance.
                        while (s1_ != null && field != s1_.field) {
                            count0_++;
                            s1_ = s1_.next;
                        }
                        if (s1_ == null && count0_ < 3) {
                            // insert adopts the new entry under the embedding node before it is
                            // published, so it has a parent when used. No lookup runs here; the
                            // entry stores the given descriptor and starts with empty conversion
                            // state.
                            s1_ = node.insert(new CachedData(s0_));
                            s1_.field = field;
                            // On a lost race the adopted entry is discarded and the loop rescans
                            // the new head.
                            if (!this.cache.compareAndSet(node, s0_, s1_)) {
                                continue;
                            }
                            state = state | 0b1 /* add-active doCached */;
                            stateField.set(node, state);
                        }
                        if (s1_ != null) {
                            int previousState = state;
                            state = state | 0b1 /* add-active doCached */;
                            if (previousState != state) {
                                stateField.set(node, state);
                            }
                            return HostObject.ReadFieldNode.doCached(s1_, field, receiver, s1_.field, INLINED_TO_GUEST);
                        }
                        break;
                    }
                }
                // Switching drops the entries together with their conversion state; doUncached
                // takes no converter argument.
                this.cache.set(node, null);
                state = state & ~0b1 /* remove-active doCached */;
                state = state | 0b10 /* add-active doUncached */;
                stateField.set(node, state);
                return HostObject.ReadFieldNode.doUncached(field, receiver);
            }

        }

        /**
         * Stateless fallback that reads the field on each call.
         */
        @GeneratedBy(HostObject.ReadFieldNode.class)
        @DenyReplace
        private static final class Uncached extends HostObject.ReadFieldNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Node node, HostFieldDesc field, HostObject receiver) {
                return HostObject.ReadFieldNode.doUncached(field, receiver);
            }

        }

    }

    /**
     * Writes a value to a field through a cached HostFieldDesc, converting it with a
     * HostToTypeNode and recording an error branch profile, both inlined into each cache entry.
     * Keying by descriptor identity, the three-entry limit and the switch to doUncached follow the
     * same pattern as ReadFieldNodeGen. UnsupportedTypeException and UnknownIdentifierException
     * from the write are not caught here.
     */
    @GeneratedBy(HostObject.WriteFieldNode.class)
    static final class WriteFieldNodeGen {

        /**
         * Updater over cached_state_0_ of a CachedData, shared by the converter and the profile
         * below.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(CachedData.lookup(), "cached_state_0_");
        /**
         * The converter uses bits 0 to 2 of cached_state_0_ and the child slot
         * cached_toHost__field1_.
         */
        private static final HostToTypeNode INLINED_TO_HOST = HostToTypeNode.inline(InlineSupport.InlineTarget.create(HostToTypeNode.class, STATE_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(CachedData.lookup(), "cached_toHost__field1_", Node.class)));
        /**
         * The error profile takes bit 3, just above the converter's bits, so their ranges do not
         * overlap.
         */
        private static final InlinedBranchProfile INLINED_ERROR = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(3, 1)));
        private static final Uncached UNCACHED = new Uncached();

        WriteFieldNodeGen() {
        }

        @NeverDefault
        public static HostObject.WriteFieldNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 2 state bits and a Node-typed reference slot for the head of the cache list.
         */
        @NeverDefault
        public static HostObject.WriteFieldNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        // One cached entry per field; also holds the inlined state of its HostToTypeNode and error profile.
        @GeneratedBy(HostObject.WriteFieldNode.class)
        @DenyReplace
        private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * A child link, so older entries are adopted as a chain under the newer ones.
             */
            @Node.Child CachedData next;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cached_state_0_;
            @CompilerDirectives.CompilationFinal HostFieldDesc field;
            /**
             * A Child slot, so a node the converter stores here is adopted by the entry.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cached_toHost__field1_;

            CachedData(CachedData next) {
                this.next = next;
            }

            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(HostObject.WriteFieldNode.class)
        @DenyReplace
        private static final class Inlined extends HostObject.WriteFieldNode implements UnadoptableNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<CachedData> cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.WriteFieldNode.class);
                this.stateField = target.getState(0, 2);
                this.cache = target.getReference(1, CachedData.class);
            }

            @ExplodeLoop
            @Override
            public void execute(Node node, HostFieldDesc field, HostObject receiver, Object value) throws UnsupportedTypeException, UnknownIdentifierException {
                int state = stateField.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-active doCached */) {
                        CachedData s1 = this.cache.get(node);
                        while (s1 != null) {
                            // Descriptor identity decides the match, as in ReadFieldNodeGen.
                            if ((field == s1.field)) {
                                // The entry is passed as well as the shared converter and profile,
                                // whose state is held in that entry.
                                HostObject.WriteFieldNode.doCached(s1, field, receiver, value, s1.field, INLINED_TO_HOST, INLINED_ERROR);
                                return;
                            }
                            s1 = s1.next;
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUncached */) {
                        HostObject.WriteFieldNode.doUncached(field, receiver, value);
                        return;
                    }
                }
                // Exceptions thrown during specialization propagate to the caller after the state
                // has been updated.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, field, receiver, value);
            }

            private void executeAndSpecialize(Node node, HostFieldDesc field, HostObject receiver, Object value) throws UnsupportedTypeException, UnknownIdentifierException {
                int state = stateField.get(node);
                if ((state & 0b10) == 0 /* is-not-active doUncached */) {
                    while (true) {
                        int count0_ = 0;
                        CachedData s1_ = this.cache.getVolatile(node);
                        CachedData s0_ = s1_;
                        while (s1_ != null && field != s1_.field) {
                            count0_++;
                            s1_ = s1_.next;
                        }
                        if (s1_ == null && count0_ < 3) {
                            // insert adopts the entry under the embedding node before it is
                            // published; no lookup runs here.
                            s1_ = node.insert(new CachedData(s0_));
                            s1_.field = field;
                            if (!this.cache.compareAndSet(node, s0_, s1_)) {
                                continue;
                            }
                            state = state | 0b1 /* add-active doCached */;
                            stateField.set(node, state);
                        }
                        if (s1_ != null) {
                            int previousState = state;
                            state = state | 0b1 /* add-active doCached */;
                            if (previousState != state) {
                                stateField.set(node, state);
                            }
                            HostObject.WriteFieldNode.doCached(s1_, field, receiver, value, s1_.field, INLINED_TO_HOST, INLINED_ERROR);
                            return;
                        }
                        break;
                    }
                }
                // Clears the list, dropping each entry's converter and profile state, and moves
                // the site to doUncached.
                this.cache.set(node, null);
                state = state & ~0b1 /* remove-active doCached */;
                state = state | 0b10 /* add-active doUncached */;
                stateField.set(node, state);
                HostObject.WriteFieldNode.doUncached(field, receiver, value);
                return;
            }

        }

        /**
         * Stateless fallback that writes the field on each call.
         */
        @GeneratedBy(HostObject.WriteFieldNode.class)
        @DenyReplace
        private static final class Uncached extends HostObject.WriteFieldNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public void execute(Node node, HostFieldDesc field, HostObject receiver, Object value) throws UnsupportedTypeException, UnknownIdentifierException {
                HostObject.WriteFieldNode.doUncached(field, receiver, value);
            }

        }

    }

    /**
     * Answers whether a non-null host receiver contains a key, choosing doMap when
     * receiver.isMap(classCache) holds and doNotMap otherwise. Its 6 state bits are split: bits 0
     * and 1 for the two specializations, bits 2 to 4 for the inlined HostToTypeNode used by doMap,
     * and bit 5 for the error profile.
     */
    @GeneratedBy(HostObject.ContainsKeyNode.class)
    static final class ContainsKeyNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        ContainsKeyNodeGen() {
        }

        /**
         * Thrown when the receiver reports isNull(), since both guards require a non-null
         * receiver.
         */
        @CompilerDirectives.TruffleBoundary
        private static UnsupportedSpecializationException newUnsupportedSpecializationException(Node thisNode, Object node, Object receiver, Object key, Object classCache) {
            return new UnsupportedSpecializationException(thisNode, null, node, receiver, key, classCache);
        }

        @NeverDefault
        public static HostObject.ContainsKeyNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 6 state bits and a Node-typed reference slot for the inlined converter.
         */
        @NeverDefault
        public static HostObject.ContainsKeyNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(HostObject.ContainsKeyNode.class)
        @DenyReplace
        private static final class Inlined extends HostObject.ContainsKeyNode implements UnadoptableNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<Node> mapToHostField;
            /**
             * Converter inlined into this node's own state bits 2 to 4 and reference slot 1, built
             * once per Inlined.
             */
            private final HostToTypeNode mapToHost;
            /**
             * Profile inlined into state bit 5, the bit above the converter's range.
             */
            private final InlinedBranchProfile mapError;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HostObject.ContainsKeyNode.class);
                this.stateField = target.getState(0, 6);
                this.mapToHostField = target.getReference(1, Node.class);
                // subUpdater(2, 3) shifts the converter past the two specialization bits so its
                // state cannot clash with them.
                this.mapToHost = HostToTypeNode.inline(InlineSupport.InlineTarget.create(HostToTypeNode.class, stateField.subUpdater(2, 3), mapToHostField));
                this.mapError = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, stateField.subUpdater(5, 1)));
            }

            @Override
            public boolean execute(Node node, HostObject receiver, Object key, HostClassCache classCache) {
                int state = stateField.get(node);
                // The mask 0b11 keeps bits written by the converter or the profile from counting
                // as an active specialization.
                if ((state & 0b11) != 0 /* is-active doMap || doNotMap */) {
                    // isMap is evaluated on each call, so a site with state 0b11 routes each
                    // receiver by whether it is currently a map.
                    if ((state & 0b1) != 0 /* is-active doMap */ && !receiver.isNull() && receiver.isMap(classCache)) {
                        // Assertion-only check of the node against the inlined fields before doMap
                        // uses them.
                        assert InlineSupport.validate(node, stateField, mapToHostField, stateField);
                        return HostObject.ContainsKeyNode.doMap(node, receiver, key, classCache, mapToHost, mapError);
                    }
                    if ((state & 0b10) != 0 /* is-active doNotMap */ && !receiver.isNull() && !receiver.isMap(classCache)) {
                        return HostObject.ContainsKeyNode.doNotMap(node, receiver, key, classCache);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, receiver, key, classCache);
            }

            private boolean executeAndSpecialize(Node node, HostObject receiver, Object key, HostClassCache classCache) {
                int state = stateField.get(node);
                // A null receiver fails both guards and ends in the exception with the state
                // unchanged.
                if ((!receiver.isNull() && receiver.isMap(classCache))) {
                    state = state | 0b1 /* add-active doMap */;
                    stateField.set(node, state);
                    assert InlineSupport.validate(node, stateField, mapToHostField, stateField);
                    // The doMap bit is written before the call, so it stays set even if doMap
                    // throws.
                    return HostObject.ContainsKeyNode.doMap(node, receiver, key, classCache, mapToHost, mapError);
                }
                if ((!receiver.isNull() && !receiver.isMap(classCache))) {
                    state = state | 0b10 /* add-active doNotMap */;
                    stateField.set(node, state);
                    return HostObject.ContainsKeyNode.doNotMap(node, receiver, key, classCache);
                }
                throw newUnsupportedSpecializationException(this, node, receiver, key, classCache);
            }

        }

        @GeneratedBy(HostObject.ContainsKeyNode.class)
        @DenyReplace
        private static final class Uncached extends HostObject.ContainsKeyNode implements UnadoptableNode {

            /**
             * Stateless fallback that evaluates the guards on each call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean execute(Node node, HostObject receiver, Object key, HostClassCache classCache) {
                if ((!receiver.isNull() && receiver.isMap(classCache))) {
                    // The uncached converter and profile take the place of the inlined ones.
                    return HostObject.ContainsKeyNode.doMap(node, receiver, key, classCache, HostToTypeNodeGen.getUncached(), InlinedBranchProfile.getUncached());
                }
                if ((!receiver.isNull() && !receiver.isMap(classCache))) {
                    return HostObject.ContainsKeyNode.doNotMap(node, receiver, key, classCache);
                }
                // Same failure as the inlined path, for a receiver that reports isNull().
                throw newUnsupportedSpecializationException(this, node, receiver, key, classCache);
            }

        }

    }

}
