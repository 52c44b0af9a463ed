/*
 * Each script gathers its results into one string, with ERR turning throws into constructor names;
 * the first test turns on the stack trace API and stack accessor options.
 */
package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Error.captureStackTrace, Error.stackTraceLimit, the Error.prototype.stack accessor and toString, and errors' cause. */
class ErrorBuiltinsTest {

    private static final String ERR = "const err = f => { try { return String(f()) } catch (e) { return e.constructor.name } };\n";

    @Test
    void stackTraceApiAndStackAccessor() {
        // lvl(20) gives more frames than any limit tried, so the stack holds the message line plus
        // stackTraceLimit frames: 10 gives 11 lines, 3 gives 4, 0 gives 1, 2.7 gives 3, -1 gives
        // 1. Passing hideMe to captureStackTrace drops it and the frames above it, so the trace
        // starts at caller. The accessor's setter on a plain object creates an ordinary writable,
        // enumerable, configurable data property, and its getter there gives undefined.
        assertEquals("11,4,1,3,1 | string | Error | N: m | false | true | TypeError | TypeError | functionfunction | RangeError: r | undefined | TypeError | TypeError | " +
                        "TypeError | custom | {\"value\":\"v\",\"writable\":true,\"enumerable\":true,\"configurable\":true}",
                        JsEngine.run(new String[]{"js.stack-trace-api", "true", "js.error-stack-accessor", "true"}, ERR + """
                                        function lvl(n) { return n == 0 ? new Error("deep") : lvl(n - 1) }
                                        const lines = () => lvl(20).stack.split("\\n").length, counts = [lines()];
                                        for (const limit of [3, 0, 2.7, -1]) { Error.stackTraceLimit = limit; counts.push(lines()) }
                                        Error.stackTraceLimit = 10;
                                        const o = {}; Error.captureStackTrace(o);
                                        const named = {name: "N", message: "m"}; Error.captureStackTrace(named);
                                        function hideMe() { const t = {}; Error.captureStackTrace(t, hideMe); return t.stack }
                                        function caller() { return hideMe() }
                                        const sd = Object.getOwnPropertyDescriptor(Error.prototype, "stack"), plain = {}; sd.set.call(plain, "v");
                                        const e1 = new Error("s1"); e1.stack = "custom";
                                        [counts.join(), typeof o.stack, o.stack.split("\\n")[0], named.stack.split("\\n")[0], caller().includes("hideMe"),
                                         caller().split("\\n")[1].trim().startsWith("at caller"), err(() => Error.captureStackTrace(5)), err(() => Error.captureStackTrace(Object.freeze({}))),
                                         typeof sd.get + typeof sd.set, new RangeError("r").stack.split("\\n")[0], String(sd.get.call({})), err(() => sd.get.call(5)),
                                         err(() => sd.set.call(5, "x")), err(() => { new Error("x").stack = 42 }), e1.stack, JSON.stringify(Object.getOwnPropertyDescriptor(plain, "stack"))].join(" | ")
                                        """));
    }

    @Test
    void toStringAndCause() {
        // toString uses Error for an undefined name and an empty string for an undefined message,
        // and drops the colon when either part is empty; a non-object receiver throws TypeError.
        // cause is an own property only when the options object has it, even with value undefined,
        // and a cause of 0 is kept. A message of 5 is stored as the string 5, and new Error() has
        // no own message.
        assertEquals("Error: a | TypeError: b | X: y | Error | y | N | Error | 5: obj | TypeError | TypeError | 0 | false | false | true | z | 1,2 | 5 | false", JsEngine.run(ERR + """
                        const tos = Error.prototype.toString;
                        [new Error("a"), new TypeError("b"), tos.call({name: "X", message: "y"}), tos.call({}), tos.call({name: "", message: "y"}), tos.call({name: "N", message: ""}),
                         tos.call({name: undefined, message: undefined}), tos.call({name: 5, message: {toString() { return "obj" }}}), err(() => tos.call(5)), err(() => tos.call("s")),
                         new Error("c", {cause: 0}).cause, "cause" in new Error("c"), "cause" in new Error("c", {}), Object.hasOwn(new Error("c", {cause: undefined}), "cause"),
                         new AggregateError([1, 2], "ag", {cause: "z"}).cause, new AggregateError([1, 2]).errors, new Error(5).message, Object.hasOwn(new Error(), "message")].join(" | ")
                        """));
    }
}
