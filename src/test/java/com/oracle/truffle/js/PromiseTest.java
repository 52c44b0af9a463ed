/*
 * Checks Promise combinators, then-chains and the order of reaction jobs, using two scripts in one
 * context. The first script only starts work: each handler stores its result in the shared object
 * r under a key, and a few jobs push onto order. The second script formats r and order into one
 * line. The expected string depends on every queued reaction having run before the second script
 * starts.
 */
package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Promise.all, allSettled, any and then; the reaction jobs run after the first script and the second reads what they settled. */
class PromiseTest {

    @Test
    void combinatorsThenAndReactionJobs() {
        // put joins arrays, and putErr records the constructor name plus an AggregateError's
        // errors, so any([]) yields "AggregateError:" with nothing after the colon. allOk stays
        // undefined because the rejection goes to the second handler. then(5, 6) ignores
        // non-callable handlers and passes 1 through. The chain goes 1, 2, then throws 3. Calling
        // allSettled with Custom as receiver calls Custom.resolve once per element, giving 2. A
        // wrong then receiver throws at once. The job pushing 4 is queued while 2 runs, after 3's
        // job, giving 1,2,3,4.
        assertEquals("all=1,2,3 allOk=undefined allRejected=bad allNotIterable=TypeError allSettled=[{\"status\":\"fulfilled\",\"value\":1},{\"status\":\"rejected\",\"reason\":\"x\"}] " +
                        "any=2 anyRejected=AggregateError:1,2 anyEmpty=AggregateError: chain=3 notCallable=1 subclass=true customResolve=2 thenReceiver=TypeError order=1,2,3,4",
                        JsEngine.run(new String[0], """
                                        var r = {}, order = [];
                                        const rej = v => Promise.reject(v), thenable = v => ({then(res) { res(v) }});
                                        const put = k => v => { r[k] = Array.isArray(v) ? v.join() : v };
                                        const putErr = k => e => { r[k] = e.constructor.name + (e.errors ? ":" + e.errors.join() : "") };
                                        Promise.all([1, Promise.resolve(2), thenable(3)]).then(put("all"));
                                        Promise.all([1, rej("bad"), 3]).then(put("allOk"), put("allRejected"));
                                        Promise.all(5).catch(putErr("allNotIterable"));
                                        Promise.allSettled([1, rej("x")]).then(v => r.allSettled = JSON.stringify(v));
                                        Promise.any([rej(1), Promise.resolve(2), 3]).then(put("any"));
                                        Promise.any([rej(1), rej(2)]).catch(putErr("anyRejected"));
                                        Promise.any([]).catch(putErr("anyEmpty"));
                                        Promise.resolve(1).then(x => x + 1).then(x => { throw x + 1 }).then(null, put("chain"));
                                        Promise.resolve(1).then(5, 6).then(put("notCallable"));
                                        class MyP extends Promise {}
                                        r.subclass = MyP.all([1]) instanceof MyP && MyP.resolve(1).then(x => x) instanceof MyP;
                                        let resolveCalls = 0; const Custom = function (ex) { return new Promise(ex) }; Custom.resolve = v => { resolveCalls++; return Promise.resolve(v) };
                                        Promise.allSettled.call(Custom, [1, 2]).then(() => r.customResolve = resolveCalls);
                                        try { Promise.prototype.then.call({}, () => {}) } catch (e) { r.thenReceiver = e.constructor.name }
                                        Promise.resolve().then(() => order.push(1));
                                        Promise.resolve().then(() => { order.push(2); Promise.resolve().then(() => order.push(4)) });
                                        Promise.resolve().then(() => order.push(3));
                                        """, """
                                        ["all", "allOk", "allRejected", "allNotIterable", "allSettled", "any", "anyRejected", "anyEmpty", "chain", "notCallable", "subclass", "customResolve",
                                         "thenReceiver"].map(k => k + "=" + r[k]).join(" ") + " order=" + order
                                        """));
    }
}
