/*
 * Evaluates its operand expression and gets an iterator record for the resulting value through a
 * GetIteratorNode that is inlined into this node's own fields. All six bits of the state and all
 * five child fields belong to that nested node; this class has no specialization state of its own.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;

import java.lang.invoke.MethodHandles;

@GeneratedBy(GetIteratorUnaryNode.class)
public final class GetIteratorUnaryNodeGen extends GetIteratorUnaryNode {

    private static final InlineSupport.StateField STATE_0_GetIteratorUnaryNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * subUpdater(0, 6) hands the nested node host mask 0b111111, starting at bit 0 because this
     * class keeps no flags of its own. The five references follow the order
     * GetIteratorNodeGen.inline reads them, from GetMethodNode to InteropLibrary.
     */
    private static final GetIteratorNode INLINED_GET_ITERATOR_NODE_ = GetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(
                    GetIteratorNode.class,
                    GetIteratorUnaryNodeGen.STATE_0_GetIteratorUnaryNode_UPDATER.subUpdater(0, 6),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field1_", GetMethodNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field2_", IsCallableNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field3_", JSFunctionCallNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field4_", PropertyGetNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field5_", InteropLibrary.class)));

    /**
     * Written only through the updater above; compiled code folds it as a constant.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child @InlineSupport.UnsafeAccessedField private GetMethodNode getIteratorNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private IsCallableNode getIteratorNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode getIteratorNode__field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private PropertyGetNode getIteratorNode__field4_;
    @Node.Child @InlineSupport.UnsafeAccessedField private InteropLibrary getIteratorNode__field5_;

    private GetIteratorUnaryNodeGen(JavaScriptNode objectNode) {
        super(objectNode);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public IteratorRecord execute(VirtualFrame frameValue) {
        // The operand is evaluated first, so any exception it throws propagates before the
        // iterator lookup starts.
        Object objectNodeValue_ = this.objectNode.execute(frameValue);
        return doGetIterator(objectNodeValue_, INLINED_GET_ITERATOR_NODE_);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public void executeVoid(VirtualFrame frameValue) {
        // Performs the full lookup and discards the record, so the method fetch and the call to
        // that method still run.
        execute(frameValue);
        return;
    }

    @NeverDefault
    public static GetIteratorUnaryNode create(JavaScriptNode objectNode) {
        return new GetIteratorUnaryNodeGen(objectNode);
    }
}
