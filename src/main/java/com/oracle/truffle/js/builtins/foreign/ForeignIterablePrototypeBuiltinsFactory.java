/*
 * Evaluates the builtin's single argument and hands it to the inherited iterator method, together
 * with a dispatched InteropLibrary and an inlined error branch profile. The int field state_0_ is
 * shared: bit 0 marks that the library has been created, and bit 1 belongs to the branch profile.
 * On the first call, execute finds bit 0 clear, invalidates compiled code and calls
 * executeAndSpecialize. That method creates and publishes the library, sets bit 0, and then calls
 * iterator. Every later call takes the fast path in execute.
 */
package com.oracle.truffle.js.builtins.foreign;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ForeignIterablePrototypeBuiltins.class)
public final class ForeignIterablePrototypeBuiltinsFactory {

    /**
     * Resolved once and shared by every node instance; executeAndSpecialize uses it to build the
     * per-node dispatched library.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(ForeignIterablePrototypeBuiltins.IteratorNode.class)
    public static final class IteratorNodeGen extends ForeignIterablePrototypeBuiltins.IteratorNode {

        /**
         * Reaches state_0_ by its field name, so renaming that field breaks this lookup when the
         * class is initialized.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile gets one bit at offset 1 of state_0_, which leaves bit 0 free for the
         * specialization flag.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(1, 1)));
        @Node.Child private JavaScriptNode argument;

        /**
         * Compiled code treats this as a constant, which is why execute invalidates compiled code
         * before any bit is changed.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private InteropLibrary interop;

        private IteratorNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // Only the first argument node is kept; any further entries in the array are ignored.
            this.argument = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // A fresh one-element array is built on each call.
            return new JavaScriptNode[]{argument};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object argumentValue_ = this.argument.execute(frameValue);
            // The fast path needs both the active bit and a non-null library, so a racing reader
            // that sees the bit before the field still falls back to specializing.
            if ((state_0 & 0b1) != 0 /* is-active iterator(Object, InteropLibrary, InlinedBranchProfile) */) {
                InteropLibrary interopLibrary__ = this.interop;
                if (interopLibrary__ != null) {
                    return iterator(argumentValue_, interopLibrary__, INLINED_ERROR_BRANCH);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The argument value is passed along, so the argument is not evaluated a second time.
            return executeAndSpecialize(argumentValue_);
        }

        private JSDynamicObject executeAndSpecialize(Object argumentValue) {
            int state_0 = state_0_;
            // The dispatched library caches at most 5 receiver-specific variants; insert adopts it
            // as a child of this node.
            InteropLibrary interopLibrary__ = this.insert(INTEROP_LIBRARY.createDispatched(5));
            Objects.requireNonNull(interopLibrary__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // The fence orders the library's initialization before its publication, so a thread
            // that reads the field sees a fully built node.
            VarHandle.storeStoreFence();
            this.interop = interopLibrary__;
            state_0 = state_0_ = state_0 | 0b1 /* add-active iterator(Object, InteropLibrary, InlinedBranchProfile) */;
            return iterator(argumentValue, interopLibrary__, INLINED_ERROR_BRANCH);
        }

        @NeverDefault
        public static ForeignIterablePrototypeBuiltins.IteratorNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorNodeGen(context, builtin, arguments);
        }

    }
}
