package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.PolyglotException;
import org.junit.jupiter.api.Test;

/**
 * Operation nodes: element reads and writes, private fields, derived-class this, BigInt(), bitwise
 * operators with a constant, own keys, property descriptors, string to number, property keys,
 * JSON strings, closures, global lexical declarations and RegExp flags.
 */
class LanguageNodesTest {

    private static final String ERR = "const err = f => { try { return String(f()) } catch (e) { return e.constructor.name } };\n";

    @Test
    void elementReadsAndWrites() {
        assertEquals("1,2,undefined,undefined,2,undefined,3,undefined,1,undefined,1 / 1.5,undefined,undefined,undefined,undefined,undefined,3,undefined,1.5,undefined,1.5 / a,b,undefined,undefined,b,undefined,2,undefined,a,undefined,a / [object Object],undefined,undefined,undefined,undefined,undefined,3,undefined,[object Object],undefined,[object Object] / 5,-6,undefined,undefined,-6,undefined,2,undefined,5,undefined,5 / 0.10000000149011612,undefined,undefined,undefined,undefined,undefined,1,undefined,0.10000000149011612,undefined,0.10000000149011612 / 7n,undefined,undefined,undefined,undefined,undefined,1,undefined,7n,undefined,7n / 4294967295,undefined,undefined,undefined,undefined,undefined,1,undefined,4294967295,undefined,4294967295 / s,t,undefined,undefined,t,undefined,3,undefined,s,undefined,s / a,b,undefined,undefined,b,undefined,2,undefined,a,undefined,a / o0,undefined,m,undefined,undefined,oa,undefined,undefined,o0,undefined,o0 / ab,b,undefined,undefined,b,undefined,2,undefined,ab,undefined,ab\n300#3,-0.5#3,s#5,7#3,9n#3 / 300#1,-0.5#2,s#5,7#1,9n#1 / 300#1,-0.5#2,s#5,7#0,9n#0 / 44#2,0#2,undefined#2,7#2,TypeError / 255#2,0#2,undefined#2,7#2,TypeError / TypeError,TypeError,SyntaxError,7#1,undefined#1 / 300#1,-0.5#1,s#1,7#1,9n#1 / 1#1,undefined#1,undefined#1,undefined#1,undefined#1 / 300#3,-0.5#3,s#5,7#3,9n#3\nTypeError,TypeError,TypeError,ok,TypeError\nvalue,key\nTypeError", JsEngine.run("""
                        const s = x => Object.is(x, -0) ? "-0" : typeof x === "bigint" ? x + "n" : String(x);
                        const read = (o, k) => s(o[k]);
                        const targets = [[1, 2, 3], [1.5, , 2.5], ["a", "b"], [{a: 1}, , {b: 2}], new Int8Array([5, -6]), new Float32Array([0.1]), new BigInt64Array([7n]), new Uint32Array([4294967295]),
                                         "str", new String("ab"), {0: "o0", a: "oa", "-1": "m"}, /a(b)/.exec("xab")];
                        const keys = [0, 1, -1, 1.5, "1", "a", "length", 4294967295, -0, null, {toString() { return "0" }}];
                        const reads = targets.map(t => keys.map(k => read(t, k)).join(",")).join(" / ");
                        const writes = [() => [1, 2, 3], () => [1.5], () => [], () => new Int8Array(2), () => new Uint8ClampedArray(2), () => new BigInt64Array(1), () => ({}), () => Object.freeze([1]),
                                        () => [1, , 3]].map(mk => [[0, 300], [1, -0.5], [4, "s"], ["x", 7], [-1, 9n]].map(([k, v]) => { const t = mk(); try { t[k] = v; return read(t, k) + "#" + (t.length ?? Object.keys(t).length) } catch (e) { return e.constructor.name } }).join(",")).join(" / ");
                        const strict = (() => { "use strict"; return [[Object.freeze([1]), 0], ["str", 0], [5, "x"], [new Int8Array(1), 5], [true, 0]].map(([o, k]) => { try { o[k] = 9; return "ok" } catch (e) { return e.constructor.name } }).join() })();
                        const order = []; const rhsFirst = {}; rhsFirst[{toString() { order.push("key"); return "k" }}] = (order.push("value"), 1);
                        [reads, writes, strict, order.join(), (() => { try { null[0] } catch (e) { return e.constructor.name } })()].join("\\n")
                        """));
    }

    @Test
    void privateFields() {
        assertEquals("1 y true false S y g 5 t 515 TypeError TypeError TypeError TypeError TypeError TypeError", JsEngine.run(ERR + """
                        class C { #x = 1; static #s = "S"; #m() { return this.#x } get #g() { return "g" } set #w(v) { this.w = v }
                            static get(o) { return o.#x } static set(o, v) { o.#x = v; return o.#x } static has(o) { return #x in o } static s() { return C.#s } static m(o) { return o.#m() }
                            static g(o) { return o.#g } static w(o) { o.#w = 5; return o.w } static writeGetter(o) { o.#g = 1 } static writeMethod(o) { o.#m = 1 } static readSetter(o) { return o.#w } }
                        class Base { constructor(o) { return o } }
                        class Stamp extends Base { #tag = "t"; static tag(o) { return o.#tag } }
                        class Many { #a = 1; #b = 2; inc() { this.#a++; this.#b **= 3; return this.#a + this.#b } }
                        const c = new C(), obj = {}; new Stamp(obj); const many = new Many(); many.inc();
                        [C.get(c), C.set(c, "y"), C.has(c), C.has({}), C.s(), C.m(c), C.g(c), C.w(c), Stamp.tag(obj), many.inc(),
                         err(() => C.get({})), err(() => C.set({}, 1)), err(() => new Stamp(obj)), err(() => C.writeGetter(c)), err(() => C.writeMethod(c)), err(() => C.readSetter(c))].join(" ")
                        """));
    }

    @Test
    void derivedConstructorThis() {
        assertEquals("{\"marker\":1,\"q\":2} ReferenceError ReferenceError TypeError {\"arrow\":true,\"again\":\"ReferenceError\"} {\"own\":1}", JsEngine.run(ERR + """
                        class Base { constructor(o) { return o } }
                        class D1 extends Base { constructor() { super({marker: 1}); this.q = 2 } }
                        class D2 extends Object { constructor() { const before = err(() => this.x = 1); super(); this.before = before } }
                        class D3 extends Object { constructor() { } }
                        class D4 extends Object { constructor() { return 5 } }
                        class D5 extends Object { constructor() { super(); const f = () => this; this.arrow = f() === this; try { super() } catch (e) { this.again = e.constructor.name } } }
                        class D6 extends Object { constructor() { if (false) super(); return {own: 1} } }
                        [JSON.stringify(new D1()), new D2().before, err(() => new D3()), err(() => new D4()), JSON.stringify(new D5()), JSON.stringify(new D6())].join(" ")
                        """));
    }

    @Test
    void bigIntConversionAndBitwiseWithConstants() {
        assertEquals("10n,31n,12n,0n,1n,10n,0n,5n,9007199254740993n,7n,1152921504606846976n,SyntaxError,RangeError,SyntaxError,TypeError,TypeError,RangeError | 5,255,0,3,1,255,0,12,0,1,255,0,6 / 261,-1,-2147483392,259,257,-1,256,268,256,257,-1,-559939328,262 / 4,-2,-2147483648,2,0,-2,0,12,0,0,-2,-559939584,6 / -2147483643,-1,-2147483648,-2147483645,-2147483647,-1,-2147483648,-2147483636,-2147483648,-2147483647,-1,-559939584,-2147483642 / 1,3,0,3,1,3,0,0,0,1,3,0,2 | TypeError | TypeError | 1 | 13 | 255 | -1 | 255 | TypeError", JsEngine.run(ERR + """
                        const big = [10, "0x1f", " 12 ", "", true, 10n, "-0", "0b101", "9007199254740993", {valueOf() { return 7n }}, 2 ** 60, "1e3", 1.5, "abc", null, Symbol(), NaN]
                            .map(v => err(() => BigInt(v) + "n")).join();
                        const vals = [5, -1, 2 ** 31, 2 ** 32 + 3, 1.9, -1.9, NaN, "12", null, true, 0xffffffff, 1e21, {valueOf() { return 6 }}];
                        const and = x => x & 0xff, or = x => x | 0x100, andNeg = x => x & -2, orHigh = x => x | 0x80000000, andDouble = x => x & 3.7;
                        [big, [and, or, andNeg, orHigh, andDouble].map(f => vals.map(f).join()).join(" / "), err(() => and(5n)), err(() => or(Symbol())), 5n & 3n, 5n | 8n, -1n & 0xffn,
                         BigInt.asIntN(8, 255n), BigInt.asUintN(8, -1n), err(() => BigInt.asIntN(8, 1))].join(" | ")
                        """));
    }

    @Test
    void ownKeysAndPropertyDescriptors() {
        assertEquals("0,1,4294967294,b,a,-1,01,4294967295 | 0,1,4294967294,b,a,-1,01,4294967295,Symbol(s) | 0,1,length | 0,1,length | 0,1 | 0,1,2 | q,z | TypeError | TypeError | TypeError | TypeError | {\"a\":{\"value\":1,\"writable\":false,\"enumerable\":false,\"configurable\":false},\"g\":{\"enumerable\":true,\"configurable\":false},\"w\":{\"value\":3,\"writable\":true,\"enumerable\":true,\"configurable\":true}} | g,w | inherited | {\"value\":42,\"writable\":false,\"enumerable\":true,\"configurable\":false} | TypeError,TypeError,TypeError,TypeError,TypeError,TypeError,TypeError | TypeError | TypeError", JsEngine.run(ERR + """
                        const ko = {b: 1, a: 2, 1: 3, 0: 4, [Symbol.for("s")]: 5, "-1": 6, "01": 7, 4294967294: 8, 4294967295: 9};
                        const dp = {}; Object.defineProperty(dp, "a", {value: 1}); Object.defineProperty(dp, "g", {get() { return 2 }, enumerable: true}); Object.defineProperty(dp, "w", {value: 3, writable: true, enumerable: true, configurable: true});
                        const viaProxy = new Proxy({}, {has(t, k) { return k === "value" || k === "enumerable" }, get(t, k) { return k === "value" ? 42 : true }});
                        [Object.keys(ko).join(), Reflect.ownKeys(ko).map(String).join(), Object.getOwnPropertyNames([1, 2]).join(), Reflect.ownKeys(new String("ab")).join(), Object.keys(new Int8Array(2)).join(),
                         Object.keys("str").join(), Reflect.ownKeys(new Proxy({z: 1}, {ownKeys() { return ["q", "z"] }})).join(), err(() => Reflect.ownKeys(new Proxy({}, {ownKeys() { return [1] }}))),
                         err(() => Reflect.ownKeys(new Proxy({}, {ownKeys() { return ["a", "a"] }}))), err(() => Reflect.ownKeys(5)), err(() => Object.keys(null)),
                         JSON.stringify(Object.getOwnPropertyDescriptors(dp)), Object.keys(dp).join(), Object.defineProperty({}, "x", Object.create({value: "inherited"})).x,
                         JSON.stringify(Object.getOwnPropertyDescriptor(Object.defineProperty({}, "p", viaProxy), "p")),
                         [{get: 5}, {set: 5}, {get() {}, value: 1}, {set() {}, writable: true}, 5, null, {value: 1, get: undefined}].map(d => err(() => Object.defineProperty({}, "x", d))).join(),
                         err(() => Object.defineProperty(Object.freeze({}), "x", {value: 1})), err(() => Object.defineProperties({}, {a: {value: 1}, b: {get: 1}}))].join(" | ")
                        """));
    }

    @Test
    void stringToNumberPropertyKeysAndJsonStrings() {
        assertEquals("12,31,3,15,1000,0.5,5,-0,Infinity,NaN,0,0,NaN,NaN,7,NaN,NaN,Infinity,12,5e-324,42,1.2345678901234568e+29 | 0,1,10,1.5,true,null,undefined,ts,1e+21,1e-7,-1,Symbol(k) | abd | \"a\\\"b\\\\c\\n\\t\\u0001\\u001f\" \"\\ud800x\\udc00\" \"😀\" {\"\\n\":\"\\t\"} \"boxed\" {\"k\":\"v\"} [\"é\",\"aaa\"]", JsEngine.run("""
                        const toNum = ["  12  ", "0x1F", "0b11", "0o17", "1e3", ".5", "5.", "-0", "+Infinity", "infinity", "", " ", "1_000", "12px", "\\u00a0 7 \\ufeff", "0x", "-0x10", "1e1000",
                                       "00012", "4.9e-324", "\\n\\t42\\r", "123456789012345678901234567890"].map(v => { const n = +v; return Object.is(n, -0) ? "-0" : String(n) }).join();
                        const pk = {}; pk[1] = "a"; pk["1"] += "b"; pk[1.5] = "c"; pk[-0] = "d"; pk[true] = "e"; pk[null] = "f"; pk[undefined] = "g"; pk[{toString() { return "ts" }}] = "h";
                        pk[Symbol.for("k")] = "i"; pk[10n] = "j"; pk[1e21] = "k"; pk[1e-7] = "l"; pk[-1] = "m";
                        const json = [JSON.stringify("a\\"b\\\\c\\n\\t\\u0001\\u001f"), JSON.stringify("\\ud800x\\udc00"), JSON.stringify("\\ud83d\\ude00"), JSON.stringify({"\\n": "\\t"}), JSON.stringify(new String("boxed")),
                                      JSON.stringify({k: "v"}, ["k"]), JSON.stringify(["é", "a".repeat(3)])].join(" ");
                        [toNum, Reflect.ownKeys(pk).map(String).join(), pk[1] + pk[0], json].join(" | ")
                        """));
    }

    @Test
    void closuresReadFrameSlots() {
        assertEquals("6 23 8 5 34 7 6 012 333 ReferenceError", JsEngine.run("""
                        function make() { let a = 1; var b = 2; const c = [3]; return [() => a + b + c[0], () => { a++; b++; return a * 10 + b }, () => { const d = a; return () => d + b }] }
                        const [sum, bump, later] = make();
                        function deep() { let x = 1; return function () { let y = 2; return function () { let z = 3; return () => x + y + z } } }
                        const lets = [], vars = []; for (let i = 0; i < 3; i++) lets.push(() => i); for (var j = 0; j < 3; j++) vars.push(() => j);
                        [sum(), bump(), sum(), later()(), bump(), later()(), deep()()()(), lets.map(f => f()).join(""), vars.map(f => f()).join(""),
                         (function () { try { tdz; let tdz = 1 } catch (e) { return e.constructor.name } })()].join(" ")
                        """));
    }

    @Test
    void globalLexicalDeclarationsAgainstRestrictedGlobals() {
        try (Context context = JsEngine.context()) {
            JsEngine.eval(context, "var declared = 1; globalThis.configurable = 'c'; Object.defineProperty(globalThis, 'fixed', {value: 5, configurable: false});");
            List<String> results = new ArrayList<>();
            for (String script : new String[]{"let configurable = 'lexical'; configurable + globalThis.configurable", "let fixed = 1", "let NaN = 1", "let declared = 2",
                            "const undefined = 3", "class Infinity {}", "let fresh = 1; typeof globalThis.fresh + fresh"}) {
                try {
                    results.add(JsEngine.eval(context, script).toString());
                } catch (PolyglotException e) {
                    results.add(e.getGuestObject().getMember("name").asString());
                }
            }
            assertEquals("lexicalc,SyntaxError,SyntaxError,SyntaxError,SyntaxError,SyntaxError,undefined1", String.join(",", results));
        }
    }

    @Test
    void regExpFlags() {
        assertEquals("ABC,B,1,C,[[1,4],[2,3],[3,4]],3,4 s|true|[\"a\\nc\"] m|true|[\"b\"] u|true|[\"😀\"] v|true|[\"B\"] y|false|null g|true|[\"aa\",\"a\"] giu|true|[\"H\",\"llo\",\"w\",\"rld\"] SyntaxError SyntaxError TypeError 012 11,23", JsEngine.run(ERR + """
                        const r = /a(b)?(?<n>c)/dgi.exec("xABC");
                        [[r[0], r[1], r.index, r.groups.n, JSON.stringify(r.indices), r.indices.groups.n].join(),
                         ...[["a.c", "s", "a\\nc"], ["^b", "m", "a\\nb"], ["\\\\u{1F600}", "u", "😀"], ["[\\\\p{L}--[a-z]]", "v", "aB"], ["a", "y", "ba"], ["a+", "g", "aa a"], ["\\\\w+", "giu", "Héllo wörld"]]
                             .map(([src, flags, text]) => { const re = new RegExp(src, flags); return [re.flags, re.test(text), JSON.stringify(text.match(re))].join("|") }),
                         err(() => new RegExp("a", "gg")), err(() => new RegExp("(")), err(() => "x".replaceAll(/x/y, "z")), "aaa".replace(/a/g, (m, i) => i), [..."a1b2".matchAll(/\\d/g)].map(m => m[0] + m.index).join()].join(" ")
                        """));
    }
}
