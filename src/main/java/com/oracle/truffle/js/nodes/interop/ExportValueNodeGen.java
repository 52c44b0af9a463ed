/*
 * Converts a value into the form handed across the language-interop boundary, choosing a handler
 * from its runtime type and from whether `this` must be bound. The main node keeps a bit set in
 * `state` of handler cases already seen. `execute` tries only those cases, and on a miss it falls
 * back to `executeAndSpecialize`. That method tests every case in the same order, records the
 * first match and runs it. `Uncached` is one shared instance with no state, which tests all guards
 * on every call.
 */
package com.oracle.truffle.js.nodes.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.SafeInteger;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

@GeneratedBy(ExportValueNode.class)
public final class ExportValueNodeGen extends ExportValueNode {

    /**
     * Shared by every caller of `getUncached`; it holds no per-call state, so one instance is
     * enough.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bits 0x1 to 0x8000 each mark one enabled handler case, from doFunctionNoBind (0x1) to
     * doOther (0x8000). Bits 16 to 18 hold the implicit-double cast code. It is CompilationFinal,
     * so compiled code treats it as a constant, and any change must come with an invalidation.
     */
    @CompilerDirectives.CompilationFinal private int state;

    private ExportValueNodeGen() {
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public Object execute(Object value, Object thisArg, boolean bindThis) {
        // Read once into a local so every guard below tests the same snapshot of enabled cases.
        int s = state;
        // Only the low 16 bits mark handlers. A fresh node (state 0), or one with only cast-code
        // bits, goes straight to specialization.
        if ((s & 0xffff) != 0) {
            // Both plain function cases share the one `instanceof` test, made only if either of
            // their bits is set.
            if ((s & (0x1 | 0x2)) != 0 && value instanceof JSFunctionObject) {
                JSFunctionObject asFunctionJso = (JSFunctionObject) value;
                // Async functions are left out here when interop-complete-promises is on, so that
                // they reach the async case (0x10) instead.
                if ((s & 0x1) != 0 && !bindThis && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asFunctionJso))) {
                    return ExportValueNode.doFunctionNoBind(asFunctionJso, thisArg, bindThis);
                }
                // Binding is requested but `this` is undefined, so the function can be exported as
                // in the no-bind case.
                if ((s & 0x2) != 0 && bindThis && JSGuards.isUndefined(thisArg) && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asFunctionJso))) {
                    return ExportValueNode.doFunctionUndefinedThis(asFunctionJso, thisArg, bindThis);
                }
            }
            // A defined `this` must be bound, and only unbound functions take this path.
            if ((s & (0x4)) != 0 && value instanceof JSFunctionObject.Unbound) {
                JSFunctionObject.Unbound asUnboundJso = (JSFunctionObject.Unbound) value;
                if ((bindThis && !JSGuards.isUndefined(thisArg) && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asUnboundJso)))) {
                    return ExportValueNode.doBindUnboundFunction(asUnboundJso, thisArg, bindThis);
                }
            }
            // Bound or wrapped functions take this case whenever binding is requested, whatever
            // `thisArg` holds.
            if ((s & (0x8)) != 0 && value instanceof JSFunctionObject.BoundOrWrapped) {
                JSFunctionObject.BoundOrWrapped asBoundJso = (JSFunctionObject.BoundOrWrapped) value;
                if ((bindThis && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asBoundJso)))) {
                    return ExportValueNode.doBoundFunction(asBoundJso, thisArg, bindThis);
                }
            }
            if ((s & (0x10)) != 0 && value instanceof JSFunctionObject) {
                JSFunctionObject asAsync = (JSFunctionObject) value;
                // Only `isAsyncFunction` is re-tested here. The interop-promise flag is asserted
                // not to change between calls, so its value from specialization time still holds.
                assert DSLSupport.assertIdempotence(isInteropCompletePromises());
                if (JSFunction.isAsyncFunction(asAsync)) {
                    return ExportValueNode.doAsyncFunction(asAsync, thisArg, bindThis);
                }
            }
            // Tested before the object and TruffleObject cases, and the TruffleObject guard also
            // excludes SafeInteger, so such values always land here.
            if ((s & (0x20)) != 0 && value instanceof SafeInteger) {
                SafeInteger asSafeInteger = (SafeInteger) value;
                return ExportValueNode.doSafeInteger(asSafeInteger, thisArg, bindThis);
            }
            if ((s & (0x40)) != 0 && value instanceof JSDynamicObject) {
                JSDynamicObject asObject = (JSDynamicObject) value;
                // Functions whose function guards all failed must not fall through into the
                // general object handler.
                if ((!JSGuards.isJSFunction(asObject))) {
                    return ExportValueNode.doObject(asObject, thisArg, bindThis);
                }
            }
            if ((s & (0x100)) != 0 && value instanceof Integer) {
                int asInt = (int) value;
                return ExportValueNode.doInt(asInt, thisArg, bindThis);
            }
            if ((s & (0x200)) != 0 && value instanceof Long) {
                long asLong = (long) value;
                return ExportValueNode.doLong(asLong, thisArg, bindThis);
            }
            if ((s & (0x400)) != 0 && value instanceof Float) {
                float asFloat = (float) value;
                return ExportValueNode.doFloat(asFloat, thisArg, bindThis);
            }
            // Uses the cast code stored at specialization time. For example, state 0x10800 yields
            // code 1 from `(s & 0x70000) >>> 16`, and only that conversion is tried.
            if ((s & (0x800)) != 0 && JSTypesGen.isImplicitDouble((s & 0x00070000) >>> 16, value)) {
                double asDouble = (double) JSTypesGen.asImplicitDouble((s & 0x00070000) >>> 16, value);
                return ExportValueNode.doDouble(asDouble, thisArg, bindThis);
            }
            if ((s & (0x1000)) != 0 && value instanceof Boolean) {
                boolean asBoolean = (boolean) value;
                return ExportValueNode.doBoolean(asBoolean, thisArg, bindThis);
            }
            if ((s & (0x2000)) != 0 && value instanceof BigInt) {
                BigInt asBigint = (BigInt) value;
                return ExportValueNode.doBigInt(asBigint, thisArg, bindThis);
            }
            if ((s & (0x4000)) != 0 && value instanceof TruffleString) {
                TruffleString asString = (TruffleString) value;
                return ExportValueNode.doString(asString, thisArg, bindThis);
            }
            // Tested after the string case, although its bit is lower. Functions and SafeIntegers
            // are excluded, so they never reach the generic TruffleObject handler.
            if ((s & (0x80)) != 0 && value instanceof TruffleObject) {
                TruffleObject asTruffleObject = (TruffleObject) value;
                if ((!JSGuards.isJSFunction(asTruffleObject) && !JSGuards.isSafeInteger(asTruffleObject))) {
                    return ExportValueNode.doTruffleObject(asTruffleObject, thisArg, bindThis);
                }
            }
            // The catch-all guard rejects every kind the numbered cases above take:
            // TruffleObjects, strings, booleans and the three number kinds.
            if ((s & (0x8000)) != 0 && (!JSGuards.isTruffleObject(value) && !JSGuards.isString(value) && !JSGuards.isBoolean(value) && !JSGuards.isNumberDouble(value) && !JSGuards.isNumberLong(value) &&
                            !JSGuards.isNumberInteger(value))) {
                return ExportValueNode.doOther(value, thisArg, bindThis);
            }
        }
        // Reaching here means no enabled case matched. Compiled code that assumed the current
        // `state` is dropped before a new bit is added.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value, thisArg, bindThis);
    }

    /**
     * Tests every case in the same order as `execute`. It ORs the bit of the first case whose
     * guards hold into `s0` and writes it back before running that handler, so each call adds at
     * most one case. For example, Integer 5 on a fresh node sets state to 0x100, and later Integer
     * calls match in `execute`.
     */
    private Object executeAndSpecialize(Object value, Object thisArg, boolean bindThis) {
        int s = state;
        int s0 = s;
        if (value instanceof JSFunctionObject) {
            JSFunctionObject asFunctionJso = (JSFunctionObject) value;
            // Same guards as the fast path. Here the interop-promise flag is evaluated fully
            // because no case is recorded yet.
            if (!bindThis && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asFunctionJso))) {
                s = s0 | 0x1;
                state = s;
                return ExportValueNode.doFunctionNoBind(asFunctionJso, thisArg, bindThis);
            }
            if (bindThis && JSGuards.isUndefined(thisArg) && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asFunctionJso))) {
                s = s0 | 0x2;
                state = s;
                return ExportValueNode.doFunctionUndefinedThis(asFunctionJso, thisArg, bindThis);
            }
        }
        if (value instanceof JSFunctionObject.Unbound) {
            JSFunctionObject.Unbound asUnboundJso = (JSFunctionObject.Unbound) value;
            if ((bindThis && !JSGuards.isUndefined(thisArg) && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asUnboundJso)))) {
                s = s0 | 0x4;
                state = s;
                return ExportValueNode.doBindUnboundFunction(asUnboundJso, thisArg, bindThis);
            }
        }
        if (value instanceof JSFunctionObject.BoundOrWrapped) {
            JSFunctionObject.BoundOrWrapped asBoundJso = (JSFunctionObject.BoundOrWrapped) value;
            if ((bindThis && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asBoundJso)))) {
                s = s0 | 0x8;
                state = s;
                return ExportValueNode.doBoundFunction(asBoundJso, thisArg, bindThis);
            }
        }
        if (value instanceof JSFunctionObject) {
            JSFunctionObject asAsync = (JSFunctionObject) value;
            // The opposite of the guards on the four function cases above: only async functions
            // with the promise option on are taken.
            if ((isInteropCompletePromises() && JSFunction.isAsyncFunction(asAsync))) {
                s = s0 | 0x10;
                state = s;
                return ExportValueNode.doAsyncFunction(asAsync, thisArg, bindThis);
            }
        }
        if (value instanceof SafeInteger) {
            SafeInteger asSafeInteger = (SafeInteger) value;
            s = s0 | 0x20;
            state = s;
            return ExportValueNode.doSafeInteger(asSafeInteger, thisArg, bindThis);
        }
        // Once 0x80 is set, `JSDynamicObject` values are no longer recorded under the object case,
        // and those that are TruffleObjects and pass its guard are handled by the TruffleObject
        // case instead.
        if ((s & 0x80) == 0 /* only-active (!TruffleObject) */ && value instanceof JSDynamicObject) {
            JSDynamicObject asObject = (JSDynamicObject) value;
            if ((!JSGuards.isJSFunction(asObject))) {
                s = s0 | 0x40;
                state = s;
                return ExportValueNode.doObject(asObject, thisArg, bindThis);
            }
        }
        if (value instanceof Integer) {
            int asInt = (int) value;
            s = s0 | 0x100;
            state = s;
            return ExportValueNode.doInt(asInt, thisArg, bindThis);
        }
        if (value instanceof Long) {
            long asLong = (long) value;
            s = s0 | 0x200;
            state = s;
            return ExportValueNode.doLong(asLong, thisArg, bindThis);
        }
        if (value instanceof Float) {
            float asFloat = (float) value;
            s = s0 | 0x400;
            state = s;
            return ExportValueNode.doFloat(asFloat, thisArg, bindThis);
        }
        int doubleCast;
        // `specializeImplicitDouble` returns 0 when no implicit conversion to double applies. Any
        // other code is stored shifted left by 16 into bits 16 to 18, beside bit 0x800. For
        // example, code 2 gives `s0 | 0x20000 | 0x800`.
        if ((doubleCast = JSTypesGen.specializeImplicitDouble(value)) != 0) {
            double asDouble = (double) JSTypesGen.asImplicitDouble(doubleCast, value);
            s = s0 | (doubleCast << 16) | 0x800;
            state = s;
            return ExportValueNode.doDouble(asDouble, thisArg, bindThis);
        }
        if (value instanceof Boolean) {
            boolean asBoolean = (boolean) value;
            s = s0 | 0x1000;
            state = s;
            return ExportValueNode.doBoolean(asBoolean, thisArg, bindThis);
        }
        if (value instanceof BigInt) {
            BigInt asBigint = (BigInt) value;
            s = s0 | 0x2000;
            state = s;
            return ExportValueNode.doBigInt(asBigint, thisArg, bindThis);
        }
        if (value instanceof TruffleString) {
            TruffleString asString = (TruffleString) value;
            s = s0 | 0x4000;
            state = s;
            return ExportValueNode.doString(asString, thisArg, bindThis);
        }
        if (value instanceof TruffleObject) {
            TruffleObject asTruffleObject = (TruffleObject) value;
            if ((!JSGuards.isJSFunction(asTruffleObject) && !JSGuards.isSafeInteger(asTruffleObject))) {
                // Enabling the TruffleObject case also clears the object bit 0x40. The two are
                // never active together, and the guard on the object case keeps 0x40 from being
                // set again.
                s = s0 & ~0x40 | 0x80;
                state = s;
                return ExportValueNode.doTruffleObject(asTruffleObject, thisArg, bindThis);
            }
        }
        if ((!JSGuards.isTruffleObject(value) && !JSGuards.isString(value) && !JSGuards.isBoolean(value) && !JSGuards.isNumberDouble(value) && !JSGuards.isNumberLong(value) &&
                        !JSGuards.isNumberInteger(value))) {
            s = s0 | 0x8000;
            state = s;
            return ExportValueNode.doOther(value, thisArg, bindThis);
        }
        // Reached only when no case's guards hold. `state` is not written, so a later call with
        // the same value specializes again and throws again.
        throw new UnsupportedSpecializationException(this, null, value, thisArg, bindThis);
    }

    /**
     * Builds the exception behind a TruffleBoundary so its construction stays out of compiled
     * code. `Uncached.execute` uses it.
     */
    @CompilerDirectives.TruffleBoundary
    private static UnsupportedSpecializationException newUnsupportedSpecializationException(Node thisNode, Object value, Object thisArg, boolean bindThis) {
        return new UnsupportedSpecializationException(thisNode, null, value, thisArg, bindThis);
    }

    /**
     * A new node starts with state 0, so its first `execute` always goes through
     * `executeAndSpecialize`.
     */
    @NeverDefault
    public static ExportValueNode create() {
        return new ExportValueNodeGen();
    }

    /**
     * Returns the shared stateless instance for callers that cannot keep a specialized node.
     */
    @NeverDefault
    public static ExportValueNode getUncached() {
        return UNCACHED;
    }

    /**
     * A stateless version that tests every guard in full on each call, in the same order as
     * `executeAndSpecialize`. It gives the same handler choice with nothing to record. DenyReplace
     * and UnadoptableNode keep the shared instance out of any node tree and stop it being
     * replaced.
     */
    @GeneratedBy(ExportValueNode.class)
    @DenyReplace
    private static final class Uncached extends ExportValueNode implements UnadoptableNode {

        /**
         * The whole dispatch sits behind a TruffleBoundary, so compiled callers make a plain call
         * instead of inlining this long chain of type tests.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public Object execute(Object value, Object thisArg, boolean bindThis) {
            if (value instanceof JSFunctionObject) {
                JSFunctionObject asFunctionJso = (JSFunctionObject) value;
                if (!bindThis && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asFunctionJso))) {
                    return ExportValueNode.doFunctionNoBind(asFunctionJso, thisArg, bindThis);
                }
                if (bindThis && JSGuards.isUndefined(thisArg) && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asFunctionJso))) {
                    return ExportValueNode.doFunctionUndefinedThis(asFunctionJso, thisArg, bindThis);
                }
            }
            if (value instanceof JSFunctionObject.Unbound) {
                JSFunctionObject.Unbound asUnboundJso = (JSFunctionObject.Unbound) value;
                if ((bindThis && !JSGuards.isUndefined(thisArg) && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asUnboundJso)))) {
                    return ExportValueNode.doBindUnboundFunction(asUnboundJso, thisArg, bindThis);
                }
            }
            if (value instanceof JSFunctionObject.BoundOrWrapped) {
                JSFunctionObject.BoundOrWrapped asBoundJso = (JSFunctionObject.BoundOrWrapped) value;
                if ((bindThis && (!isInteropCompletePromises() || !JSFunction.isAsyncFunction(asBoundJso)))) {
                    return ExportValueNode.doBoundFunction(asBoundJso, thisArg, bindThis);
                }
            }
            // Unlike the fast path, both the promise flag and the async test are evaluated here,
            // because no earlier specialization fixed the flag.
            if (value instanceof JSFunctionObject) {
                JSFunctionObject asAsync = (JSFunctionObject) value;
                if ((isInteropCompletePromises() && JSFunction.isAsyncFunction(asAsync))) {
                    return ExportValueNode.doAsyncFunction(asAsync, thisArg, bindThis);
                }
            }
            if (value instanceof SafeInteger) {
                SafeInteger asSafeInteger = (SafeInteger) value;
                return ExportValueNode.doSafeInteger(asSafeInteger, thisArg, bindThis);
            }
            if (value instanceof JSDynamicObject) {
                JSDynamicObject asObject = (JSDynamicObject) value;
                if ((!JSGuards.isJSFunction(asObject))) {
                    return ExportValueNode.doObject(asObject, thisArg, bindThis);
                }
            }
            if (value instanceof Integer) {
                int asInt = (int) value;
                return ExportValueNode.doInt(asInt, thisArg, bindThis);
            }
            if (value instanceof Long) {
                long asLong = (long) value;
                return ExportValueNode.doLong(asLong, thisArg, bindThis);
            }
            if (value instanceof Float) {
                float asFloat = (float) value;
                return ExportValueNode.doFloat(asFloat, thisArg, bindThis);
            }
            // With no stored cast code, this form tests every implicit conversion to double in
            // turn.
            if (JSTypesGen.isImplicitDouble(value)) {
                double asDouble = (double) JSTypesGen.asImplicitDouble(value);
                return ExportValueNode.doDouble(asDouble, thisArg, bindThis);
            }
            if (value instanceof Boolean) {
                boolean asBoolean = (boolean) value;
                return ExportValueNode.doBoolean(asBoolean, thisArg, bindThis);
            }
            if (value instanceof BigInt) {
                BigInt asBigint = (BigInt) value;
                return ExportValueNode.doBigInt(asBigint, thisArg, bindThis);
            }
            if (value instanceof TruffleString) {
                TruffleString asString = (TruffleString) value;
                return ExportValueNode.doString(asString, thisArg, bindThis);
            }
            if (value instanceof TruffleObject) {
                TruffleObject asTruffleObject = (TruffleObject) value;
                if ((!JSGuards.isJSFunction(asTruffleObject) && !JSGuards.isSafeInteger(asTruffleObject))) {
                    return ExportValueNode.doTruffleObject(asTruffleObject, thisArg, bindThis);
                }
            }
            if ((!JSGuards.isTruffleObject(value) && !JSGuards.isString(value) && !JSGuards.isBoolean(value) && !JSGuards.isNumberDouble(value) && !JSGuards.isNumberLong(value) &&
                            !JSGuards.isNumberInteger(value))) {
                return ExportValueNode.doOther(value, thisArg, bindThis);
            }
            // As in the specializing path, a value that no guard accepts ends in
            // UnsupportedSpecializationException. Here it is built through the boundary helper.
            throw newUnsupportedSpecializationException(this, value, thisArg, bindThis);
        }
    }
}
