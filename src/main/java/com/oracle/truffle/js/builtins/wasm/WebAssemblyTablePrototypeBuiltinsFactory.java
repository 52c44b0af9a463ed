/*
 * Supplies the executable nodes behind four WebAssembly table builtins: grow, get, set and the
 * length getter. Each node first evaluates its argument child nodes in order, then reads an int
 * state word. When the matching bit is set and the cached helpers are present, it calls the
 * inherited operation directly. Otherwise it drops to the interpreter, creates and inserts the
 * helpers, sets the bit and calls the same operation. Grow, get and set share one InteropLibrary
 * factory, and each caches a dispatched library plus a value converter. The length node picks
 * between a table-receiver path and an incompatible-receiver path without any caches.
 */
package com.oracle.truffle.js.builtins.wasm;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.wasm.ToJSValueNode;
import com.oracle.truffle.js.nodes.wasm.ToJSValueNodeGen;
import com.oracle.truffle.js.nodes.wasm.ToWebAssemblyValueNode;
import com.oracle.truffle.js.nodes.wasm.ToWebAssemblyValueNodeGen;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.wasm.JSWebAssemblyTableObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(WebAssemblyTablePrototypeBuiltins.class)
public final class WebAssemblyTablePrototypeBuiltinsFactory {

    /**
     * Resolved once when the class loads and shared by the grow, get and set nodes. Each of those
     * nodes derives its own dispatched library from it instead of resolving the library again.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Node for table grow with three operands, the last of which must arrive as an Object[]. It
     * hands the cached ToWebAssemblyValueNode, tableGrowLib_ and the error profile to the
     * inherited grow method.
     */
    @GeneratedBy(WebAssemblyTablePrototypeBuiltins.WebAssemblyTableGrowNode.class)
    public static final class WebAssemblyTableGrowNodeGen extends WebAssemblyTablePrototypeBuiltins.WebAssemblyTableGrowNode {

        /**
         * Binds to state_0_ by name through a method-handle lookup, so the string here must keep
         * matching the field declared below.
         */
        private static final InlineSupport.StateField STATE_0_WebAssemblyTableGrowNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The error profile keeps its own bit inside state_0_: subUpdater(1, 1) reserves one bit
         * starting at bit 1. Bit 0 stays free for the specialization flag, so the profile and the
         * flag never overwrite each other.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_WebAssemblyTableGrowNode_UPDATER.subUpdater(1, 1)));

        @Node.Child private JavaScriptNode arguments0_;
        @Node.Child private JavaScriptNode arguments1_;
        @Node.Child private JavaScriptNode arguments2_;

        /**
         * Bit 0 (0b1) means the grow path is set up and its caches are published; bit 1 belongs to
         * INLINED_ERROR_BRANCH_. The field is compilation-final, so compiled code treats it as a
         * constant, and code must be invalidated before the field changes.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Null until the first executeAndSpecialize; the fast path tests both cached children for
         * null before using them.
         */
        @Node.Child private ToWebAssemblyValueNode toWebAssemblyValueNode_;
        @Node.Child private InteropLibrary tableGrowLib_;

        /**
         * If arguments is null or shorter than three, the missing children stay null.
         */
        private WebAssemblyTableGrowNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // The state is read once into a local, so every test below sees the same snapshot.
            int state_0 = state_0_;
            // All three operands are evaluated before any state test, so their side effects happen
            // exactly once and in order, whichever path follows.
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            Object arguments2Value_ = this.arguments2_.execute(frameValue);
            // The Object[] test runs on every call because the state bit only records that the
            // path was set up, not the type of the current third operand.
            if ((state_0 & 0b1) != 0 && arguments2Value_ instanceof Object[]) {
                Object[] arguments2Value__ = (Object[]) arguments2Value_;
                ToWebAssemblyValueNode toWebAssemblyValueNodeValue = this.toWebAssemblyValueNode_;
                if (toWebAssemblyValueNodeValue != null) {
                    InteropLibrary tableGrowLibValue = this.tableGrowLib_;
                    if (tableGrowLibValue != null) {
                        // The profile object is static, but its state lives in this node's own
                        // state_0_, so each node instance profiles separately.
                        return grow(arguments0Value_, arguments1Value_, arguments2Value__, toWebAssemblyValueNodeValue, tableGrowLibValue, INLINED_ERROR_BRANCH_);
                    }
                }
            }
            // Leaves compiled code and discards it because the compilation-final state is about to
            // change; the next compilation sees the new bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
        }

        /**
         * Runs only in the interpreter. Example: on a first call with state 0 and an Object[]
         * third operand, it creates both helpers, sets the state to 0b1 and returns grow's result.
         * Later calls with an Object[] take the fast path in execute.
         */
        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
            int state_0 = state_0_;
            if (arguments2Value instanceof Object[]) {
                Object[] arguments2Value_ = (Object[]) arguments2Value;
                // insert adopts the new node as a child of this one before it is used.
                ToWebAssemblyValueNode toWebAssemblyValueNodeValue = this.insert(ToWebAssemblyValueNodeGen.create());
                Objects.requireNonNull(toWebAssemblyValueNodeValue, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // The fence orders the node's construction before the field write, so a thread
                // that reads a non-null toWebAssemblyValueNode_ never sees a half-built node.
                VarHandle.storeStoreFence();
                this.toWebAssemblyValueNode_ = toWebAssemblyValueNodeValue;
                // The argument 5 is the dispatch limit: the library specializes for up to five
                // receiver kinds before it falls back to a generic one.
                InteropLibrary tableGrowLibValue = this.insert(WebAssemblyTablePrototypeBuiltinsFactory.INTEROP_LIBRARY_.createDispatched(5));
                Objects.requireNonNull(tableGrowLibValue, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.tableGrowLib_ = tableGrowLibValue;
                // The bit is published only after both caches are stored. This matches the fast
                // path, which tests the bit first and then the fields.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return grow(arguments0Value, arguments1Value, arguments2Value_, toWebAssemblyValueNodeValue, tableGrowLibValue, INLINED_ERROR_BRANCH_);
            }
            // Any third operand that is not an Object[] ends here. The exception carries the three
            // argument nodes and their values for error reporting.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a fresh array on each call, in constructor order; children that were never
            // supplied appear as null.
            return new JavaScriptNode[] {this.arguments0_, this.arguments1_, this.arguments2_};
        }

        @NeverDefault
        public static WebAssemblyTablePrototypeBuiltins.WebAssemblyTableGrowNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new WebAssemblyTableGrowNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Node for table get with two operands and no type guard, so the first call always
     * specializes. It passes the cached ToJSValueNode and tableGetLib_ to the inherited get.
     */
    @GeneratedBy(WebAssemblyTablePrototypeBuiltins.WebAssemblyTableGetNode.class)
    public static final class WebAssemblyTableGetNodeGen extends WebAssemblyTablePrototypeBuiltins.WebAssemblyTableGetNode {

        private static final InlineSupport.StateField STATE_0_WebAssemblyTableGetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_WebAssemblyTableGetNode_UPDATER.subUpdater(1, 1)));

        @Node.Child private JavaScriptNode arguments0_;
        @Node.Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child private ToJSValueNode toJSValueNode_;
        @Node.Child private InteropLibrary tableGetLib_;

        private WebAssemblyTableGetNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            // Only the state bit and the two caches are tested; the operand types play no part
            // here.
            if ((state_0 & 0b1) != 0) {
                ToJSValueNode toJSValueNodeValue = this.toJSValueNode_;
                if (toJSValueNodeValue != null) {
                    InteropLibrary tableGetLibValue = this.tableGetLib_;
                    if (tableGetLibValue != null) {
                        return get(arguments0Value_, arguments1Value_, toJSValueNodeValue, tableGetLibValue, INLINED_ERROR_BRANCH_);
                    }
                }
            }
            // Reached only before the first specialization, since nothing in this node ever clears
            // bit 0 or the caches.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        /**
         * Unlike grow and set, this method has no failure branch: any operands install the caches,
         * set bit 0 and reach get.
         */
        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            ToJSValueNode toJSValueNodeValue = this.insert(ToJSValueNodeGen.create());
            Objects.requireNonNull(toJSValueNodeValue, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Same publication order as in grow: the fence ensures the converter is fully built
            // before the field exposes it.
            VarHandle.storeStoreFence();
            this.toJSValueNode_ = toJSValueNodeValue;
            InteropLibrary tableGetLibValue = this.insert(WebAssemblyTablePrototypeBuiltinsFactory.INTEROP_LIBRARY_.createDispatched(5));
            Objects.requireNonNull(tableGetLibValue, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.tableGetLib_ = tableGetLibValue;
            // Set after both fields are stored, so a reader that sees bit 0 also finds both caches
            // non-null.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return get(arguments0Value, arguments1Value, toJSValueNodeValue, tableGetLibValue, INLINED_ERROR_BRANCH_);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Fresh array on each call, with the receiver first and the index operand second, as
            // given to the constructor.
            return new JavaScriptNode[] {this.arguments0_, this.arguments1_};
        }

        @NeverDefault
        public static WebAssemblyTablePrototypeBuiltins.WebAssemblyTableGetNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new WebAssemblyTableGetNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Node for table set that mirrors grow: three operands, the last required to be an Object[].
     * It passes the cached ToWebAssemblyValueNode, tableSetLib_ and the error profile to the
     * inherited set.
     */
    @GeneratedBy(WebAssemblyTablePrototypeBuiltins.WebAssemblyTableSetNode.class)
    public static final class WebAssemblyTableSetNodeGen extends WebAssemblyTablePrototypeBuiltins.WebAssemblyTableSetNode {

        private static final InlineSupport.StateField STATE_0_WebAssemblyTableSetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * As in grow, the error profile occupies bit 1 of state_0_, leaving bit 0 for the
         * specialization flag.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_WebAssemblyTableSetNode_UPDATER.subUpdater(1, 1)));

        @Node.Child private JavaScriptNode arguments0_;
        @Node.Child private JavaScriptNode arguments1_;
        @Node.Child private JavaScriptNode arguments2_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child private ToWebAssemblyValueNode toWebAssemblyValueNode_;
        @Node.Child private InteropLibrary tableSetLib_;

        private WebAssemblyTableSetNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            Object arguments2Value_ = this.arguments2_.execute(frameValue);
            // The type test repeats on every call; a non-array third operand falls through to
            // executeAndSpecialize even after setup.
            if ((state_0 & 0b1) != 0 && arguments2Value_ instanceof Object[]) {
                Object[] arguments2Value__ = (Object[]) arguments2Value_;
                ToWebAssemblyValueNode toWebAssemblyValueNodeValue = this.toWebAssemblyValueNode_;
                if (toWebAssemblyValueNodeValue != null) {
                    InteropLibrary tableSetLibValue = this.tableSetLib_;
                    if (tableSetLibValue != null) {
                        return set(arguments0Value_, arguments1Value_, arguments2Value__, toWebAssemblyValueNodeValue, tableSetLibValue, INLINED_ERROR_BRANCH_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
        }

        /**
         * Same order as in grow: insert the converter, fence, publish it; insert the library,
         * fence, publish it; then set bit 0 and call set.
         */
        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
            int state_0 = state_0_;
            if (arguments2Value instanceof Object[]) {
                Object[] arguments2Value_ = (Object[]) arguments2Value;
                ToWebAssemblyValueNode toWebAssemblyValueNodeValue = this.insert(ToWebAssemblyValueNodeGen.create());
                Objects.requireNonNull(toWebAssemblyValueNodeValue, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.toWebAssemblyValueNode_ = toWebAssemblyValueNodeValue;
                // Uses the same dispatch limit of 5 as grow and get, each with its own library
                // instance.
                InteropLibrary tableSetLibValue = this.insert(WebAssemblyTablePrototypeBuiltinsFactory.INTEROP_LIBRARY_.createDispatched(5));
                Objects.requireNonNull(tableSetLibValue, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.tableSetLib_ = tableSetLibValue;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return set(arguments0Value, arguments1Value, arguments2Value_, toWebAssemblyValueNodeValue, tableSetLibValue, INLINED_ERROR_BRANCH_);
            }
            // Reached for any third operand that is not an Object[]; the exception lists all three
            // argument nodes and their values.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_, this.arguments1_, this.arguments2_};
        }

        @NeverDefault
        public static WebAssemblyTablePrototypeBuiltins.WebAssemblyTableSetNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new WebAssemblyTableSetNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Length getter with two paths recorded in state_0_: bit 0 sends a JSWebAssemblyTableObject
     * receiver to getLength, and bit 1 sends any other receiver to doIncompatibleReceiver. It has
     * no caches or profiles, so its state field is plain and compilation-final.
     */
    @GeneratedBy(WebAssemblyTablePrototypeBuiltins.WebAssemblyTableGetLengthNode.class)
    public static final class WebAssemblyTableGetLengthNodeGen extends WebAssemblyTablePrototypeBuiltins.WebAssemblyTableGetLengthNode {

        @Node.Child private JavaScriptNode arguments0_;

        /**
         * Both bits may end up set, and no bit is ever cleared, so the node only widens over time.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private WebAssemblyTableGetLengthNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // A state of zero means nothing is set up yet, so both tests are skipped and
            // specialization runs.
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 && arguments0Value_ instanceof JSWebAssemblyTableObject) {
                    JSWebAssemblyTableObject arguments0Value__ = (JSWebAssemblyTableObject) arguments0Value_;
                    return getLength(arguments0Value__);
                }
                // Example: after a non-table receiver the state is 0b10. A table receiver then
                // fails the first test, and fallbackGuard_ returns false because bit 0 is clear.
                // Control reaches executeAndSpecialize, which adds bit 0 to make 0b11 and calls
                // getLength.
                if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arguments0Value_)) {
                    return doIncompatibleReceiver(arguments0Value_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_);
        }

        /**
         * Never throws on its own: every receiver lands in one of the two paths, table objects in
         * getLength and all others in doIncompatibleReceiver.
         */
        private Object executeAndSpecialize(Object arguments0Value) {
            int state_0 = state_0_;
            if (arguments0Value instanceof JSWebAssemblyTableObject) {
                JSWebAssemblyTableObject arguments0Value_ = (JSWebAssemblyTableObject) arguments0Value;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return getLength(arguments0Value_);
            }
            // Any receiver that is not a table object enables the incompatible-receiver path, even
            // if the table path is already active.
            state_0 = state_0 | 0b10;
            state_0_ = state_0;
            return doIncompatibleReceiver(arguments0Value);
        }

        // The fallback applies unless getLength is not yet active but would accept this receiver.
        private boolean fallbackGuard_(int state_0, Object arguments0Value) {
            if ((state_0 & 0b1) == 0 && arguments0Value instanceof JSWebAssemblyTableObject) {
                return false;
            }
            return true;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // A single-element array holding the receiver child, freshly allocated on each call.
            return new JavaScriptNode[] {this.arguments0_};
        }

        /**
         * The only construction route, with a non-null result guaranteed by the direct allocation.
         */
        @NeverDefault
        public static WebAssemblyTablePrototypeBuiltins.WebAssemblyTableGetLengthNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new WebAssemblyTableGetLengthNodeGen(context, builtin, arguments);
        }

    }
}
