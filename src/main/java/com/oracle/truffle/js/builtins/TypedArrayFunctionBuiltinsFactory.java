/*
 * Builds the executable nodes for two typed-array builtins, a four-argument one
 * (TypedArrayFromNode) and a two-argument one (TypedArrayOfNode). Each node evaluates all its
 * argument child nodes, then sends the call either to the constructor path (arrayFrom or arrayOf)
 * or to notConstructor, depending on isConstructor applied to the first argument. An int state
 * records which paths have run so far: bit 0 for the constructor path and bit 1 for the fallback
 * path. When a call hits a path whose bit is not set, execute invalidates compiled code and hands
 * off to executeAndSpecialize, which sets that bit and runs the path.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.GetIteratorFromMethodNode;
import com.oracle.truffle.js.nodes.access.GetIteratorFromMethodNodeGen;
import com.oracle.truffle.js.nodes.access.PropertyGetNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;

@GeneratedBy(TypedArrayFunctionBuiltins.class)
public final class TypedArrayFunctionBuiltinsFactory {

    /**
     * Specialization for the four-argument builtin. It also hosts an inlined iterator-lookup node
     * and a branch profile, whose state lives in bits of this node's own state field.
     */
    @GeneratedBy(TypedArrayFunctionBuiltins.TypedArrayFromNode.class)
    public static final class TypedArrayFromNodeGen extends TypedArrayFunctionBuiltins.TypedArrayFromNode {
        /**
         * Gives the inlined nodes below direct access to the shared state field, so that they can
         * read and update their own bit ranges within it.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        /**
         * The inlined GetIteratorFromMethodNode takes the 5 state bits starting at offset 2, which
         * are bits 2 to 6. It keeps its child nodes in the four arrayFrom* fields instead of
         * allocating a node of its own.
         */
        private static final GetIteratorFromMethodNode INLINED_GET_ITERATOR_FROM_METHOD = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorFromMethodNode.class, STATE_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayFromIsCallable", IsCallableNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayFromCall", JSFunctionCallNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayFromPropertyGet", PropertyGetNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayFromInterop", InteropLibrary.class)));
        /**
         * The inlined grow-branch profile uses the single state bit at offset 7.
         */
        private static final InlinedBranchProfile INLINED_GROW_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(7, 1)));

        @Child private JavaScriptNode argument0;
        @Child private JavaScriptNode argument1;
        @Child private JavaScriptNode argument2;
        @Child private JavaScriptNode argument3;
        /**
         * Bit 0 marks the constructor path, bit 1 the fallback path, bits 2 to 6 the iterator node
         * and bit 7 the profile. CompilationFinal means compiled code treats the value as a
         * constant, so every change goes through transferToInterpreterAndInvalidate first.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
        @Child @InlineSupport.UnsafeAccessedField private IsCallableNode arrayFromIsCallable;
        @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode arrayFromCall;
        @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode arrayFromPropertyGet;
        @Child @InlineSupport.UnsafeAccessedField private InteropLibrary arrayFromInterop;

        private TypedArrayFromNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // Any missing or absent argument node is left as null.
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
            this.argument2 = arguments != null && 2 < arguments.length ? arguments[2] : null;
            this.argument3 = arguments != null && 3 < arguments.length ? arguments[3] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Allocates a new array on each call, so writing into the result does not replace this
            // node's children.
            return new JavaScriptNode[] { argument0, argument1, argument2, argument3 };
        }

        /**
         * When bit 0 is set, execute has already tested isConstructor and returned, so reaching
         * this point means the value is not a constructor. When bit 0 is not set, the guard must
         * run that test itself and refuse constructors, so that they fall through to
         * specialization.
         */
        private boolean fallbackGuard(int state, Object argument0Value, Object argument1Value, Object argument2Value, Object argument3Value) {
            if ((state & 0b1) == 0 /* is-not supportedState(0) */) {
                if (isConstructor.executeBoolean(argument0Value)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // Reads the field once so that every check in this call sees the same bits.
            int state = this.state;
            // All four arguments are evaluated in order before any dispatch, so their side effects
            // happen whichever path is taken.
            Object argument0Value = this.argument0.execute(frameValue);
            Object argument1Value = this.argument1.execute(frameValue);
            Object argument2Value = this.argument2.execute(frameValue);
            Object argument3Value = this.argument3.execute(frameValue);
            // A mask result of zero means no path has run yet, for example on the first call, and
            // control goes straight to specialization.
            if ((state & 0b11) != 0 /* is-active supportedState(0) || fallbackState(1) */) {
                if ((state & 0b1) != 0 /* is-active supportedState(0) */) {
                    if (isConstructor.executeBoolean(argument0Value)) {
                        return arrayFrom(argument0Value, argument1Value, argument2Value, argument3Value, INLINED_GET_ITERATOR_FROM_METHOD, INLINED_GROW_BRANCH);
                    }
                }
                if ((state & 0b10) != 0 /* is-active fallbackState(1) */) {
                    if (fallbackGuard(state, argument0Value, argument1Value, argument2Value, argument3Value)) {
                        return notConstructor(argument0Value, argument1Value, argument2Value, argument3Value);
                    }
                }
            }
            // Reached only for a case not yet covered. Compiled code is discarded because the
            // state is about to change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value, argument1Value, argument2Value, argument3Value);
        }

        private Object executeAndSpecialize(Object argument0Value, Object argument1Value, Object argument2Value, Object argument3Value) {
            int state = this.state;
            // For example, a first call with a non-constructor sets state to 0b10. A later call
            // with a constructor misses in execute, arrives here and makes the state 0b11. Bits
            // are only ever added, never cleared.
            if (isConstructor.executeBoolean(argument0Value)) {
                this.state = state = state | 0b1 /* add-active supportedState(0) */;
                return arrayFrom(argument0Value, argument1Value, argument2Value, argument3Value, INLINED_GET_ITERATOR_FROM_METHOD, INLINED_GROW_BRANCH);
            }
            this.state = state = state | 0b10 /* add-active fallbackState(1) */;
            return notConstructor(argument0Value, argument1Value, argument2Value, argument3Value);
        }

        /**
         * Factory method used to create the node for this builtin.
         */
        @NeverDefault
        public static TypedArrayFunctionBuiltins.TypedArrayFromNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new TypedArrayFunctionBuiltinsFactory.TypedArrayFromNodeGen(context, builtin, arguments);
        }
    }

    /**
     * Specialization for the two-argument builtin. Its state uses only bits 0 and 1.
     */
    @GeneratedBy(TypedArrayFunctionBuiltins.TypedArrayOfNode.class)
    public static final class TypedArrayOfNodeGen extends TypedArrayFunctionBuiltins.TypedArrayOfNode {

        @Child private JavaScriptNode argument0;
        @Child private JavaScriptNode argument1;
        /**
         * The state holds only the two path bits, with no inlined nodes, so the whole value is
         * tested against zero.
         */
        @CompilerDirectives.CompilationFinal private int state;

        private TypedArrayOfNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { argument0, argument1 };
        }

        private boolean fallbackGuard(int state, Object argument0Value, Object argument1Value) {
            if ((state & 0b1) == 0 /* is-not supportedState(0) */) {
                // The constructor path also requires the second argument to be an Object[], so
                // both conditions must hold before the guard refuses the fallback.
                if (argument1Value instanceof Object[]) {
                    if (isConstructor.executeBoolean(argument0Value)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = this.state;
            Object argument0Value = this.argument0.execute(frameValue);
            Object argument1Value = this.argument1.execute(frameValue);
            // Because only bits 0 and 1 are ever set, comparing with zero is the same as masking
            // with 0b11.
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active supportedState(0) */) {
                    // Checks the type before the cast below so that the cast cannot fail.
                    if (argument1Value instanceof Object[]) {
                        Object[] argument1Value_ = (Object[]) argument1Value;
                        if (isConstructor.executeBoolean(argument0Value)) {
                            return arrayOf(argument0Value, argument1Value_);
                        }
                    }
                }
                if ((state & 0b10) != 0 /* is-active fallbackState(1) */) {
                    // If the constructor path is active but its checks failed, this guard returns
                    // true, so the call is not sent to specialization again.
                    if (fallbackGuard(state, argument0Value, argument1Value)) {
                        return notConstructor(argument0Value, argument1Value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value, argument1Value);
        }

        private Object executeAndSpecialize(Object argument0Value, Object argument1Value) {
            int state = this.state;
            // A constructor first argument paired with a second argument that is not an Object[]
            // falls through to notConstructor.
            if (argument1Value instanceof Object[]) {
                Object[] argument1Value_ = (Object[]) argument1Value;
                if (isConstructor.executeBoolean(argument0Value)) {
                    this.state = state = state | 0b1 /* add-active supportedState(0) */;
                    return arrayOf(argument0Value, argument1Value_);
                }
            }
            // Any input that fails the check above enables the fallback bit. From then on, execute
            // handles such inputs without invalidating.
            this.state = state = state | 0b10 /* add-active fallbackState(1) */;
            return notConstructor(argument0Value, argument1Value);
        }

        /**
         * Factory method used to create the node for this builtin.
         */
        @NeverDefault
        public static TypedArrayFunctionBuiltins.TypedArrayOfNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new TypedArrayFunctionBuiltinsFactory.TypedArrayOfNodeGen(context, builtin, arguments);
        }
    }
}
