/*
 * Each test joins a script's results into one string and compares it; HELPERS supplies a counting
 * generator and a helper that turns throws into constructor names.
 */
package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Iterator helpers, Iterator.from, array iterators, for-of, spreading, arguments, async iteration and groupBy. */
class IterationTest {

    private static final String HELPERS = """
                    function* g(n) { for (let i = 0; i < n; i++) yield i; }
                    const err = f => { try { return String(f()) } catch (e) { return e.constructor.name } };
                    """;

    @Test
    void iteratorHelpersAndIteratorFrom() {
        // endless never finishes, so take, find and some must each call its return method when
        // they stop early, and closed ends at 3. g(10) doubled and kept where not divisible by 3
        // gives 2, 4, 8 first; reduce without a start value begins from 0 and sums to 10. A
        // non-callable mapper, a negative take, a Number source, reducing an empty iterator
        // without a start, and flatMap to a Number give TypeError, RangeError, TypeError,
        // TypeError and TypeError.
        assertEquals("2,4,8 7,8,9 0,0,1,1,2,2 0,11,22,33,44 10 110 true false 3 0,1,2 a,b,c 4,5 closed 3 " +
                        "TypeError RangeError TypeError TypeError TypeError TypeError",
                        JsEngine.run(HELPERS + """
                                        let closed = 0;
                                        const endless = {next() { return {done: false, value: 1} }, return() { closed++; return {} }, __proto__: Iterator.prototype};
                                        endless.take(1).toArray(); endless.find(x => true); endless.some(x => true);
                                        [g(10).map(x => x * 2).filter(x => x % 3).take(3).toArray(), g(10).drop(7).toArray(), g(3).flatMap(x => [x, x]).toArray(), g(5).map((x, i) => x * 10 + i).toArray(),
                                         g(5).reduce((a, b) => a + b), g(5).reduce((a, b) => a + b, 100), g(4).some(x => x == 3), g(4).every(x => x < 3), g(5).find(x => x > 2),
                                         Iterator.from({next() { return {done: this.i > 2, value: this.i++} }, i: 0}).toArray(), Iterator.from("abc").toArray(),
                                         Iterator.from(new Set([3, 4])).map(x => x + 1).toArray(), "closed " + closed,
                                         err(() => g(3).map(5)), err(() => g(3).take(-1)), err(() => Iterator.from(5)), err(() => [].values().reduce((a, b) => a)),
                                         err(() => g(2).flatMap(x => 5).toArray()), err(() => Iterator.prototype.map.call(5, x => x))].join(" ")
                                        """));
    }

    @Test
    void arrayIterators() {
        // The array iterator checks the length on each step, so after arr.length = 1 it is done at
        // index 1, and JSON drops the undefined value. Spreading a string goes by code points, so
        // a😀b has 3. A typed array iterator on a transferred buffer and next on a non-iterator
        // both throw TypeError.
        assertEquals("0 0,5|1,6 3 5 {\"done\":true} 0,1.5|1,2.5 a,b TypeError TypeError", JsEngine.run("""
                        const arr = [5, 6, 7], it = arr.values(), first = it.next().value;
                        arr.length = 1;
                        const ta = new Int8Array([1, 2, 3]), tai = ta.values(); tai.next();
                        const detached = (() => { ta.buffer.transfer(); try { tai.next() } catch (e) { return e.constructor.name } })();
                        [[...arr.keys()], [...[5, 6].entries()].join("|"), [..."a😀b"].length, first, JSON.stringify(it.next()), [...new Float64Array([1.5, 2.5]).entries()].join("|"),
                         [...Array.prototype.values.call({length: 2, 0: "a", 1: "b"})], detached, (() => { try { [].values().next.call({}) } catch (e) { return e.constructor.name } })()].join(" ")
                        """));
    }

    @Test
    void forOfSpreadAndArguments() {
        // In a sloppy function arguments and parameters alias each other, so mapped gives 98;
        // under use strict they do not, so unmapped gives 1. Missing arguments join as empty, so
        // three(...[1]) gives 1//. Spreading a Number or a plain object, or an iterator method
        // returning a Number, throws TypeError.
        assertEquals("1a,2b,h,é,😀,0,1 3:123 7:45601ab 0: 98 1 1// 12z x/y/ 4 TypeError TypeError TypeError", JsEngine.run(HELPERS + """
                        const seen = []; for (const [k, v] of new Map([[1, "a"], [2, "b"]])) seen.push(k + v); for (const c of "hé😀") seen.push(c); for (const x of g(2)) seen.push(x);
                        function args() { return arguments.length + ":" + [...arguments].join("") }
                        function mapped(a, b) { arguments[0] = 9; b = 8; return a + "" + arguments[1] }
                        function unmapped(a) { "use strict"; arguments[0] = 9; return a }
                        function three(a, b, c) { return [a, b, c].join("/") }
                        class A { constructor(...r) { this.r = r.join("") } }
                        class B extends A { constructor(...a) { super(...a, "z") } }
                        function outer() { return three(...arguments) }
                        [seen.join(), args(1, 2, 3), args(...[4, 5], 6, ...g(2), ..."ab"), args(), mapped(1, 2), unmapped(1), three(...[1]), new B(1, 2).r, outer("x", "y"),
                         Math.max(...new Set([4, 2])), err(() => Math.max(...5)), err(() => [...{}]), err(() => { for (const x of {[Symbol.iterator]() { return 5 }}); })].join(" ")
                        """));
    }

    @Test
    void asyncIteration() {
        // The async function pauses at its first await, so the script's own end comes before the
        // log is full; the log is read through the separate log.join() expression. A yielded
        // promise and each value of a sync iterable are awaited, and 5 or a non-callable
        // Symbol.asyncIterator throws TypeError.
        assertEquals("1,2,a,b,c0,c1,TypeError,TypeError,1+2", JsEngine.run(new String[0], """
                        var log = [];
                        async function* ag() { yield 1; yield Promise.resolve(2); }
                        (async () => {
                            for await (const x of ag()) log.push(x);
                            for await (const x of [Promise.resolve("a"), "b"]) log.push(x);
                            for await (const x of {[Symbol.asyncIterator]() { let i = 0; return {next() { return Promise.resolve({done: i > 1, value: "c" + i++}) }} }}) log.push(x);
                            try { for await (const x of 5); } catch (e) { log.push(e.constructor.name) }
                            try { for await (const x of {[Symbol.asyncIterator]: 1}); } catch (e) { log.push(e.constructor.name) }
                            log.push((await Array.fromAsync(ag())).join("+"));
                        })();
                        """, "log.join()"));
    }

    @Test
    void groupBy() {
        // Groups keep first-seen key order, and Object.groupBy's result has a null prototype.
        // Math.floor(-0) is -0, but a Map stores a -0 key as 0, so -0 and 0 share one group keyed
        // 0. A non-iterable input or a non-callable callback throws TypeError.
        assertEquals("{\"odd\":[1,5],\"even\":[2,4],\"fizz\":[3,6]} null 1=1.5;2=2/2.5;0=0/0 true TypeError TypeError", JsEngine.run(HELPERS + """
                        const byKind = Object.groupBy([1, 2, 3, 4, 5, 6], x => x % 3 === 0 ? "fizz" : x % 2 ? "odd" : "even");
                        const byFloor = Map.groupBy([1.5, 2, 2.5, -0, 0], x => Math.floor(x));
                        [JSON.stringify(byKind), String(Object.getPrototypeOf(byKind)), [...byFloor].map(([k, v]) => k + "=" + v.join("/")).join(";"), Object.is([...byFloor.keys()][2], 0),
                         err(() => Object.groupBy(5, x => x)), err(() => Map.groupBy([1], 5))].join(" ")
                        """));
    }
}
