/*
 * Each test runs one script through JsEngine.run and compares the single string built by the
 * script's last expression. ERR lets thrown errors appear in that string by their constructor
 * names.
 */
package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** DataView get/set in both byte orders; TypedArray from, of, sort, length and species constructors. */
class BinaryDataTest {

    /**
     * Gives String(f()) when f returns and the thrown object's constructor name when it throws, so
     * an expected throw reads like RangeError and a missing one shows the value instead.
     */
    private static final String ERR = "const err = f => { try { return String(f()) } catch (e) { return e.constructor.name } };\n";

    @Test
    void dataViewBothByteOrders() {
        // For each type and byte order the 12-byte buffer is zeroed, the value is set at offset 1,
        // bytes 1 to 8 are listed, and the value is read back in the same order and then the
        // opposite one. Int16 300 is 0x012C: big-endian bytes 1.44, read back as 300, read
        // little-endian as 0x2C01 = 11265; Uint8 300 wraps to 44. On the last line getInt32(9)
        // needs bytes 9 to 12 of 12 and throws RangeError, and getUint16("1", undefined) reads
        // big-endian the bytes 5 and 0 left by BigUint64LE, giving 1280.
        assertEquals("""
                        Int8BE 254.0.0.0.0.0.0.0 -2 -2
                        Int8LE 254.0.0.0.0.0.0.0 -2 -2
                        Uint8BE 44.0.0.0.0.0.0.0 44 44
                        Uint8LE 44.0.0.0.0.0.0.0 44 44
                        Int16BE 1.44.0.0.0.0.0.0 300 11265
                        Int16LE 44.1.0.0.0.0.0.0 300 11265
                        Uint16BE 255.254.0.0.0.0.0.0 65534 65279
                        Uint16LE 254.255.0.0.0.0.0.0 65534 65279
                        Int32BE 255.255.255.254.0.0.0.0 -2 -16777217
                        Int32LE 254.255.255.255.0.0.0.0 -2 -16777217
                        Uint32BE 1.2.3.4.0.0.0.0 16909060 67305985
                        Uint32LE 4.3.2.1.0.0.0.0 16909060 67305985
                        Float16BE 62.0.0.0.0.0.0.0 1.5 0.0000036954879760742188
                        Float16LE 0.62.0.0.0.0.0.0 1.5 0.0000036954879760742188
                        Float32BE 190.128.0.0.0.0.0.0 -0.25 4.618399478721732e-41
                        Float32LE 0.0.128.190.0.0.0.0 -0.25 4.618399478721732e-41
                        Float64BE 63.248.0.0.0.0.0.0 1.5 3.13984e-319
                        Float64LE 0.0.0.0.0.0.248.63 1.5 3.13984e-319
                        BigInt64BE 255.255.255.255.255.255.255.254 -2 -72057594037927937
                        BigInt64LE 254.255.255.255.255.255.255.255 -2 -72057594037927937
                        BigUint64BE 128.0.0.0.0.0.0.5 9223372036854775813 360287970189639808
                        BigUint64LE 5.0.0.0.0.0.0.128 9223372036854775813 360287970189639808
                        RangeError RangeError TypeError TypeError TypeError TypeError 1280 4""", JsEngine.run(ERR + """
                        const dv = new DataView(new ArrayBuffer(12)), bytes = new Uint8Array(dv.buffer);
                        const cases = [["Int8", -2], ["Uint8", 300], ["Int16", 300], ["Uint16", -2], ["Int32", -2], ["Uint32", 0x01020304], ["Float16", 1.5], ["Float32", -0.25],
                                       ["Float64", 1.5], ["BigInt64", -2n], ["BigUint64", 2n ** 63n + 5n]];
                        const out = [];
                        for (const [t, v] of cases) for (const le of [false, true]) {
                            bytes.fill(0);
                            dv["set" + t](1, v, le);
                            out.push(t + (le ? "LE " : "BE ") + bytes.slice(1, 9).join(".") + " " + dv["get" + t](1, le) + " " + dv["get" + t](1, !le));
                        }
                        const gone = new DataView(new ArrayBuffer(8)); gone.buffer.transfer();
                        out.push([err(() => dv.getInt32(9)), err(() => dv.getInt8(-1)), err(() => dv.setBigInt64(0, 1)), err(() => DataView.prototype.getInt8.call({}, 0)),
                                  err(() => gone.getInt8(0)), err(() => gone.setInt8(0, 1)), dv.getUint16("1", undefined), new DataView(dv.buffer, 4, 4).byteLength].join(" "));
                        out.join("\\n")
                        """));
    }

    @Test
    void typedArrayFromOfAndSort() {
        // Int8 truncates 200.7 to 200 and wraps it to -56, and -300 to -44; Uint8Clamped rounds
        // 200.7 to 201 and clamps -1 to 0 and 1e10 to 255; Float32 holds 200.7 only as
        // 200.6999969482422. Default sort puts -0 before 0 and NaN last, and orders Uint32 and
        // BigInt64 values numerically. A missing index of the array-like reads as undefined, so
        // NaN. big holds -100 to 99 shuffled, as 7919 shares no factor with 200, and must come out
        // non-decreasing.
        assertEquals("3,-1,-56,0,0,0,5,0,-44 3,0,201,0,0,0,5,255,0 3,-1,200.6999969482422,-0,0,NaN,5,10000000000,-300 10,20 7 1.5,NaN " +
                        "-Infinity,-0,-0,0,1,3,NaN 0,1,2147483648,4294967295 -1,3,200 3,2,1 true", JsEngine.run("""
                                        const s = x => Object.is(x, -0) ? "-0" : String(x);
                                        const src = [3, -1, 200.7, -0, 0, NaN, 5, 1e10, -300];
                                        const big = new Int32Array(200); for (let i = 0; i < 200; i++) big[i] = (i * 7919) % 200 - 100; big.sort();
                                        [[...Int8Array.from(src)], [...Uint8ClampedArray.of(...src)], [...Float32Array.from(src)].map(s), [...Int16Array.from([1, 2], x => x * 10)],
                                         [...Uint16Array.from(new Set([7]))], [...Float64Array.from({length: 2, 0: 1.5})].map(s), [...new Float64Array([3, -0, 0, NaN, -Infinity, 1, -0]).sort()].map(s),
                                         [...new Uint32Array([4294967295, 0, 2147483648, 1]).sort()], [...BigInt64Array.of(3n, -1n, 200n).sort()],
                                         [...new Int8Array([1, 3, 2]).sort((a, b) => b - a)], big.every((v, i) => i === 0 || big[i - 1] <= v)].join(" ")
                                        """));
    }

    @Test
    void typedArrayLengthAndSpeciesConstructors() {
        // An 8-byte resizable buffer gives the tracking view 4 elements and the fixed view 2 from
        // byte 2; at 16 bytes tracking grows to 8; at 5 bytes tracking holds floor(5 / 2) = 2
        // while the fixed view, needing bytes 2 to 6, is out of bounds with length 0. MyTA's
        // species makes map, filter and slice build Int16Array, so 44 (300 wrapped in the
        // Uint8Array) times 200 gives 8800. A species of 5, a non-callable comparator, a detached
        // array, a non-typed-array constructor, Numbers for BigInt64Array and a constructor
        // returning too short an array each throw TypeError.
        assertEquals("4,2,8,2,2,0 0 0 Int16Array 200,400,8800 Int16Array Int16Array MyArr Array TypeError TypeError TypeError TypeError TypeError TypeError", JsEngine.run(ERR + """
                        const det = new Int8Array(4); det.buffer.transfer();
                        const rab = new ArrayBuffer(8, {maxByteLength: 16}), tracking = new Int16Array(rab), fixed = new Int16Array(rab, 2, 2), lengths = [tracking.length, fixed.length];
                        rab.resize(16); lengths.push(tracking.length, fixed.length); rab.resize(5); lengths.push(tracking.length, fixed.length);
                        class MyTA extends Uint8Array { static get [Symbol.species]() { return Int16Array } }
                        const mt = new MyTA([1, 2, 300]);
                        class BadSpecies extends Int8Array { static get [Symbol.species]() { return 5 } }
                        class MyArr extends Array {}
                        const noSpecies = [1]; noSpecies.constructor = {[Symbol.species]: null};
                        [lengths.join(), det.length, det.byteLength, mt.map(x => x * 200).constructor.name, [...mt.map(x => x * 200)], mt.filter(x => x > 1).constructor.name,
                         mt.slice(1).constructor.name, MyArr.from([1]).map(x => x).constructor.name, noSpecies.map(x => x).constructor.name, err(() => new BadSpecies(2).map(x => x)),
                         err(() => new Int8Array(3).sort(5)), err(() => det.sort()), err(() => Int8Array.from.call(Object, [1])), err(() => BigInt64Array.from([1])),
                         err(() => Int8Array.of.call(function () { return new Int8Array(0) }, 1, 2))].join(" ")
                        """));
    }
}
