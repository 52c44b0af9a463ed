/*
 * Builds an iterator record directly from a value by reading its next method through a shared
 * PropertyGetNode. It has three specializations: JS objects, foreign objects (which also use an
 * InteropLibrary) and an unsupported fallback. The same logic exists in three forms. The cached
 * node keeps state in its own fields. The Inlined form keeps state in fields of a host node passed
 * as the node argument, described by an InlineTarget. The Uncached singleton keeps no state and
 * dispatches on every call. In the two stateful forms, execute tries active specializations and
 * otherwise deoptimizes into executeAndSpecialize. That method creates the shared child, sets a
 * state bit and delegates.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GetIteratorDirectNode.class)
public final class GetIteratorDirectNodeGen extends GetIteratorDirectNode {

    /**
     * Resolved once and reused to create the dispatched library for foreign values and the
     * uncached library in the Uncached form.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Shared stateless instance returned by getUncached.
     */
    private static final GetIteratorDirectNodeGen.Uncached UNCACHED = new GetIteratorDirectNodeGen.Uncached();

    /**
     * Bit 0 means the JSObject case is active, bit 1 the foreign case and bit 2 the unsupported
     * case. Zero means no call has specialized yet. Bits are only ever added.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * One lookup node shared by the JSObject and foreign specializations; whichever specializes
     * first creates it, and the other reuses it.
     */
    @Child private PropertyGetNode getNextMethodNode;
    /**
     * Set only when the foreign specialization activates; it stays null for nodes that have only
     * seen JS objects.
     */
    @Child private InteropLibrary get1_interop_;

    private GetIteratorDirectNodeGen() {
    }

    /**
     * Keeps the fallback from claiming values that a not-yet-active specialization would accept.
     * For example, with state 0b100 and a JSObject argument, bit 0 is clear, so this returns false
     * and the call goes to executeAndSpecialize, which activates the JSObject case.
     */
    private boolean fallbackGuard(int state, Node node, Object value) {
        if ((state & 0b1) == 0 /* is-not-active get(JSObject, PropertyGetNode) */ && value instanceof JSObject) {
            return false;
        }
        if ((state & 0b10) == 0 /* is-not-active get(Object, PropertyGetNode, InteropLibrary) */ && JSGuards.isForeignObject(value)) {
            return false;
        }
        return true;
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public IteratorRecord execute(Node node, Object value) {
        int state = state_0_;
        // A zero state skips every check and goes straight to specialization.
        if (state != 0 /* is-not-reached */) {
            if ((state & 0b1) != 0 /* is-active get(JSObject, PropertyGetNode) */ && value instanceof JSObject) {
                JSObject valueCast0 = (JSObject) value;
                PropertyGetNode getNextMethodNode__shared = getNextMethodNode;
                if (getNextMethodNode__shared != null) {
                    return get(valueCast0, getNextMethodNode__shared);
                }
            }
            // One combined test for bits 1 and 2 avoids two separate checks when only the JSObject
            // case is active.
            if ((state & 0b110) != 0 /* is-active get(Object, PropertyGetNode, InteropLibrary) || unsupported */) {
                if ((state & 0b10) != 0 /* is-active get(Object, PropertyGetNode, InteropLibrary) */) {
                    PropertyGetNode getNextMethodNode__shared = getNextMethodNode;
                    if (getNextMethodNode__shared != null) {
                        InteropLibrary get1_interop__ = this.get1_interop_;
                        // The library must also be present, because bit 1 is set only after it is
                        // stored; otherwise this could run before that store was made.
                        if (get1_interop__ != null && JSGuards.isForeignObject(value)) {
                            return get(value, getNextMethodNode__shared, get1_interop__);
                        }
                    }
                }
                // Reached only when no active specialization matched, and only if the value is not
                // something an inactive specialization would handle.
                if ((state & 0b100) != 0 /* is-active unsupported */ && fallbackGuard(state, node, value)) {
                    return unsupported(value);
                }
            }
        }
        // Every state change below happens in the interpreter after compiled code is invalidated,
        // since state_0_ is compilation-final.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(node, value);
    }

    private IteratorRecord executeAndSpecialize(Node node, Object value) {
        int state = state_0_;
        // Checks run in a fixed order: JSObject first, then foreign objects, then the fallback.
        // This is the same order the Uncached form uses.
        if (value instanceof JSObject) {
            JSObject valueCast0 = (JSObject) value;
            PropertyGetNode getNextMethodNode__shared = getNextMethodNode;
            PropertyGetNode nextMethodNodeThreadLocal0;
            // If the other specialization already created the lookup node, it is reused rather
            // than replaced, so both cases read next through the same child.
            if (getNextMethodNode__shared != null) {
                nextMethodNodeThreadLocal0 = getNextMethodNode__shared;
            } else {
                nextMethodNodeThreadLocal0 = insert(createGetNextNode());
                // A null node would look the same as the uninitialized field, so it is rejected
                // instead of stored.
                if (nextMethodNodeThreadLocal0 == null) {
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // The field is written only while still null, and the fence orders the child's setup
            // before the reference becomes visible.
            if (getNextMethodNode == null) {
                VarHandle.storeStoreFence();
                this.getNextMethodNode = nextMethodNodeThreadLocal0;
            }
            state |= 0b1 /* add-active get(JSObject, PropertyGetNode) */;
            state_0_ = state;
            return get(valueCast0, nextMethodNodeThreadLocal0);
        } else if (JSGuards.isForeignObject(value)) {
            PropertyGetNode getNextMethodNode__shared = getNextMethodNode;
            PropertyGetNode nextMethodNodeThreadLocal0;
            if (getNextMethodNode__shared != null) {
                nextMethodNodeThreadLocal0 = getNextMethodNode__shared;
            } else {
                nextMethodNodeThreadLocal0 = insert(createGetNextNode());
                if (nextMethodNodeThreadLocal0 == null) {
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (getNextMethodNode == null) {
                VarHandle.storeStoreFence();
                this.getNextMethodNode = nextMethodNodeThreadLocal0;
            }
            // Dispatched InteropLibrary with a limit of 5 cached receiver types, adopted as a
            // child and used for the foreign value's member access.
            InteropLibrary interop__ = insert(INTEROP_LIBRARY_.createDispatched(5));
            Objects.requireNonNull(interop__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Orders the library's creation before its publication, because the fast path reads
            // get1_interop_ only after seeing bit 1.
            VarHandle.storeStoreFence();
            get1_interop_ = interop__;
            state |= 0b10 /* add-active get(Object, PropertyGetNode, InteropLibrary) */;
            state_0_ = state;
            return get(value, nextMethodNodeThreadLocal0, interop__);
        }
        // Values that match neither check set bit 2 and go to unsupported, and that is also what
        // later calls will do for such values.
        state |= 0b100 /* add-active unsupported */;
        state_0_ = state;
        return unsupported(value);
    }

    @NeverDefault
    public static GetIteratorDirectNode create() {
        return new GetIteratorDirectNodeGen();
    }

    @NeverDefault
    public static GetIteratorDirectNode getUncached() {
        return GetIteratorDirectNodeGen.UNCACHED;
    }

    @NeverDefault
    public static GetIteratorDirectNode inline(@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = PropertyGetNode.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = InteropLibrary.class, value = InlineSupport.ReferenceField.class) InlineSupport.InlineTarget target) {
        return new GetIteratorDirectNodeGen.Inlined(target);
    }

    @GeneratedBy(GetIteratorDirectNode.class)
    @DenyReplace
    private static final class Inlined extends GetIteratorDirectNode implements UnadoptableNode {
        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<PropertyGetNode> getNextMethodNode;
        private final InlineSupport.ReferenceField<InteropLibrary> get1_interop_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(GetIteratorDirectNode.class);
            // Takes the first 3 bits of the host's state range, the same bit layout the cached
            // form uses in state_0_.
            this.state_0_ = target.getState(0, 3);
            this.getNextMethodNode = target.getReference(1, PropertyGetNode.class);
            this.get1_interop_ = target.getReference(2, InteropLibrary.class);
        }

        private boolean fallbackGuard(int state, Node node, Object value) {
            if ((state & 0b1) == 0 /* is-not-active get(JSObject, PropertyGetNode) */ && value instanceof JSObject) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not-active get(Object, PropertyGetNode, InteropLibrary) */ && JSGuards.isForeignObject(value)) {
                return false;
            }
            return true;
        }

        @Override
        public IteratorRecord execute(Node node, Object value) {
            // State is read from the host node, so the node argument must be the host this target
            // was built for.
            int state = state_0_.get(node);
            if (state != 0 /* is-not-reached */) {
                if ((state & 0b1) != 0 /* is-active get(JSObject, PropertyGetNode) */ && value instanceof JSObject) {
                    JSObject valueCast0 = (JSObject) value;
                    PropertyGetNode getNextMethodNode__shared = getNextMethodNode.get(node);
                    if (getNextMethodNode__shared != null) {
                        return get(valueCast0, getNextMethodNode__shared);
                    }
                }
                if ((state & 0b110) != 0 /* is-active get(Object, PropertyGetNode, InteropLibrary) || unsupported */) {
                    if ((state & 0b10) != 0 /* is-active get(Object, PropertyGetNode, InteropLibrary) */) {
                        PropertyGetNode getNextMethodNode__shared = getNextMethodNode.get(node);
                        if (getNextMethodNode__shared != null) {
                            InteropLibrary get1_interop__ = this.get1_interop_.get(node);
                            if (get1_interop__ != null && JSGuards.isForeignObject(value)) {
                                return get(value, getNextMethodNode__shared, get1_interop__);
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active unsupported */ && fallbackGuard(state, node, value)) {
                        return unsupported(value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        private IteratorRecord executeAndSpecialize(Node node, Object value) {
            int state = state_0_.get(node);
            if (value instanceof JSObject) {
                JSObject valueCast0 = (JSObject) value;
                PropertyGetNode getNextMethodNode__shared = getNextMethodNode.get(node);
                PropertyGetNode nextMethodNodeThreadLocal0;
                if (getNextMethodNode__shared != null) {
                    nextMethodNodeThreadLocal0 = getNextMethodNode__shared;
                } else {
                    // Children are inserted into the host node, which owns them, because this
                    // unadoptable instance cannot be a parent.
                    nextMethodNodeThreadLocal0 = node.insert(createGetNextNode());
                    if (nextMethodNodeThreadLocal0 == null) {
                        throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Same publish-once rule as the cached form, but checked against the host's field.
                if (getNextMethodNode.get(node) == null) {
                    VarHandle.storeStoreFence();
                    getNextMethodNode.set(node, nextMethodNodeThreadLocal0);
                }
                state |= 0b1 /* add-active get(JSObject, PropertyGetNode) */;
                this.state_0_.set(node, state);
                return get(valueCast0, nextMethodNodeThreadLocal0);
            } else if (JSGuards.isForeignObject(value)) {
                PropertyGetNode getNextMethodNode__shared = getNextMethodNode.get(node);
                PropertyGetNode nextMethodNodeThreadLocal0;
                if (getNextMethodNode__shared != null) {
                    nextMethodNodeThreadLocal0 = getNextMethodNode__shared;
                } else {
                    nextMethodNodeThreadLocal0 = node.insert(createGetNextNode());
                    if (nextMethodNodeThreadLocal0 == null) {
                        throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getNextMethodNode.get(node) == null) {
                    VarHandle.storeStoreFence();
                    getNextMethodNode.set(node, nextMethodNodeThreadLocal0);
                }
                // As in the cached form, a dispatch limit of 5, but adopted by the host node.
                InteropLibrary interop__ = node.insert(INTEROP_LIBRARY_.createDispatched(5));
                Objects.requireNonNull(interop__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                get1_interop_.set(node, interop__);
                state |= 0b10 /* add-active get(Object, PropertyGetNode, InteropLibrary) */;
                this.state_0_.set(node, state);
                return get(value, nextMethodNodeThreadLocal0, interop__);
            }
            // The fallback bit is merged into the host's state alongside any bits already set.
            state |= 0b100 /* add-active unsupported */;
            this.state_0_.set(node, state);
            return unsupported(value);
        }
    }

    @GeneratedBy(GetIteratorDirectNode.class)
    @DenyReplace
    private static final class Uncached extends GetIteratorDirectNode implements UnadoptableNode {
        /**
         * Behind a TruffleBoundary, so this stateless path is not compiled into callers; no
         * children are created and no state is recorded.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public IteratorRecord execute(Node node, Object value) {
            if (value instanceof JSObject) {
                JSObject valueCast0 = (JSObject) value;
                // Uses PropertyGetNode.getNullNode() instead of a cached lookup node, for both
                // object kinds.
                PropertyGetNode nextMethodNodeThreadLocal0 = PropertyGetNode.getNullNode();
                return get(valueCast0, nextMethodNodeThreadLocal0);
            } else if (JSGuards.isForeignObject(value)) {
                PropertyGetNode nextMethodNodeThreadLocal0 = PropertyGetNode.getNullNode();
                // Uncached library resolved on every call; the dispatch order matches the other
                // forms, so the same value always reaches the same specialization.
                InteropLibrary interop__ = INTEROP_LIBRARY_.getUncached();
                return get(value, nextMethodNodeThreadLocal0, interop__);
            }
            return unsupported(value);
        }
    }
}
