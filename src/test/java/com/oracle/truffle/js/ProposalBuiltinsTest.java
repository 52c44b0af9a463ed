/*
 * Checks built-ins that need an engine flag. Each test passes an option key/value pair, which
 * JsEngine feeds to the Context builder, and then a script that gathers results into one joined
 * string. Errors are recorded by name through err rather than stopping the script. The async tests
 * split their work over two scripts. The first builds a log array and schedules promise jobs that
 * append to it. The second script only joins log, so the job results appear at its end.
 */
package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** AsyncContext, DisposableStack and AsyncDisposableStack, Temporal, Intl.DisplayNames and Intl.DurationFormat, each with the engine option it needs. */
class ProposalBuiltinsTest {

    /**
     * err calls the thunk and returns its result as a string, or the name of the thrown error's
     * constructor. One failing case therefore shows up as a word in the output instead of ending
     * the script.
     */
    private static final String ERR = "const err = f => { try { return String(f()) } catch (e) { return e.constructor.name } };\n";

    @Test
    void asyncContextSnapshotAndVariable() {
        // Outside any run, v.get() gives the default "d", and afterwards the value is restored.
        // Extra run arguments are passed to the callback, giving "a12". The snapshot captured
        // v="s" and inner="i", so its run with "!" gives "si!". inner has no default, so it prints
        // undefined. The wrapped function keeps "w" and forwards this and its arguments, giving
        // "w1T". The four TypeErrors come from a wrong receiver, a non-callable, a plain-object
        // snapshot and a call without new. The last two entries show that a then callback and an
        // await continuation see "p" and "q".
        assertEquals("v,d,a12,d,si!,undefined,w1T,d,TypeError,TypeError,TypeError,TypeError,then p,await q",
                        JsEngine.run(new String[]{"js.async-context", "true"}, ERR + """
                        const v = new AsyncContext.Variable({name: "v", defaultValue: "d"}), inner = new AsyncContext.Variable();
                        const snap = v.run("s", () => inner.run("i", () => new AsyncContext.Snapshot()));
                        const wrapped = v.run("w", () => AsyncContext.Snapshot.wrap(function (a) { return v.get() + a + this.t }));
                        var log = [v.name, v.get(), v.run("a", (x, y) => v.get() + x + y, 1, 2), v.get(), snap.run(a => v.get() + inner.get() + a, "!"), String(inner.get()), wrapped.call({t: "T"}, 1), v.get(),
                                   err(() => v.run.call({}, 1, () => {})), err(() => AsyncContext.Snapshot.wrap(5)), err(() => AsyncContext.Snapshot.prototype.run.call({}, () => {})), err(() => AsyncContext.Variable())];
                        v.run("p", () => Promise.resolve().then(() => log.push("then " + v.get())));
                        v.run("q", async () => { await null; log.push("await " + v.get()) });
                                        """, "log.join()"));
    }

    @Test
    void disposableStacks() {
        // The stack disposes in reverse order of registration: defer, adopt, then use, and
        // use(null) registers nothing. use after dispose throws ReferenceError. Both deferred
        // callbacks throw, e2 first, so the SuppressedError carries error e1 and suppressed e2.
        // move marks the source as disposed and returns a live stack. A using block runs its body
        // and then disposes at the block's end. The last three entries are added by promise jobs:
        // a rejected disposeAsync on a plain object, await using, and async disposal in reverse
        // order mixing sync and async resources.
        assertEquals("false | true | defer,adopt res,use | ReferenceError | SuppressedError e1 e2 | true | false | moved,body,using | " +
                        "TypeError,TypeError,TypeError,TypeError,TypeError,TypeError,TypeError | receiver TypeError | body+disposed | true defer,adopt 7,sync,async",
                        JsEngine.run(new String[]{"js.explicit-resource-management", "true"}, ERR + """
                        const d = [], ds = new DisposableStack();
                        ds.use({[Symbol.dispose]() { d.push("use") }}); ds.adopt("res", r => d.push("adopt " + r)); ds.defer(() => d.push("defer")); ds.use(null);
                        var log = [ds.disposed]; ds.dispose(); log.push(ds.disposed, d.join(), err(() => ds.use({})));
                        const failing = new DisposableStack(); failing.defer(() => { throw new Error("e1") }); failing.defer(() => { throw new Error("e2") });
                        try { failing.dispose() } catch (e) { log.push(e.constructor.name + " " + e.error.message + " " + e.suppressed.message) }
                        const moving = new DisposableStack(); moving.defer(() => d.push("moved")); const moved = moving.move(); log.push(moving.disposed, moved.disposed); moved.dispose();
                        { using u = {[Symbol.dispose]() { d.push("using") }}; d.push("body") }
                        log.push(d.slice(-3).join(), [() => new DisposableStack().use(5), () => new DisposableStack().use({}), () => new DisposableStack().adopt(1, 5), () => new DisposableStack().defer(5),
                                  () => DisposableStack.prototype.dispose.call({}), () => new AsyncDisposableStack().use(5), () => new AsyncDisposableStack().defer(5)].map(err).join());
                        const ad = new AsyncDisposableStack(), a = [];
                        ad.use({[Symbol.asyncDispose]: async () => { a.push("async") }}); ad.use({[Symbol.dispose]: () => { a.push("sync") }}); ad.adopt(7, async r => a.push("adopt " + r)); ad.defer(async () => a.push("defer"));
                        ad.disposeAsync().then(() => log.push(ad.disposed + " " + a.join()));
                        AsyncDisposableStack.prototype.disposeAsync.call({}).catch(e => log.push("receiver " + e.constructor.name));
                        const au = []; (async () => { { await using x = {[Symbol.asyncDispose]: async () => { au.push("disposed") }}; au.push("body") } log.push(au.join("+")) })();
                                        """, "log.join(\" | \")"));
    }

    @Test
    void temporalDatesMonthDaysAndZonedArithmetic() {
        // Adding a month to 2024-01-31 clamps to 2024-02-29, while overflow "reject" throws
        // RangeError. From 2020-02-29 to 2024-03-01 is 1462 days, which is 208 weeks and 6 days.
        // 1+2+3 relative to 2024-01-01 totals 366+59+3=428 days. 2024-03-10 02:30 does not exist
        // in New York, so adding a day moves it to 03:30-04:00. 24 exact hours reach the same
        // instant. A month-day with year 2023 clamps 29 to 28. Missing month fields give
        // TypeError, and conflicting month and monthCode give RangeError.
        assertEquals("2024-02-29 2025-02-01 2024-01-17 2022-12-31 RangeError P1462D P4Y1D P48M1D P208W6D -P48M1D P1M1D -P1M 2023-02-28 2023-12-01 RangeError TypeError RangeError " +
                        "02-29 02-29 02-28 RangeError TypeError 2024-03-10T03:30:00-04:00[America/New_York] 2024-03-10T03:30:00-04:00[America/New_York] " +
                        "2024-04-09T03:30:00-04:00[America/New_York] 2024-03-08T02:30:00-05:00[America/New_York] 2024-02-29T12:00:00+00:00[UTC] RangeError P3DT5H PT24H 428 P13M3D P405D",
                        JsEngine.run(new String[]{"js.temporal", "true"}, ERR + """
                        const T = Temporal, d = T.PlainDate.from("2024-01-31"), a = T.PlainDate.from("2020-02-29"), b = T.PlainDate.from("2024-03-01");
                        const z = T.ZonedDateTime.from("2024-03-09T02:30:00-05:00[America/New_York]"), utc = T.ZonedDateTime.from("2024-01-31T12:00:00+00:00[UTC]");
                        [d.add({months: 1}), d.add({years: 1, days: 1}), d.subtract({weeks: 2}), d.add({months: -13}), err(() => d.add({months: 1}, {overflow: "reject"})),
                         a.until(b), a.until(b, {largestUnit: "years"}), a.until(b, {largestUnit: "months"}), a.until(b, {largestUnit: "weeks"}), b.until(a, {largestUnit: "months"}),
                         T.PlainDate.from("2021-01-31").until("2021-03-01", {largestUnit: "months"}), T.PlainDate.from("2021-03-31").until("2021-02-28", {largestUnit: "months"}),
                         T.PlainDate.from({year: 2023, month: 2, day: 31}), T.PlainDate.from({year: 2023, monthCode: "M12", day: 1}), err(() => T.PlainDate.from({year: 2023, month: 2, day: 31}, {overflow: "reject"})),
                         err(() => T.PlainDate.from({year: 2023, day: 1})), err(() => T.PlainDate.from({year: 2023, month: 3, monthCode: "M04", day: 1})),
                         T.PlainMonthDay.from({monthCode: "M02", day: 29}), T.PlainMonthDay.from({month: 2, day: 30}), T.PlainMonthDay.from({month: 2, day: 29, year: 2023}),
                         err(() => T.PlainMonthDay.from({month: 2, day: 30}, {overflow: "reject"})), err(() => T.PlainMonthDay.from({day: 3})),
                         z.add({days: 1}), z.add({hours: 24}), z.add({months: 1, hours: 1}), z.subtract({days: 1}), utc.add({months: 1}), err(() => utc.add({months: 1}, {overflow: "reject"})),
                         z.until(z.add({days: 3, hours: 5}), {largestUnit: "days"}), z.until(z.add({days: 1}), {largestUnit: "hours"}),
                         T.Duration.from({years: 1, months: 2, days: 3}).total({unit: "days", relativeTo: "2024-01-01"}), T.Duration.from({days: 400}).round({largestUnit: "months", relativeTo: "2024-01-01"}),
                         T.Duration.from({years: 1, days: 40}).round({largestUnit: "days", relativeTo: "2023-01-01"})].join(" ")
                                        """));
    }

    @Test
    void intlDisplayNamesAndDurationFormat() {
        // Language names default to the dialect form "Canadian French", and "standard" gives
        // "French (Canada)". An unknown region returns its code under the default fallback and
        // undefined under fallback "none". The short style is the default, giving "2 yrs, 1 day".
        // Digital style pads minutes and seconds and shows hours as 0 in formatToParts. The French
        // output has a no-break space before the unit. An empty duration and a wrong receiver give
        // TypeError, while fractional hours and mixed signs give RangeError.
        assertEquals("United States | Vereinigte Staaten | Canadian French | French (Canada) | Euro | undefined | XZ | " +
                        "{\"locale\":\"en\",\"style\":\"long\",\"type\":\"region\",\"fallback\":\"code\"} | RangeError | TypeError | TypeError | " +
                        "1 hour, 2 minutes, 3 seconds | 2 yrs, 1 day | 1:02:03 | 1h 5ms | 2\u00a0jours | integer:0/literal::/integer:01/literal::/integer:02 | long auto | " +
                        "TypeError | RangeError | RangeError | TypeError",
                        JsEngine.run(new String[]{"js.intl-402", "true"}, ERR + """
                        const region = new Intl.DisplayNames("en", {type: "region"}), long = new Intl.DurationFormat("en", {style: "long"}), digital = new Intl.DurationFormat("en", {style: "digital"});
                        [region.of("US"), new Intl.DisplayNames("de", {type: "region"}).of("US"), new Intl.DisplayNames("en", {type: "language"}).of("fr-CA"),
                         new Intl.DisplayNames("en", {type: "language", languageDisplay: "standard"}).of("fr-CA"), new Intl.DisplayNames("en", {type: "currency"}).of("EUR"),
                         String(new Intl.DisplayNames("en", {type: "region", fallback: "none"}).of("XZ")), region.of("XZ"), JSON.stringify(region.resolvedOptions()),
                         err(() => region.of("1")), err(() => new Intl.DisplayNames("en")), err(() => Intl.DisplayNames.prototype.of.call({}, "US")),
                         long.format({hours: 1, minutes: 2, seconds: 3}), new Intl.DurationFormat("en").format({years: 2, days: 1}), digital.format({hours: 1, minutes: 2, seconds: 3}),
                         new Intl.DurationFormat("en", {style: "narrow"}).format({hours: 1, milliseconds: 5}), new Intl.DurationFormat("fr", {style: "long"}).format({days: 2}),
                         digital.formatToParts({minutes: 1, seconds: 2}).map(p => p.type + ":" + p.value).join("/"), long.resolvedOptions().style + " " + long.resolvedOptions().hoursDisplay,
                         err(() => long.format({})), err(() => long.format({hours: 1.5})), err(() => long.format({hours: 1, minutes: -1})), err(() => Intl.DurationFormat.prototype.format.call({}, {hours: 1}))].join(" | ")
                                        """));
    }
}
