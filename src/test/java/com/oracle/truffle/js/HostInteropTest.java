/*
 * The first test binds Java objects into a context and checks how a script reads, writes, calls
 * and iterates them; the second evaluates JavaScript values and inspects them through the polyglot
 * Value API. Each context is closed when its test ends.
 */
package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.PolyglotException;
import org.graalvm.polyglot.Value;
import org.junit.jupiter.api.Test;

/** A Java object, list, array and map used from JavaScript (HostObject nodes, foreign iterables), and JavaScript values handed back to Java (ExportValueNode). */
class HostInteropTest {

    public static class Pojo {
        /**
         * Static, so a script reaches it through Java.type, and the write of 11 changes it for the
         * whole JVM.
         */
        public static int counter = 9;
        public int x = 3;
        /**
         * final, so assigning it in strict mode throws TypeError.
         */
        public final int fixed = 1;
        public String name = "pj";
        /**
         * private, so a script sees it as undefined.
         */
        private int hidden = 5;

        public Pojo() {
        }

        /**
         * Chosen by new P(77); new P("bad", "args", 3) matches no constructor and throws
         * TypeError.
         */
        public Pojo(int x) {
            this.x = x;
        }

        /**
         * Overloads are picked by argument count and type: with the defaults add(1) gives 4,
         * add(1, 2) gives 6 and add("!") gives pj!.
         */
        public int add(int a) {
            return x + a;
        }

        public int add(int a, int b) {
            return x + a + b;
        }

        public String add(String s) {
            return name + s;
        }

        /**
         * Called as P.hello, with no instance.
         */
        public static String hello(String n) {
            return "hi " + n;
        }

        /**
         * Reached from a script as P.Inner.
         */
        public static class Inner {
            public int v = 42;
        }
    }

    @Test
    void javaObjectsUsedFromJavaScript() {
        try (Context context = JsEngine.context()) {
            Value bindings = context.getBindings("js");
            bindings.putMember("pojo", new Pojo());
            // Copied into ArrayList and HashMap because List.of and Map.of results cannot be
            // changed, while the script writes and adds.
            bindings.putMember("list", new ArrayList<>(List.of(1, 2, 3)));
            // A Java int array: 2.0 is stored as 2, and a string in strict mode throws TypeError.
            bindings.putMember("ints", new int[]{4, 5, 6});
            bindings.putMember("map", new HashMap<>(Map.of("k", "v")));
            // Gives a new iterator on each call, so both the for-of and Iterator.from see 7 and 8.
            bindings.putMember("iterable", (Iterable<Integer>) () -> List.of(7, 8).iterator());
            // A list index past the end reads as undefined, while list.get(9) throws the Java
            // exception, whose class the script can ask for; map.k reads the same entry as
            // map.get("k"). The same pojo as a Map or Set key is one entry, so m.size is 1 and
            // s.size is 2.
            assertEquals("3,pj,4,6,pj!,1,undefined | 10,nn | TypeError | 3,77,9,hi w,42,11 | TypeError | 3,1,,3,2 | 4 1|20|3|4 | 40,2,6,TypeError | v,v,1 | " +
                            "7,8,1,20,3,4,40,2,6 | 8,9 | 1,2,2,true | IndexOutOfBoundsException",
                            JsEngine.eval(context, """
                                            const err = f => { try { return String(f()) } catch (e) { return e.constructor.name } };
                                            const P = Java.type("com.oracle.truffle.js.HostInteropTest$Pojo");
                                            const r = [[pojo.x, pojo.name, pojo.add(1), pojo.add(1, 2), pojo.add("!"), pojo.fixed, typeof pojo.hidden].join()];
                                            pojo.x = 10; pojo.name = "nn"; r.push([pojo.x, pojo.name].join());
                                            r.push((() => { "use strict"; return err(() => { pojo.fixed = 5 }) })());
                                            P.counter = 11;
                                            r.push([new P().x, new P(77).x, 9, P.hello("w"), new P.Inner().v, P.counter].join(), err(() => new P("bad", "args", 3)));
                                            r.push([list.length, list[0], list[5], list.size(), list.get(1)].join());
                                            list[1] = 20; list.add(4); r.push(list.length + " " + list.join("|"));
                                            ints[0] = 40; ints[1] = 2.0; r.push([ints[0], ints[1], ints[2], (() => { "use strict"; return err(() => { ints[2] = "str" }) })()].join());
                                            r.push([map.get("k"), map.k, map.size()].join());
                                            const seen = []; for (const x of iterable) seen.push(x); for (const x of list) seen.push(x); for (const x of ints) seen.push(x); r.push(seen.join());
                                            r.push(Iterator.from(iterable).map(x => x + 1).toArray().join());
                                            const m = new Map([[pojo, 1]]); m.set(pojo, 2); const s = new Set([pojo, pojo, list, list]); r.push([m.size, m.get(pojo), s.size, s.has(list)].join());
                                            try { list.get(9) } catch (e) { r.push(e.getClass().getSimpleName()) }
                                            r.join(" | ")
                                            """).asString());
        }
    }

    @Test
    void javaScriptValuesHandedToJava() {
        try (Context context = JsEngine.context()) {
            Value array = JsEngine.eval(context, "[1, 'two', {a: 3}, [4], null, 2.5, 10n, true, x => x + 1, 2 ** 40, -0]");
            List<String> kinds = new ArrayList<>();
            for (long i = 0; i < array.getArraySize(); i++) {
                Value v = array.getArrayElement(i);
                // Order matters: a number is tried as int, then long, then double, so 2 ** 40 is
                // long, 10n is int 10, and -0, which no int can hold, stays double -0.0. The
                // function is called with 4 and gives 5.
                kinds.add(v.isNumber() ? (v.fitsInInt() ? "int " + v.asInt() : v.fitsInLong() ? "long " + v.asLong() : "double " + v.asDouble()) : v.isString() ? v.asString()
                                : v.isBoolean() ? "bool" : v.isNull() ? "null" : v.canExecute() ? "fn " + v.execute(4) : v.hasArrayElements() ? "array " + v.getArraySize() : "obj " + v.getMemberKeys());
            }
            Value obj = JsEngine.eval(context, "({a: 1, get g() { return 'G' }, m() { return this.a + 1 }})");
            // A Map view of the object's members a, g and m, so its size is 3.
            Map<?, ?> asMap = obj.as(Map.class);
            Value map = JsEngine.eval(context, "new Map([[1, 'one'], ['k', 2]])");
            Value set = JsEngine.eval(context, "new Set([9])");
            Value cls = JsEngine.eval(context, "(class K { constructor(v) { this.v = v } })");
            String thrown;
            try {
                JsEngine.eval(context, "throw new RangeError('re')");
                thrown = "none";
            } catch (PolyglotException e) {
                // A JavaScript throw reaches Java as a PolyglotException marked as a guest
                // exception, with the message RangeError: re.
                thrown = e.isGuestException() + " " + e.getMessage();
            }
            // g is read through its getter, m runs with the object as this, and a Pojo passed
            // through a script comes back as a host object of the same class.
            assertEquals("int 1, two, obj [a], array 1, null, double 2.5, int 10, bool, fn 5, long 1099511627776, double -0.0 | G 2 1 3 | true 2 one 2 | 9 | 5 | true RangeError: re | " +
                            "Pojo 1180591620717411303424",
                            String.join(", ", kinds) + " | " + obj.getMember("g") + " " + obj.invokeMember("m") + " " + asMap.get("a") + " " + asMap.size() + " | " +
                                            map.hasHashEntries() + " " + map.getHashSize() + " " + map.getHashValue(1) + " " + map.getHashValue("k") + " | " +
                                            set.getIterator().getIteratorNextElement() + " | " + cls.newInstance(5).getMember("v") + " | " + thrown + " | " +
                                            JsEngine.eval(context, "o => o").execute(new Pojo()).asHostObject().getClass().getSimpleName() + " " +
                                            JsEngine.eval(context, "2n ** 70n").asBigInteger());
        }
    }
}
