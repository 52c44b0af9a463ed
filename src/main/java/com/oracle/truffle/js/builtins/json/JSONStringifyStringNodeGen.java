/*
 * Dispatches one JSON stringify step for a holder, property and value. execute accepts only a
 * TruffleString property, which it passes unchanged with holder and value to jsonStrMain, and
 * rejects every other property type. The node keeps no specialization state, so create only has to
 * supply the context.
 */
package com.oracle.truffle.js.builtins.json;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.objects.JSObject;

@GeneratedBy(JSONStringifyStringNode.class)
@SuppressWarnings("unused")
public final class JSONStringifyStringNodeGen extends JSONStringifyStringNode {

    private JSONStringifyStringNodeGen(JSContext context) {
        super(context);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public Object execute(Object holder, Object property, JSObject value1) {
        if (property instanceof TruffleString) {
            TruffleString property0 = (TruffleString) property;
            return jsonStrMain(holder, property0, value1);
        } else {
            // Any property that is not a TruffleString, null included, ends up here; the node
            // deoptimizes before throwing UnsupportedSpecializationException with all three
            // arguments.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, holder, property, value1);
        }
    }

    @NeverDefault
    public static JSONStringifyStringNode create(JSContext context) {
        return new JSONStringifyStringNodeGen(context);
    }

}
