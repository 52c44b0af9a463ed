/*
 * Evaluates one child expression that should yield an argument array and sends it, by the array's
 * length, to a handler for zero, one, two, three, or four or more values, enabling each length
 * case lazily the first time it is seen. The int field state_ is shared: its low five bits record
 * which length cases are enabled, bit 5 holds an inlined branch profile and bits 6 to 10 hold the
 * state of an inlined JSNumberToDoubleNode. execute takes its fast path only through enabled
 * cases; anything else invalidates compiled code and goes to executeAndSpecialize, which creates
 * the JSToNumberNode children the case needs, sets its bit and runs the handler. At most three
 * JSToNumberNode children exist, and they are shared by all cases that use them.
 */
package com.oracle.truffle.js.builtins.math;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNodeGen;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Case bits are only ever added and never cleared, so once a length has been seen its check stays
 * in the fast path for the life of the node.
 */
@GeneratedBy(MaxNode.class)
public final class MaxNodeGen extends MaxNode {

    /**
     * Gives the inlined nodes below access to sub-ranges of the state_ field by reflection, so the
     * string must match the field's declared name.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
    /**
     * Takes one bit of state_ starting at bit 5, just above the five case bits, so recording the
     * profile never disturbs which cases are enabled.
     */
    private static final InlinedBranchProfile INLINED_IS_INT_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(5, 1)));
    /**
     * Takes five bits of state_ starting at bit 6, so this inlined node keeps its own
     * specialization state in bits 6 to 10 of the same int.
     */
    private static final JSNumberToDoubleNode INLINED_NUMBER_TO_DOUBLE = JSNumberToDoubleNodeGen.inline(InlineSupport.InlineTarget.create(JSNumberToDoubleNode.class, STATE_UPDATER.subUpdater(6, 5)));

    /**
     * Compiled code treats this value as a constant, which is why every new case bit must be
     * followed by invalidation. Bits 0 to 4 enable the one, two, three, four-or-more and
     * zero-length cases in that order.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_;
    /**
     * Evaluated on every execute call to produce the value that is checked for being an Object[].
     */
    @Child private JavaScriptNode argument0;
    /**
     * Shared by the one, two, three and four-or-more cases; created on first use and never
     * replaced afterwards.
     */
    @Child private JSToNumberNode toNumber0Node;
    /**
     * Used only by the cases for two or more values.
     */
    @Child private JSToNumberNode toNumber1Node;
    /**
     * Used only by the three and four-or-more cases.
     */
    @Child private JSToNumberNode toNumber2Node;

    private MaxNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        super(context, builtin);
        // Only the first entry of arguments is kept; a null or empty array leaves argument0 null.
        this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
    }

    @Override
    public JavaScriptNode[] getArguments() {
        // Builds a new one-element array on each call, so callers may change it without touching
        // this node's child.
        return new JavaScriptNode[]{argument0};
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public Object execute(VirtualFrame frameValue) {
        // Read once into a local so every check in this call sees the same snapshot even if
        // another thread adds bits meanwhile.
        int state = state_;
        Object argumentsValue = this.argument0.execute(frameValue);
        // The mask 0b11111 covers only the five case bits, so bits 5 and up, owned by the inlined
        // profile and converter, never make this test pass on their own. A value that is not an
        // Object[] skips every case.
        if ((state & 0b11111) != 0 /* is-active do1(Object[], JSToNumberNode) || do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) || do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) || do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) || do0(Object[]) */ && argumentsValue instanceof Object[]) {
            Object[] argumentsArray = (Object[]) argumentsValue;
            // The null test keeps the fast path from using a child that another thread has flagged
            // but not yet published.
            if ((state & 0b1) != 0 /* is-active do1(Object[], JSToNumberNode) */ && toNumber0Node != null) {
                if (argumentsArray.length == 1) {
                    return MinMaxNode.do1(argumentsArray, toNumber0Node);
                }
            }
            if ((state & 0b10) != 0 /* is-active do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) */ && toNumber0Node != null && toNumber1Node != null) {
                if (argumentsArray.length == 2) {
                    return do2(argumentsArray, INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, toNumber0Node, toNumber1Node);
                }
            }
            if ((state & 0b100) != 0 /* is-active do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) */ && toNumber0Node != null && toNumber1Node != null && toNumber2Node != null) {
                if (argumentsArray.length == 3) {
                    return do3(argumentsArray, INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, toNumber0Node, toNumber1Node, toNumber2Node);
                }
            }
            if ((state & 0b1000) != 0 /* is-active do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) */ && toNumber0Node != null && toNumber1Node != null && toNumber2Node != null) {
                // Any length from 4 upward lands here, so a 10-element and a 4-element array share
                // one specialization and the same three children.
                if (argumentsArray.length >= 4) {
                    return do4OrMore(argumentsArray, INLINED_IS_INT_BRANCH, toNumber0Node, toNumber1Node, toNumber2Node, INLINED_NUMBER_TO_DOUBLE);
                }
            }
            // Needs no child node, so only the bit is checked.
            if ((state & 0b10000) != 0 /* is-active do0(Object[]) */) {
                if (argumentsArray.length == 0) {
                    return MaxNode.do0(argumentsArray);
                }
            }
        }
        // Reached when the array's length has no enabled case or the value is not an Object[];
        // invalidating lets the compiled code be rebuilt with the new bit. Example: with state
        // 0b100 (only three values seen), a one-element array falls through every check, comes
        // here, and specialization raises state to 0b101.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(argumentsValue);
    }

    /**
     * Runs in the interpreter only. Length checks go from one element up, with zero last, and each
     * branch reuses any existing child before creating a new one, so later cases inherit children
     * made by earlier ones.
     */
    private Object executeAndSpecialize(Object argumentsValue) {
        // State is reread and new bits are ORed into it, so bits 5 to 10 already written by the
        // inlined profile and converter are kept.
        int state = state_;
        if (argumentsValue instanceof Object[]) {
            Object[] argumentsArray = (Object[]) argumentsValue;
            if (argumentsArray.length == 1) {
                JSToNumberNode toNumber0NodeThreadLocal = this.toNumber0Node;
                JSToNumberNode toNumber0NodeInt;
                if (toNumber0NodeThreadLocal != null) {
                    toNumber0NodeInt = toNumber0NodeThreadLocal;
                } else {
                    {
                        // insert adopts the new node as a child of this node so it joins the tree
                        // before it is stored in a field.
                        toNumber0NodeInt = insert((JSToNumberNode.create()));
                        // A null child would be indistinguishable from the unset field that marks
                        // the uninitialized state, so it is rejected outright.
                        if (toNumber0NodeInt == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                // Checked again so that a child published in the meantime is kept rather than
                // overwritten.
                if (toNumber0Node == null) {
                    // Ensures all writes that built and adopted the child are visible before other
                    // threads can read the field and use it in the fast path.
                    VarHandle.storeStoreFence();
                    toNumber0Node = toNumber0NodeInt;
                }
                state = state | 0b1 /* add-active do1(Object[], JSToNumberNode) */;
                // Written only after the child fields are set, so a reader who sees the bit also
                // finds the children non-null; the fast path rechecks null anyway.
                state_ = state;
                // The local child is passed rather than rereading the field, so the call uses
                // exactly the node this thread decided on.
                return MinMaxNode.do1(argumentsArray, toNumber0NodeInt);
            }
            if (argumentsArray.length == 2) {
                JSToNumberNode toNumber0NodeThreadLocal1 = this.toNumber0Node;
                JSToNumberNode toNumber0NodeInt1;
                if (toNumber0NodeThreadLocal1 != null) {
                    toNumber0NodeInt1 = toNumber0NodeThreadLocal1;
                } else {
                    {
                        toNumber0NodeInt1 = insert((JSToNumberNode.create()));
                        if (toNumber0NodeInt1 == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (toNumber0Node == null) {
                    VarHandle.storeStoreFence();
                    toNumber0Node = toNumber0NodeInt1;
                }
                // Same create-or-reuse steps as for the first child; if a one-element call ran
                // earlier, toNumber0Node already exists and only this child is new.
                JSToNumberNode toNumber1NodeThreadLocal = this.toNumber1Node;
                JSToNumberNode toNumber1NodeInt;
                if (toNumber1NodeThreadLocal != null) {
                    toNumber1NodeInt = toNumber1NodeThreadLocal;
                } else {
                    {
                        toNumber1NodeInt = insert((JSToNumberNode.create()));
                        if (toNumber1NodeInt == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (toNumber1Node == null) {
                    VarHandle.storeStoreFence();
                    toNumber1Node = toNumber1NodeInt;
                }
                // Example: after one- and two-element calls, state holds 0b11, and both cases then
                // run in the fast path without returning here.
                state = state | 0b10 /* add-active do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) */;
                state_ = state;
                return do2(argumentsArray, INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, toNumber0NodeInt1, toNumber1NodeInt);
            }
            if (argumentsArray.length == 3) {
                JSToNumberNode toNumber0NodeThreadLocal2 = this.toNumber0Node;
                JSToNumberNode toNumber0NodeInt2;
                if (toNumber0NodeThreadLocal2 != null) {
                    toNumber0NodeInt2 = toNumber0NodeThreadLocal2;
                } else {
                    {
                        toNumber0NodeInt2 = insert((JSToNumberNode.create()));
                        if (toNumber0NodeInt2 == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (toNumber0Node == null) {
                    VarHandle.storeStoreFence();
                    toNumber0Node = toNumber0NodeInt2;
                }
                JSToNumberNode toNumber1NodeThreadLocal1 = this.toNumber1Node;
                JSToNumberNode toNumber1NodeInt1;
                if (toNumber1NodeThreadLocal1 != null) {
                    toNumber1NodeInt1 = toNumber1NodeThreadLocal1;
                } else {
                    {
                        toNumber1NodeInt1 = insert((JSToNumberNode.create()));
                        if (toNumber1NodeInt1 == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (toNumber1Node == null) {
                    VarHandle.storeStoreFence();
                    toNumber1Node = toNumber1NodeInt1;
                }
                // The third child is created only here and in the four-or-more branch, so calls
                // with fewer than three values never allocate it.
                JSToNumberNode toNumber2NodeThreadLocal = this.toNumber2Node;
                JSToNumberNode toNumber2NodeInt;
                if (toNumber2NodeThreadLocal != null) {
                    toNumber2NodeInt = toNumber2NodeThreadLocal;
                } else {
                    {
                        toNumber2NodeInt = insert((JSToNumberNode.create()));
                        if (toNumber2NodeInt == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (toNumber2Node == null) {
                    VarHandle.storeStoreFence();
                    toNumber2Node = toNumber2NodeInt;
                }
                state = state | 0b100 /* add-active do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) */;
                state_ = state;
                return do3(argumentsArray, INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, toNumber0NodeInt2, toNumber1NodeInt1, toNumber2NodeInt);
            }
            // Reuses the same three children as the three-value case; a four-or-more call after a
            // three-value call creates no new nodes and only adds bit 0b1000.
            if (argumentsArray.length >= 4) {
                JSToNumberNode toNumber0NodeThreadLocal3 = this.toNumber0Node;
                JSToNumberNode toNumber0NodeInt3;
                if (toNumber0NodeThreadLocal3 != null) {
                    toNumber0NodeInt3 = toNumber0NodeThreadLocal3;
                } else {
                    {
                        toNumber0NodeInt3 = insert((JSToNumberNode.create()));
                        if (toNumber0NodeInt3 == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (toNumber0Node == null) {
                    VarHandle.storeStoreFence();
                    toNumber0Node = toNumber0NodeInt3;
                }
                JSToNumberNode toNumber1NodeThreadLocal2 = this.toNumber1Node;
                JSToNumberNode toNumber1NodeInt2;
                if (toNumber1NodeThreadLocal2 != null) {
                    toNumber1NodeInt2 = toNumber1NodeThreadLocal2;
                } else {
                    {
                        toNumber1NodeInt2 = insert((JSToNumberNode.create()));
                        if (toNumber1NodeInt2 == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (toNumber1Node == null) {
                    VarHandle.storeStoreFence();
                    toNumber1Node = toNumber1NodeInt2;
                }
                JSToNumberNode toNumber2NodeThreadLocal1 = this.toNumber2Node;
                JSToNumberNode toNumber2NodeInt1;
                if (toNumber2NodeThreadLocal1 != null) {
                    toNumber2NodeInt1 = toNumber2NodeThreadLocal1;
                } else {
                    {
                        toNumber2NodeInt1 = insert((JSToNumberNode.create()));
                        if (toNumber2NodeInt1 == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (toNumber2Node == null) {
                    VarHandle.storeStoreFence();
                    toNumber2Node = toNumber2NodeInt1;
                }
                state = state | 0b1000 /* add-active do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) */;
                state_ = state;
                return do4OrMore(argumentsArray, INLINED_IS_INT_BRANCH, toNumber0NodeInt3, toNumber1NodeInt2, toNumber2NodeInt1, INLINED_NUMBER_TO_DOUBLE);
            }
            // Tested after the other lengths; it needs no children, so only the bit 0b10000 is set
            // before the handler runs.
            if (argumentsArray.length == 0) {
                state = state | 0b10000 /* add-active do0(Object[]) */;
                state_ = state;
                return MaxNode.do0(argumentsArray);
            }
        }
        // Reached only when the value is not an Object[], since every array length from 0 upward
        // is handled above; the exception carries this node, its child and the offending value.
        throw new UnsupportedSpecializationException(this, new Node[]{this.argument0}, argumentsValue);
    }

    /**
     * The annotation states that create never returns null, which holds because it always returns
     * a new instance.
     */
    @NeverDefault
    public static MaxNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        return new MaxNodeGen(context, builtin, arguments);
    }

}
