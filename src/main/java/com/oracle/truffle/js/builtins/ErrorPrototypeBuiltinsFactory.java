/*
 * Implements the Error.prototype builtins as self-specializing Truffle nodes: toString, the stack
 * getter and setter, and the message, name, stack and cause accessors for foreign (interop)
 * errors. Each node class first evaluates its argument child nodes. It then reads a
 * CompilationFinal state bitmask that records which cases have already been seen, and calls the
 * matching superclass method with cached helper nodes when an enabled case's guard accepts the
 * input. Otherwise it invalidates compiled code and calls executeAndSpecialize, which creates and
 * inserts the helpers, publishes them behind a store-store fence, sets the state bit and runs the
 * case. Within the JS-receiver nodes, one IsObjectNode field is shared by the object and
 * non-object cases, and the interop nodes share the static INTEROP_LIBRARY_ factory.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.IsObjectNode;
import com.oracle.truffle.js.nodes.access.PropertyGetNode;
import com.oracle.truffle.js.nodes.access.SetterThatIgnoresPrototypePropertiesNode;
import com.oracle.truffle.js.nodes.cast.JSToStringNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.interop.ImportValueNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSError;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the node classes; each class exposes only a static create factory and a private
 * constructor, so callers never instantiate the classes directly.
 */
@GeneratedBy(ErrorPrototypeBuiltins.class)
public final class ErrorPrototypeBuiltinsFactory {

    /**
     * Node for Error.prototype.toString with two cases chosen by whether the receiver is an
     * object: bit 0b1 delegates to toStringNonObject and bit 0b10 to the static toStringObject,
     * which also needs name and message getters and a string converter.
     */
    @GeneratedBy(ErrorPrototypeBuiltins.ErrorPrototypeToStringNode.class)
    public static final class ErrorPrototypeToStringNodeGen extends ErrorPrototypeBuiltins.ErrorPrototypeToStringNode {

        /**
         * Receiver expression taken from the first element of the arguments array; it is the only
         * child that execute evaluates.
         */
        @Child private JavaScriptNode arguments0_;
        /**
         * Specialization bits: 0b1 means a non-object receiver was seen and 0b10 means an object
         * receiver was seen; both may be set, and 0 means no call has specialized yet. Being
         * CompilationFinal, it is treated as a constant in compiled code, so every change must be
         * preceded by invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared by both cases; it stays null until the first call specializes, and whichever case
         * runs first publishes it.
         */
        @Child private IsObjectNode isObjectNode;
        /**
         * Cached getter for the receiver's name property; set only when the object case is first
         * taken.
         */
        @Child private PropertyGetNode toStringObject_getNameNode_;
        /**
         * Cached getter for the message property; set together with the name getter in the object
         * case.
         */
        @Child private PropertyGetNode toStringObject_getMessageNode_;
        /**
         * Converter passed to toStringObject; set alongside the two property getters.
         */
        @Child private JSToStringNode toStringObject_toStringNode_;

        /**
         * A null or empty arguments array leaves the receiver child null.
         */
        private ErrorPrototypeToStringNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a new one-element array on each call, so callers cannot change the child
            // field through it.
            return new JavaScriptNode[] {this.arguments0_};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Reads the state once into a local, so every check in this call sees the same bits
            // even if another thread specializes concurrently.
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // With no bits set nothing is cached yet, so the code goes straight to specialization.
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0) {
                    IsObjectNode isObjectNode_ = this.isObjectNode;
                    // The null check covers a state bit that is visible before the field is; the
                    // IsObject test is repeated on every call because the receiver type can change
                    // between calls.
                    if (isObjectNode_ != null && !isObjectNode_.executeBoolean(arguments0Value_)) {
                        return toStringNonObject(arguments0Value_, isObjectNode_);
                    }
                }
                if ((state_0 & 0b10) != 0) {
                    IsObjectNode isObjectNode_1 = this.isObjectNode;
                    if (isObjectNode_1 != null) {
                        PropertyGetNode getNameNode__ = this.toStringObject_getNameNode_;
                        if (getNameNode__ != null) {
                            PropertyGetNode getMessageNode__ = this.toStringObject_getMessageNode_;
                            if (getMessageNode__ != null) {
                                JSToStringNode toStringNode__ = this.toStringObject_toStringNode_;
                                // All three object-case helpers must be present, as well as the
                                // object guard, before the cached path is used.
                                if (toStringNode__ != null && isObjectNode_1.executeBoolean(arguments0Value_)) {
                                    return ErrorPrototypeBuiltins.ErrorPrototypeToStringNode.toStringObject(arguments0Value_, isObjectNode_1, getNameNode__, getMessageNode__, toStringNode__);
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no enabled case accepts the receiver, for example an object receiver
            // after only primitives were seen. Invalidation discards compiled code, so the
            // recompiled version includes the new bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_);
        }

        /**
         * Tries the non-object case, then the object case, against the current state. Each case
         * reuses the shared IsObjectNode if it was already published, otherwise creates one, and
         * publishes it only when that case is taken.
         */
        private Object executeAndSpecialize(Object arguments0Value) {
            int state_0 = state_0_;
            IsObjectNode isObjectNode__shared = this.isObjectNode;
            IsObjectNode isObjectNode_;
            if (isObjectNode__shared != null) {
                isObjectNode_ = isObjectNode__shared;
            } else {
                isObjectNode_ = insert(IsObjectNode.create());
                if (isObjectNode_ == null) {
                    // A null IsObjectNode cannot be stored, because a null field is how the node
                    // marks the uninitialized state.
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // Example: the first call with a number receiver takes this branch and moves the state
            // from 0 to 0b1.
            if (!isObjectNode_.executeBoolean(arguments0Value)) {
                if (this.isObjectNode == null) {
                    // The fence makes the fully built child visible to other threads before the
                    // reference to it, so a concurrent execute never reads a half-initialized
                    // node.
                    VarHandle.storeStoreFence();
                    this.isObjectNode = isObjectNode_;
                }
                // OR keeps earlier bits; a state of 0b10 becomes 0b11, so both cases stay enabled
                // in execute.
                state_0 |= 0b1;
                state_0_ = state_0;
                return toStringNonObject(arguments0Value, isObjectNode_);
            }
            // Re-reads the field because the non-object branch did not publish anything. If it is
            // still null, a second IsObjectNode is created here and the first one is dropped
            // unpublished.
            IsObjectNode isObjectNode_1_shared = this.isObjectNode;
            IsObjectNode isObjectNode_1;
            if (isObjectNode_1_shared != null) {
                isObjectNode_1 = isObjectNode_1_shared;
            } else {
                isObjectNode_1 = insert(IsObjectNode.create());
                if (isObjectNode_1 == null) {
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (isObjectNode_1.executeBoolean(arguments0Value)) {
                if (this.isObjectNode == null) {
                    VarHandle.storeStoreFence();
                    this.isObjectNode = isObjectNode_1;
                }
                // The name getter is created anew here and stored in its field, replacing any
                // earlier one.
                PropertyGetNode getNameNode__ = insert(PropertyGetNode.create(Strings.NAME, false, getContext()));
                // requireNonNull throws NullPointerException rather than storing null, since null
                // marks the cache as unset.
                Objects.requireNonNull(getNameNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.toStringObject_getNameNode_ = getNameNode__;
                PropertyGetNode getMessageNode__ = insert(PropertyGetNode.create(Strings.MESSAGE, false, getContext()));
                Objects.requireNonNull(getMessageNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.toStringObject_getMessageNode_ = getMessageNode__;
                JSToStringNode toStringNode__ = insert(JSToStringNode.create());
                Objects.requireNonNull(toStringNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.toStringObject_toStringNode_ = toStringNode__;
                // Example: a state of 0b1 becomes 0b11 after the first object receiver.
                state_0 |= 0b10;
                state_0_ = state_0;
                return ErrorPrototypeBuiltins.ErrorPrototypeToStringNode.toStringObject(arguments0Value, isObjectNode_1, getNameNode__, getMessageNode__, toStringNode__);
            }
            // Thrown only when neither guard accepts the receiver; it reports the receiver child
            // and its value.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
        }

        /**
         * Entry point used by the builtin registration; NeverDefault declares that the result is
         * never null.
         */
        @NeverDefault
        public static ErrorPrototypeBuiltins.ErrorPrototypeToStringNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ErrorPrototypeToStringNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Resolved once for the class and shared by the foreign-error nodes for dispatched,
     * per-receiver and uncached InteropLibrary instances.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Node for the stack getter, with the same two receiver cases as toString: bit 0b1 calls
     * getStackNonObject and bit 0b10 calls the static getStackObject. The IsObjectNode is its only
     * cached helper.
     */
    @GeneratedBy(ErrorPrototypeBuiltins.ErrorPrototypeStackGetNode.class)
    public static final class ErrorPrototypeStackGetNodeGen extends ErrorPrototypeBuiltins.ErrorPrototypeStackGetNode {

        @Child private JavaScriptNode arguments0_;
        /**
         * 0b1 records a non-object receiver and 0b10 an object receiver; 0 means not yet
         * specialized.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared between both cases and published by whichever case is taken first.
         */
        @Child private IsObjectNode isObjectNode;

        private ErrorPrototypeStackGetNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0) {
                    IsObjectNode isObjectNode_ = this.isObjectNode;
                    if (isObjectNode_ != null && !isObjectNode_.executeBoolean(arguments0Value_)) {
                        return getStackNonObject(arguments0Value_, isObjectNode_);
                    }
                }
                if ((state_0 & 0b10) != 0) {
                    IsObjectNode isObjectNode_1 = this.isObjectNode;
                    // The object case needs no helper beyond the shared IsObjectNode, so the guard
                    // is its only check.
                    if (isObjectNode_1 != null && isObjectNode_1.executeBoolean(arguments0Value_)) {
                        return ErrorPrototypeBuiltins.ErrorPrototypeStackGetNode.getStackObject(arguments0Value_, isObjectNode_1);
                    }
                }
            }
            // Invalidates compiled code before changing state, because state_0_ is compile-time
            // constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_);
        }

        /**
         * Same order as toString: non-object first, then object, each reusing the published
         * IsObjectNode when present.
         */
        private Object executeAndSpecialize(Object arguments0Value) {
            int state_0 = state_0_;
            IsObjectNode isObjectNode__shared = this.isObjectNode;
            IsObjectNode isObjectNode_;
            if (isObjectNode__shared != null) {
                isObjectNode_ = isObjectNode__shared;
            } else {
                isObjectNode_ = insert(IsObjectNode.create());
                if (isObjectNode_ == null) {
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // Example: an undefined receiver takes this branch and sets bit 0b1.
            if (!isObjectNode_.executeBoolean(arguments0Value)) {
                if (this.isObjectNode == null) {
                    VarHandle.storeStoreFence();
                    this.isObjectNode = isObjectNode_;
                }
                state_0 |= 0b1;
                state_0_ = state_0;
                return getStackNonObject(arguments0Value, isObjectNode_);
            }
            IsObjectNode isObjectNode_1_shared = this.isObjectNode;
            IsObjectNode isObjectNode_1;
            if (isObjectNode_1_shared != null) {
                isObjectNode_1 = isObjectNode_1_shared;
            } else {
                isObjectNode_1 = insert(IsObjectNode.create());
                if (isObjectNode_1 == null) {
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (isObjectNode_1.executeBoolean(arguments0Value)) {
                if (this.isObjectNode == null) {
                    VarHandle.storeStoreFence();
                    this.isObjectNode = isObjectNode_1;
                }
                // Example: an Error object receiver after a primitive moves the state from 0b1 to
                // 0b11.
                state_0 |= 0b10;
                state_0_ = state_0;
                return ErrorPrototypeBuiltins.ErrorPrototypeStackGetNode.getStackObject(arguments0Value, isObjectNode_1);
            }
            // Reached only if neither IsObject result led to a case.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
        }

        @NeverDefault
        public static ErrorPrototypeBuiltins.ErrorPrototypeStackGetNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ErrorPrototypeStackGetNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Node for the stack setter with three cases, tried in this order: a non-object receiver (0b1,
     * setStackNonObject); an object receiver with a value that JSGuards.isString rejects (0b10,
     * setStackNonString); and an object receiver with a TruffleString value (0b100,
     * setStackObject), which needs a setter node.
     */
    @GeneratedBy(ErrorPrototypeBuiltins.ErrorPrototypeStackSetNode.class)
    public static final class ErrorPrototypeStackSetNodeGen extends ErrorPrototypeBuiltins.ErrorPrototypeStackSetNode {

        /**
         * Receiver expression, the first argument.
         */
        @Child private JavaScriptNode arguments0_;
        /**
         * Expression for the value being assigned, the second argument; it is null if fewer than
         * two argument nodes are given.
         */
        @Child private JavaScriptNode arguments1_;
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private IsObjectNode isObjectNode;
        /**
         * Setter for the stack property, created only for the TruffleString case.
         */
        @Child private SetterThatIgnoresPrototypePropertiesNode setStackObject_setterNode_;

        private ErrorPrototypeStackSetNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_, this.arguments1_};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // Both arguments are evaluated, receiver first, before any guard runs, so their side
            // effects happen whichever case is chosen.
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            if (state_0 != 0) {
                // Groups the first two bits, so a state holding only 0b100 skips both checks at
                // once.
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0) {
                        IsObjectNode isObjectNode_ = this.isObjectNode;
                        if (isObjectNode_ != null && !isObjectNode_.executeBoolean(arguments0Value_)) {
                            return setStackNonObject(arguments0Value_, arguments1Value_, isObjectNode_);
                        }
                    }
                    if ((state_0 & 0b10) != 0) {
                        IsObjectNode isObjectNode_1 = this.isObjectNode;
                        // The value guard uses JSGuards.isString, while the third case tests for
                        // TruffleString explicitly.
                        if (isObjectNode_1 != null && isObjectNode_1.executeBoolean(arguments0Value_) && !JSGuards.isString(arguments1Value_)) {
                            return setStackNonString(arguments0Value_, arguments1Value_, isObjectNode_1);
                        }
                    }
                }
                // The pattern match both guards and narrows the value to TruffleString for
                // setStackObject.
                if ((state_0 & 0b100) != 0 && arguments1Value_ instanceof TruffleString arguments1Value__) {
                    IsObjectNode isObjectNode_2 = this.isObjectNode;
                    if (isObjectNode_2 != null) {
                        SetterThatIgnoresPrototypePropertiesNode setterNode__ = this.setStackObject_setterNode_;
                        // The setter must be published as well as the receiver being an object.
                        if (setterNode__ != null && isObjectNode_2.executeBoolean(arguments0Value_)) {
                            return setStackObject(arguments0Value_, arguments1Value__, isObjectNode_2, setterNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Passes both evaluated values, so specialization does not re-evaluate the argument
            // children.
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        /**
         * Checks the three cases in the same order as execute, each creating or reusing the shared
         * IsObjectNode and setting its own bit when taken.
         */
        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            IsObjectNode isObjectNode__shared = this.isObjectNode;
            IsObjectNode isObjectNode_;
            if (isObjectNode__shared != null) {
                isObjectNode_ = isObjectNode__shared;
            } else {
                isObjectNode_ = insert(IsObjectNode.create());
                if (isObjectNode_ == null) {
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (!isObjectNode_.executeBoolean(arguments0Value)) {
                if (this.isObjectNode == null) {
                    VarHandle.storeStoreFence();
                    this.isObjectNode = isObjectNode_;
                }
                state_0 |= 0b1;
                state_0_ = state_0;
                return setStackNonObject(arguments0Value, arguments1Value, isObjectNode_);
            }
            IsObjectNode isObjectNode_1_shared = this.isObjectNode;
            IsObjectNode isObjectNode_1;
            if (isObjectNode_1_shared != null) {
                isObjectNode_1 = isObjectNode_1_shared;
            } else {
                isObjectNode_1 = insert(IsObjectNode.create());
                if (isObjectNode_1 == null) {
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // Example: an object receiver with the number 42 as value takes this branch and sets
            // bit 0b10.
            if (isObjectNode_1.executeBoolean(arguments0Value) && !JSGuards.isString(arguments1Value)) {
                if (this.isObjectNode == null) {
                    VarHandle.storeStoreFence();
                    this.isObjectNode = isObjectNode_1;
                }
                state_0 |= 0b10;
                state_0_ = state_0;
                return setStackNonString(arguments0Value, arguments1Value, isObjectNode_1);
            }
            // Reached for an object receiver whose value JSGuards.isString accepts; only a
            // TruffleString value is handled here, and any other value falls through to the
            // exception.
            if (arguments1Value instanceof TruffleString arguments1Value_) {
                IsObjectNode isObjectNode_2_shared = this.isObjectNode;
                IsObjectNode isObjectNode_2;
                if (isObjectNode_2_shared != null) {
                    isObjectNode_2 = isObjectNode_2_shared;
                } else {
                    isObjectNode_2 = insert(IsObjectNode.create());
                    if (isObjectNode_2 == null) {
                        throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isObjectNode_2.executeBoolean(arguments0Value)) {
                    if (this.isObjectNode == null) {
                        VarHandle.storeStoreFence();
                        this.isObjectNode = isObjectNode_2;
                    }
                    // The setter is keyed by JSError.STACK_NAME.
                    SetterThatIgnoresPrototypePropertiesNode setterNode__ = insert(SetterThatIgnoresPrototypePropertiesNode.create(JSError.STACK_NAME));
                    Objects.requireNonNull(setterNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    VarHandle.storeStoreFence();
                    this.setStackObject_setterNode_ = setterNode__;
                    // Example: a state of 0b10 becomes 0b110 after the first string assignment to
                    // an object's stack.
                    state_0 |= 0b100;
                    state_0_ = state_0;
                    return setStackObject(arguments0Value, arguments1Value_, isObjectNode_2, setterNode__);
                }
            }
            // Reports both argument children and both values.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
        }

        @NeverDefault
        public static ErrorPrototypeBuiltins.ErrorPrototypeStackSetNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ErrorPrototypeStackSetNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Node for the message accessor on foreign errors. It has one unguarded case that calls
     * getMessage with a dispatched InteropLibrary, an ImportValueNode and an inlined branch
     * profile.
     */
    @GeneratedBy(ErrorPrototypeBuiltins.ForeignErrorPrototypeMessageNode.class)
    public static final class ForeignErrorPrototypeMessageNodeGen extends ErrorPrototypeBuiltins.ForeignErrorPrototypeMessageNode {

        @Child private JavaScriptNode arguments0_;
        /**
         * Bit 0b1 marks the single case as specialized; bit 0b10 belongs to the inlined branch
         * profile. UnsafeAccessedField is needed because that profile writes the field through the
         * StateField updater.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private InteropLibrary interop_;
        @Child private ImportValueNode importNode_;
        /**
         * Gives the inlined profile field-level access to state_0_.
         */
        private static final InlineSupport.StateField STATE_0_ForeignErrorPrototypeMessageNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile uses one state bit at offset 1, i.e. mask 0b10, so it never collides with
         * the 0b1 specialization bit.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_ForeignErrorPrototypeMessageNode_UPDATER.subUpdater(1, 1)));

        private ForeignErrorPrototypeMessageNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // Tests only bit 0b1 rather than the whole state, because the profile bit lives in the
            // same int.
            if ((state_0 & 0b1) != 0) {
                InteropLibrary interop__ = this.interop_;
                if (interop__ != null) {
                    ImportValueNode importNode__ = this.importNode_;
                    if (importNode__ != null) {
                        return getMessage(arguments0Value_, interop__, importNode__, INLINED_ERROR_BRANCH_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value) {
            int state_0 = state_0_;
            // Dispatched library with a limit of 5, so it adapts to the receivers it meets instead
            // of being bound to the first one.
            InteropLibrary interop__ = insert(INTEROP_LIBRARY_.createDispatched(5));
            Objects.requireNonNull(interop__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.interop_ = interop__;
            ImportValueNode importNode__ = insert(ImportValueNode.create());
            Objects.requireNonNull(importNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.importNode_ = importNode__;
            // Sets bit 0b1 on the value read at the start, so any profile bit present at that read
            // is kept.
            state_0 |= 0b1;
            state_0_ = state_0;
            return getMessage(arguments0Value, interop__, importNode__, INLINED_ERROR_BRANCH_);
        }

        @NeverDefault
        public static ErrorPrototypeBuiltins.ForeignErrorPrototypeMessageNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ForeignErrorPrototypeMessageNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Node for the name accessor on foreign errors, with two cases. Bit 0b1 holds a linked list of
     * up to five per-receiver InteropLibrary caches. Bit 0b10 replaces that list with an uncached
     * library once a receiver is seen that none of five cached entries accepts.
     */
    @GeneratedBy(ErrorPrototypeBuiltins.ForeignErrorPrototypeNameNode.class)
    public static final class ForeignErrorPrototypeNameNodeGen extends ErrorPrototypeBuiltins.ForeignErrorPrototypeNameNode {

        @Child private JavaScriptNode arguments0_;
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the per-receiver cache list, newest entry first; it is read and swapped through
         * GET_NAME0_CACHE_UPDATER so that concurrent additions do not lose entries.
         */
        @Child @InlineSupport.UnsafeAccessedField private GetName0Data getName0_cache;
        /**
         * Dispatched library used as getName's third argument in the uncached case.
         */
        @Child private InteropLibrary getName1_interopMeta_;
        /**
         * Value importer used in the uncached case.
         */
        @Child private ImportValueNode getName1_importNode_;
        /**
         * Gives volatile reads and compare-and-set on getName0_cache, which executeAndSpecialize
         * uses to publish new list heads.
         */
        static final InlineSupport.ReferenceField<GetName0Data> GET_NAME0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getName0_cache", GetName0Data.class);

        private ForeignErrorPrototypeNameNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_};
        }

        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0) {
                    // The list never grows past five entries, which lets ExplodeLoop unroll this
                    // walk in compiled code; the first entry whose library accepts the receiver
                    // wins.
                    for (GetName0Data s0_ = this.getName0_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.interop_.accepts(arguments0Value_)) {
                            return getName(arguments0Value_, s0_.interop_, s0_.interopMeta_, s0_.importNode_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0) {
                    InteropLibrary interopMeta__ = this.getName1_interopMeta_;
                    if (interopMeta__ != null) {
                        ImportValueNode importNode__ = this.getName1_importNode_;
                        if (importNode__ != null) {
                            // Calls through a boundary, because the uncached library lookup must
                            // stay out of compiled code.
                            return getName1Boundary(state_0, arguments0Value_, interopMeta__, importNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_);
        }

        /**
         * Looks up the uncached library for the receiver and calls getName with it. Registering
         * this node as the encapsulating node lets uncached calls attribute their location here,
         * and the finally block restores the previous node even if getName throws. The state_0
         * parameter is not read.
         */
        @CompilerDirectives.TruffleBoundary
        private Object getName1Boundary(int state_0, Object arguments0Value_, InteropLibrary interopMeta__, ImportValueNode importNode__) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                InteropLibrary interop__ = INTEROP_LIBRARY_.getUncached(arguments0Value_);
                return getName(arguments0Value_, interop__, interopMeta__, importNode__);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        private Object executeAndSpecialize(Object arguments0Value) {
            int state_0 = state_0_;
            // The cached list is tried only while the uncached case is off; once bit 0b10 is set,
            // every new receiver goes straight to the uncached path.
            if ((state_0 & 0b10) == 0) {
                // cached variant, up to 5 receivers; retried if another thread changed the cache
                while (true) {
                    // Each pass re-reads the head, so a retry after a failed compare-and-set
                    // starts from the current list.
                    int count0_ = 0;
                    GetName0Data s0_ = GET_NAME0_CACHE_UPDATER.getVolatile(this);
                    GetName0Data s0_original = s0_;
                    // Walks to the first accepting entry, counting the entries that reject.
                    // Example: three entries, none accepting, leave count0_ at 3 and s0_ null, so
                    // a fourth entry is added.
                    for (; s0_ != null && !s0_.interop_.accepts(arguments0Value); s0_ = s0_.next_) {
                        count0_++;
                    }
                    // With five entries and none accepting, count0_ is 5, so no entry is added and
                    // the loop breaks to the uncached case.
                    if (s0_ == null && count0_ < 5) {
                        // The new entry points at the old head and becomes the new head, so a
                        // concurrent walk sees either the old list or the complete new one.
                        s0_ = insert(new GetName0Data(s0_original));
                        // This library is created for this specific receiver, so later calls match
                        // the entry through accepts.
                        InteropLibrary interop__ = s0_.insert(INTEROP_LIBRARY_.create(arguments0Value));
                        Objects.requireNonNull(interop__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                        s0_.interop_ = interop__;
                        InteropLibrary interopMeta__ = s0_.insert(INTEROP_LIBRARY_.createDispatched(5));
                        Objects.requireNonNull(interopMeta__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                        s0_.interopMeta_ = interopMeta__;
                        ImportValueNode importNode__ = s0_.insert(ImportValueNode.create());
                        Objects.requireNonNull(importNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                        s0_.importNode_ = importNode__;
                        // Fails if another thread changed the head since the volatile read; the
                        // built entry is then discarded and the search restarts, because the other
                        // thread may have added an entry that already accepts this receiver.
                        if (!GET_NAME0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        state_0 |= 0b1;
                        state_0_ = state_0;
                    }
                    // s0_ is non-null either because an existing entry accepted the receiver or
                    // because a new entry was just published.
                    if (s0_ != null) {
                        int state_0_previous = state_0;
                        state_0 |= 0b1;
                        // Writes the state only if the bit actually changes, avoiding a redundant
                        // write when the cache was already active.
                        if (state_0_previous != state_0) {
                            state_0_ = state_0;
                        }
                        return getName(arguments0Value, s0_.interop_, s0_.interopMeta_, s0_.importNode_);
                    }
                    // Breaks out only when the list is full and no entry accepts the receiver.
                    break;
                }
            }
            // uncached variant replaces the cached one
            InteropLibrary interop__ = null;
            // Makes this node the encapsulating node while the uncached library is looked up and
            // used, and restores the previous one in finally.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                interop__ = INTEROP_LIBRARY_.getUncached(arguments0Value);
                InteropLibrary interopMeta__ = insert(INTEROP_LIBRARY_.createDispatched(5));
                Objects.requireNonNull(interopMeta__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.getName1_interopMeta_ = interopMeta__;
                ImportValueNode importNode__ = insert(ImportValueNode.create());
                Objects.requireNonNull(importNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.getName1_importNode_ = importNode__;
                // Drops the cached list and clears bit 0b1, so execute no longer walks it.
                // Example: a state of 0b1 becomes 0b10, and from then on every call goes through
                // getName1Boundary.
                this.getName0_cache = null;
                state_0 &= ~0b1;
                state_0 |= 0b10;
                state_0_ = state_0;
                return getName(arguments0Value, interop__, interopMeta__, importNode__);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @NeverDefault
        public static ErrorPrototypeBuiltins.ForeignErrorPrototypeNameNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ForeignErrorPrototypeNameNodeGen(context, builtin, arguments);
        }

        @GeneratedBy(ErrorPrototypeBuiltins.ForeignErrorPrototypeNameNode.class)
        @DenyReplace
        private static final class GetName0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child GetName0Data next_;
            @Child InteropLibrary interop_;
            @Child InteropLibrary interopMeta_;
            @Child ImportValueNode importNode_;

            /**
             * Only the link is set here; the three helper children are filled in by
             * executeAndSpecialize before the entry is published.
             */
            GetName0Data(GetName0Data next_) {
                this.next_ = next_;
            }

        }
    }

    /**
     * Node for the stack accessor on foreign errors. It has one unguarded case that calls getStack
     * with two dispatched InteropLibrary instances and a FromJavaStringNode, all created on the
     * first call.
     */
    @GeneratedBy(ErrorPrototypeBuiltins.ForeignErrorPrototypeStackNode.class)
    public static final class ForeignErrorPrototypeStackNodeGen extends ErrorPrototypeBuiltins.ForeignErrorPrototypeStackNode {

        @Child private JavaScriptNode arguments0_;
        /**
         * Only bit 0b1 is used; it marks the three helpers as created.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private InteropLibrary interop_;
        @Child private InteropLibrary interopStr_;
        @Child private TruffleString.FromJavaStringNode fromJavaStringNode_;

        private ForeignErrorPrototypeStackNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // Because only one bit exists, a non-zero state is the same as bit 0b1 being set.
            if (state_0 != 0) {
                InteropLibrary interop__ = this.interop_;
                if (interop__ != null) {
                    InteropLibrary interopStr__ = this.interopStr_;
                    if (interopStr__ != null) {
                        TruffleString.FromJavaStringNode fromJavaStringNode__ = this.fromJavaStringNode_;
                        if (fromJavaStringNode__ != null) {
                            // Runs only when all three helpers are published; a state set before
                            // its fields become visible falls through to specialization.
                            return getStack(arguments0Value_, interop__, interopStr__, fromJavaStringNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value) {
            int state_0 = state_0_;
            // Two separate dispatched libraries with limit 5 are kept, so each can adapt to its
            // own kind of value independently.
            InteropLibrary interop__ = insert(INTEROP_LIBRARY_.createDispatched(5));
            Objects.requireNonNull(interop__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.interop_ = interop__;
            InteropLibrary interopStr__ = insert(INTEROP_LIBRARY_.createDispatched(5));
            Objects.requireNonNull(interopStr__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.interopStr_ = interopStr__;
            TruffleString.FromJavaStringNode fromJavaStringNode__ = insert(TruffleString.FromJavaStringNode.create());
            Objects.requireNonNull(fromJavaStringNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.fromJavaStringNode_ = fromJavaStringNode__;
            // Example: the first call moves the state from 0 to 0b1, and later calls take the
            // cached path in execute.
            state_0 |= 0b1;
            state_0_ = state_0;
            return getStack(arguments0Value, interop__, interopStr__, fromJavaStringNode__);
        }

        @NeverDefault
        public static ErrorPrototypeBuiltins.ForeignErrorPrototypeStackNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ForeignErrorPrototypeStackNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Node for the cause accessor on foreign errors. It follows the message node's layout: one
     * unguarded case that calls getCause with a dispatched InteropLibrary, an ImportValueNode and
     * an inlined branch profile.
     */
    @GeneratedBy(ErrorPrototypeBuiltins.ForeignErrorPrototypeCauseNode.class)
    public static final class ForeignErrorPrototypeCauseNodeGen extends ErrorPrototypeBuiltins.ForeignErrorPrototypeCauseNode {

        @Child private JavaScriptNode arguments0_;
        /**
         * Bit 0b1 marks the case as specialized and bit 0b10 is the inlined branch profile's,
         * written through the StateField updater.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private InteropLibrary interop_;
        @Child private ImportValueNode importNode_;
        private static final InlineSupport.StateField STATE_0_ForeignErrorPrototypeCauseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Like the message node's profile, it occupies the single bit at offset 1 of state_0_.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_ForeignErrorPrototypeCauseNode_UPDATER.subUpdater(1, 1)));

        private ForeignErrorPrototypeCauseNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // Checks only the specialization bit, since the profile bit shares the int.
            if ((state_0 & 0b1) != 0) {
                InteropLibrary interop__ = this.interop_;
                if (interop__ != null) {
                    ImportValueNode importNode__ = this.importNode_;
                    if (importNode__ != null) {
                        return getCause(arguments0Value_, interop__, importNode__, INLINED_ERROR_BRANCH_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value) {
            int state_0 = state_0_;
            InteropLibrary interop__ = insert(INTEROP_LIBRARY_.createDispatched(5));
            Objects.requireNonNull(interop__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.interop_ = interop__;
            ImportValueNode importNode__ = insert(ImportValueNode.create());
            Objects.requireNonNull(importNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.importNode_ = importNode__;
            // ORs into the state read at the start, so any profile bit present at that read is
            // kept.
            state_0 |= 0b1;
            state_0_ = state_0;
            return getCause(arguments0Value, interop__, importNode__, INLINED_ERROR_BRANCH_);
        }

        @NeverDefault
        public static ErrorPrototypeBuiltins.ForeignErrorPrototypeCauseNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ForeignErrorPrototypeCauseNodeGen(context, builtin, arguments);
        }

    }
}
