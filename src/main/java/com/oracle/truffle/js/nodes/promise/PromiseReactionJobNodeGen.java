/*
 * Runs the inherited doExecute on a reaction record and an argument, supplying two property-write
 * nodes that are created on first use. execute requires a nonzero state and both nodes to be
 * present. Otherwise it leaves compiled code, and executeAndSpecialize inserts fresh write nodes,
 * publishes them, sets the state and makes the call. A shared Uncached instance runs the same
 * method behind a boundary, with uncached write nodes in place of the children.
 */
package com.oracle.truffle.js.nodes.promise;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.objects.PromiseReactionRecord;

import java.lang.invoke.VarHandle;
import java.util.Objects;

//@formatter:off
@GeneratedBy(PromiseReactionJobNode.class)
public final class PromiseReactionJobNodeGen extends PromiseReactionJobNode {

    /**
     * Two separate write nodes, so each keeps its own cache.
     */
    @Node.Child private DynamicObject.PutNode setReaction_;
    @Node.Child private DynamicObject.PutNode setArgument_;
    /**
     * Only bit 0 is ever set, so any nonzero value means the write nodes were created. No profiles
     * share this field.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;

    static {
        UNCACHED = new Uncached();
    }

    private PromiseReactionJobNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public JSFunctionObject execute(PromiseReactionRecord arg0, Object arg1) {
        int state_0 = this.state_0_;
        // Example: on the first call the state is 0, so control goes to specialization. Afterwards
        // the state is 1 and both fields are non-null, so doExecute runs directly.
        if (state_0 != 0) {
            DynamicObject.PutNode setReaction__ = this.setReaction_;
            if (setReaction__ != null) {
                DynamicObject.PutNode setArgument__ = this.setArgument_;
                if (setArgument__ != null) {
                    return doExecute(arg0, arg1, setReaction__, setArgument__);
                }
            }
        }
        // The write nodes and the state are constants in compiled code, so that code is
        // invalidated before they change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0, arg1);
    }

    private JSFunctionObject executeAndSpecialize(PromiseReactionRecord arg0, Object arg1) {
        int state_0 = this.state_0_;
        // insert adopts the new node as a child of this one.
        DynamicObject.PutNode setReaction__ = this.insert(DynamicObject.PutNode.create());
        Objects.requireNonNull(setReaction__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // Fences order each node's construction before its publication in the field, so other
        // threads never see a half-built child.
        VarHandle.storeStoreFence();
        this.setReaction_ = setReaction__;
        DynamicObject.PutNode setArgument__ = this.insert(DynamicObject.PutNode.create());
        Objects.requireNonNull(setArgument__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        VarHandle.storeStoreFence();
        this.setArgument_ = setArgument__;
        // Set last, after both nodes are stored.
        this.state_0_ = state_0 = state_0 | 0b1;
        return doExecute(arg0, arg1, setReaction__, setArgument__);
    }

    @NeverDefault
    public static PromiseReactionJobNode create() {
        return new PromiseReactionJobNodeGen();
    }

    @NeverDefault
    public static PromiseReactionJobNode getUncached() {
        // The shared instance takes no part in any node tree.
        return UNCACHED;
    }

    private static final Uncached UNCACHED;

    @GeneratedBy(PromiseReactionJobNode.class)
    @DenyReplace
    private static final class Uncached extends PromiseReactionJobNode implements UnadoptableNode {

        private Uncached() {
        }

        @Override
        @CompilerDirectives.TruffleBoundary
        public JSFunctionObject execute(PromiseReactionRecord arg0, Object arg1) {
            // Both arguments are the same uncached write node, which serves any object without
            // caching. TruffleBoundary keeps this call out of partial evaluation.
            return doExecute(arg0, arg1, DynamicObject.PutNode.getUncached(), DynamicObject.PutNode.getUncached());
        }

    }
}
//@formatter:on
