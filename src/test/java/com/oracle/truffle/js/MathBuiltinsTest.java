/*
 * Checks Math built-ins by running one script per test through JsEngine.run and comparing the
 * joined output with an expected string. Each script maps a list of inputs through a function, so
 * int, double, -0, NaN, large and coerced values all reach the same call site in turn.
 */
package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Math.abs, ceil, round, max and sumPrecise; each built-in node sees ints, doubles, -0, NaN and large values in turn. */
class MathBuiltinsTest {

    /**
     * String(-0) prints "0", so s uses Object.is to print "-0" and keep the sign of zero visible;
     * it is declared with var so each test can prepend it to its own script.
     */
    private static final String SHOW = "var s = x => Object.is(x, -0) ? '-0' : String(x);\n";

    @Test
    void absCeilRound() {
        // The three groups are abs, ceil and round over the same 14 inputs. Round breaks ties
        // toward +Infinity, so -2.5 gives -2 and -4.5 gives -4, and 0.49999999999999994 gives 0.
        // "7" and null are coerced to 7 and 0.
        assertEquals("3,3,0,2.5,1.1,1.1,NaN,2147483648,2147483648.5,4.5,0.49999999999999994,4503599627370496,7,0 | " +
                        "3,-3,-0,-2,2,-1,NaN,-2147483648,2147483649,-4,1,4503599627370496,7,0 | " +
                        "3,-3,-0,-2,1,-1,NaN,-2147483648,2147483649,-4,0,4503599627370496,7,0",
                        JsEngine.run(SHOW + """
                                        const vals = [3, -3, -0, -2.5, 1.1, -1.1, NaN, -2147483648, 2 ** 31 + 0.5, -4.5, 0.49999999999999994, 2 ** 52 + 0.5, "7", null];
                                        [Math.abs, Math.ceil, Math.round].map(f => vals.map(v => s(f(v))).join()).join(" | ")
                                        """));
    }

    @Test
    void max() {
        // -0 and 0 compare as 0 in either order, Math.max() with no arguments is -Infinity, any
        // NaN makes the result NaN, and Math.min(0, -0) keeps -0.
        assertEquals("2,2.5,0,0,NaN,2147483647,9,-Infinity,-1,5,NaN,-0,-0", JsEngine.run(SHOW + """
                        const m2 = (a, b) => s(Math.max(a, b));
                        [m2(1, 2), m2(2.5, 1), m2(-0, 0), m2(0, -0), m2(NaN, 1), m2(2147483647, -2147483648), m2("9", 1), s(Math.max()), s(Math.max(-1)),
                            s(Math.max(1, 5, 3)), s(Math.max(1, 2, NaN, 4)), s(Math.max(...[-0, -0])), s(Math.min(0, -0))].join()
                        """));
    }

    @Test
    void sumPreciseAddsExactlyAndRejectsNonNumbers() {
        // Exact summing keeps the 1 in [1e20, 1, -1e20], which plain left-to-right addition would
        // lose. An empty list gives -0, and [-0, 0] gives 0. Any iterable works, including a Set.
        // A string element, a non-iterable or a BigInt throws TypeError.
        assertEquals("1,2.7755575615628914e-17,-0,-0,0,Infinity,NaN,9007199254740994,0.75 TypeError,TypeError,TypeError", JsEngine.run(SHOW + """
                        [[1e20, 1, -1e20], [0.1, 0.2, -0.3], [], [-0, -0], [-0, 0], [1e308, 1e308], [Infinity, -Infinity], [2 ** 53, 1, 1], new Set([0.5, 0.25])]
                            .map(a => s(Math.sumPrecise(a))).join() + " " +
                        [() => Math.sumPrecise([1, "2"]), () => Math.sumPrecise(5), () => Math.sumPrecise([1n])]
                            .map(f => { try { return f() } catch (e) { return e.constructor.name } }).join()
                        """));
    }
}
