/*
 * Checks set-algebra results and errors, and that Map and Set find equal keys of every kind, by
 * comparing each script's joined output with a fixed string.
 */
package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Set.prototype set methods against sets, set-likes and maps; Map and Set keys hashed through JSCollectionsHashCodeNode. */
class CollectionBuiltinsTest {

    @Test
    void setMethodsFollowSizesAndRejectBadSetLikes() {
        // Sets store -0 as 0, so a's -0 meets b's 0. When this set is larger than the other,
        // intersection walks the other's keys: a (6) with b (5) gives b's order 2|3|NaN|0, while
        // small with b walks small and gives 2|3. The set-like tests membership with ===, and a
        // Map serves as a set-like through its own has and keys. A size of NaN, a negative size, a
        // non-callable has and a Map as receiver throw TypeError, RangeError, TypeError and
        // TypeError.
        assertEquals("1|2|3|x|0|NaN|4 2|3|NaN|0 1|x 1|x|4 false false false / " +
                        "1|2|3|x|0|NaN|4|9 1 2|3|x|0|NaN 2|3|x|0|NaN|4|9 false false false / " +
                        "2|3|4|NaN|0 2|3  4|NaN|0 true false false / " +
                        "2|3|1|4|9  2|3 2|3|1|4|9 false false true / true TypeError,RangeError,TypeError,TypeError",
                        JsEngine.run("""
                                        const S = s => [...s].map(String).join("|");
                                        const a = new Set([1, 2, 3, "x", -0, NaN]), b = new Set([2, 3, 4, NaN, 0]), small = new Set([2, 3]);
                                        const like = {size: 3, has: x => x === 1 || x === 4 || x === 9, keys: function* () { yield 1; yield 4; yield 9; }};
                                        [[a, b], [a, like], [small, b], [small, like]].map(([t, o]) =>
                                            [S(t.union(o)), S(t.intersection(o)), S(t.difference(o)), S(t.symmetricDifference(o)), t.isSubsetOf(o), t.isSupersetOf(o), t.isDisjointFrom(o)].join(" ")).join(" / ") +
                                            " / " + a.isSupersetOf(new Map([[1, 0], ["x", 0]])) + " " +
                                            [() => a.union({size: NaN, has() {}, keys() {}}), () => a.union({size: -1, has() {}, keys() {}}), () => a.isSubsetOf({size: 1, has: 1, keys() {}}),
                                             () => Set.prototype.union.call(new Map(), b)].map(f => { try { return f() } catch (e) { return e.constructor.name } }).join()
                                        """));
    }

    @Test
    void keysOfEveryKindHashAlike() {
        // Keys match by SameValueZero, so 1 and 1.0, and -0 and 0, share entries and the 14 keys
        // give size 12, each shared entry keeping the later index (get(0) is 3). 1n differs from
        // 1, and a BigInt matches another of the same value. The set gets 50 each of four kinds
        // that never match, so 200.
        assertEquals("12,1,3,4,7,8,12,13,11,false,false,200,true,true,true,true,false", JsEngine.run("""
                        const keys = [1, 1.0, -0, 0, NaN, 1.5, "1", 1n, 2n ** 70n, true, null, undefined, 2147483648, 1e100];
                        const m = new Map(); keys.forEach((k, i) => m.set(k, i));
                        const set = new Set(); for (let i = 0; i < 50; i++) { set.add(i); set.add(i + 0.5); set.add(String(i)); set.add(BigInt(i)); }
                        [m.size, m.get(1), m.get(0), m.get(NaN), m.get(BigInt(1)), m.get(BigInt(2) ** 70n), m.get(2 ** 31), m.get(Number("1e100")), m.get(undefined), m.has(2), m.has("1.0"),
                         set.size, set.has(25), set.has(25.5), set.has("25"), set.has(25n), set.has(25.25)].join()
                        """));
    }
}
