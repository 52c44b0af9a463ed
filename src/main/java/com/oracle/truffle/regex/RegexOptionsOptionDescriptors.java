/*
 * Describes the regex language's options to the polyglot options system. get maps a fully
 * qualified option name to a freshly built OptionDescriptor, and iterator yields descriptors for
 * the same 22 options in the same alphabetical order. getSandboxPolicy answers one fixed policy
 * for any name. Each descriptor pairs a RegexOptions key with its name, help text, usage syntax,
 * category and stability, and none is marked deprecated. The two descriptor lists are written out
 * separately, so adding or changing an option means editing get and iterator identically; nothing
 * in this class checks that they agree.
 */
package com.oracle.truffle.regex;

import com.oracle.truffle.api.TruffleOptionDescriptors;
import com.oracle.truffle.api.dsl.GeneratedBy;

import java.util.Iterator;
import java.util.List;

import org.graalvm.options.OptionCategory;
import org.graalvm.options.OptionDescriptor;
import org.graalvm.options.OptionStability;
import org.graalvm.polyglot.SandboxPolicy;

/**
 * The class holds no fields, so every call rebuilds its answer from the literal values written
 * below.
 */
@GeneratedBy(RegexOptions.class)
final class RegexOptionsOptionDescriptors implements TruffleOptionDescriptors {

    /**
     * Matching is an exact, case-sensitive comparison against the full key. For example,
     * "regex.Flavor" yields the Flavor descriptor, while "Flavor" or "regex.flavor" falls out of
     * the switch and gets null. A null name makes the string switch throw a NullPointerException.
     * Each call builds a new descriptor object, so two lookups of the same name do not return the
     * same instance.
     */
    @Override
    public OptionDescriptor get(String optionName) {
        // GENERATED_CODE::RegexOptionsOptionDescriptors_get_BEGIN
        switch (optionName) {
            // Each option key is the field name prefixed with "regex.". Where the two differ, as
            // with Encoding and EncodingOption, the quoted
            // string is what users type.
            case "regex.AlwaysEager":
                // Every case uses the same builder chain: key and name, deprecated(false), help,
                // usageSyntax, category, stability, then build(); only the arguments differ from
                // case to case.
                return OptionDescriptor.newBuilder(RegexOptions.AlwaysEager, "regex.AlwaysEager").deprecated(false).help("Force eager capture group tracking.").usageSyntax("").category(
                                OptionCategory.EXPERT).stability(OptionStability.EXPERIMENTAL).build();
            case "regex.BooleanMatch":
                // BooleanMatch is one of six options in the USER category; the others are
                // Encoding, Flavor, ForceLinearExecution, JavaJDKVersion and MatchingMode. Every
                // remaining option is EXPERT or INTERNAL.
                return OptionDescriptor.newBuilder(RegexOptions.BooleanMatch, "regex.BooleanMatch").deprecated(false).help("Don't report capture groups, only return a boolean result.").usageSyntax(
                                "").category(OptionCategory.USER).stability(OptionStability.STABLE).build();
            case "regex.DumpAutomata":
                // DumpAutomata, DumpAutomataExecution, GenerateInput, MustAdvance and
                // RegressionTestMode are the five INTERNAL options, and all of them except
                // MustAdvance are also EXPERIMENTAL.
                return OptionDescriptor.newBuilder(RegexOptions.DumpAutomata, "regex.DumpAutomata").deprecated(false).help("Dump generated automata to disk. For internal testing only.").usageSyntax(
                                "").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build();
            case "regex.DumpAutomataExecution":
                return OptionDescriptor.newBuilder(RegexOptions.DumpAutomataExecution, "regex.DumpAutomataExecution").deprecated(false).help(
                                "Dump automata execution traces to disk. For internal testing only.").usageSyntax("").category(OptionCategory.INTERNAL).stability(
                                OptionStability.EXPERIMENTAL).build();
            case "regex.Encoding":
                // The usage syntax lists the six accepted encoding names separated by '|'. This
                // text only documents them, because the value is parsed through the RegexOptions
                // key and not through this descriptor.
                return OptionDescriptor.newBuilder(RegexOptions.EncodingOption, "regex.Encoding").deprecated(false).help("Input string encoding.").usageSyntax(
                                "UTF-8|UTF-16|UTF-16-RAW|UTF-32|BYTES|LATIN-1").category(OptionCategory.USER).stability(OptionStability.STABLE).build();
            case "regex.Flavor":
                // As with Encoding, the accepted flavor names appear only as usage syntax text. If
                // a flavor is added or renamed, this string and its twin in iterator must change
                // together.
                return OptionDescriptor.newBuilder(RegexOptions.Flavor, "regex.Flavor").deprecated(false).help("Regex flavor to use.").usageSyntax(
                                "ECMAScript|JavaUtilPattern|OracleDB|Python|Ruby").category(OptionCategory.USER).stability(OptionStability.STABLE).build();
            case "regex.ForceLinearExecution":
                // ForceLinearExecution is the only USER-category option marked EXPERIMENTAL; the
                // other five USER options are STABLE.
                return OptionDescriptor.newBuilder(RegexOptions.ForceLinearExecution, "regex.ForceLinearExecution").deprecated(false).help(
                                "Reject all regexes that cannot be executed in linear time.").usageSyntax("").category(OptionCategory.USER).stability(OptionStability.EXPERIMENTAL).build();
            case "regex.GenerateDFAImmediately":
                return OptionDescriptor.newBuilder(RegexOptions.GenerateDFAImmediately, "regex.GenerateDFAImmediately").deprecated(false).help("Disable lazy DFA generation.").usageSyntax(
                                "").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build();
            case "regex.GenerateInput":
                // GenerateInput has the INTERNAL category with EXPERIMENTAL stability, the same
                // pair as the two dump options and RegressionTestMode.
                return OptionDescriptor.newBuilder(RegexOptions.GenerateInput, "regex.GenerateInput").deprecated(false).help(
                                "Try to generate strings the given regex would match. For internal testing only.").usageSyntax("").category(OptionCategory.INTERNAL).stability(
                                                OptionStability.EXPERIMENTAL).build();
            case "regex.IgnoreAtomicGroups":
                // IgnoreAtomicGroups is one of the EXPERT options marked STABLE, like
                // GenerateDFAImmediately above.
                return OptionDescriptor.newBuilder(RegexOptions.IgnoreAtomicGroups, "regex.IgnoreAtomicGroups").deprecated(false).help("Treat atomic groups the same as regular groups.").usageSyntax(
                                "").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build();
            case "regex.JavaJDKVersion":
                // The usage syntax enumerates the accepted compatibility values. When that set
                // changes, both this string and the matching entry in iterator must be updated, or
                // listing and lookup will disagree.
                return OptionDescriptor.newBuilder(RegexOptions.JavaJDKVersion, "regex.JavaJDKVersion").deprecated(false).help("JDK compatibility version for Java flavor.").usageSyntax(
                                "21|22|23|24|25").category(OptionCategory.USER).stability(OptionStability.STABLE).build();
            case "regex.MatchingMode":
                // This is the only help text that spells out each accepted value (search, match
                // and fullmatch), and it names search as the default. Its usage syntax repeats the
                // same three values.
                return OptionDescriptor.newBuilder(RegexOptions.MatchingMode, "regex.MatchingMode").deprecated(false).help(
                                "Regex matching mode. Supported modes are: 'search': Default. Search for a match anywhere in the input string. 'match': Anchor match at starting index. 'fullmatch': Anchor match at starting and end index.").usageSyntax(
                                                "search|match|fullmatch").category(OptionCategory.USER).stability(OptionStability.STABLE).build();
            case "regex.MaxBackTrackerJITSize":
                // The three Max...Size options are bailout thresholds according to their help
                // texts, and all three are EXPERT and STABLE.
                return OptionDescriptor.newBuilder(RegexOptions.MaxBackTrackerJITSize, "regex.MaxBackTrackerJITSize").deprecated(false).help(
                                "Backtracker JIT compilation bailout threshold.").usageSyntax("").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build();
            case "regex.MaxDFASize":
                // MaxDFASize shares the EXPERT and STABLE pair with its neighbours, so only the
                // key, name and help text tell them apart.
                return OptionDescriptor.newBuilder(RegexOptions.MaxDFASize, "regex.MaxDFASize").deprecated(false).help("DFA bailout threshold.").usageSyntax("").category(
                                OptionCategory.EXPERT).stability(OptionStability.STABLE).build();
            case "regex.MaxParserTreeSize":
                return OptionDescriptor.newBuilder(RegexOptions.MaxParserTreeSize, "regex.MaxParserTreeSize").deprecated(false).help("Parser tree bailout threshold.").usageSyntax("").category(
                                OptionCategory.EXPERT).stability(OptionStability.STABLE).build();
            case "regex.MustAdvance":
                // MustAdvance is INTERNAL yet STABLE, the only INTERNAL option not marked
                // EXPERIMENTAL.
                return OptionDescriptor.newBuilder(RegexOptions.MustAdvance, "regex.MustAdvance").deprecated(false).help("Ignore matches that start exactly at the starting index.").usageSyntax(
                                "").category(OptionCategory.INTERNAL).stability(OptionStability.STABLE).build();
            case "regex.PythonLocale":
                // PythonLocale is EXPERT but EXPERIMENTAL, like AlwaysEager; every other EXPERT
                // option is STABLE.
                return OptionDescriptor.newBuilder(RegexOptions.PythonLocale, "regex.PythonLocale").deprecated(false).help("Locale to use for Python flavor's locale sensitive features.").usageSyntax(
                                "").category(OptionCategory.EXPERT).stability(OptionStability.EXPERIMENTAL).build();
            case "regex.QuantifierUnrollLimitGroup":
                // The two unroll limits are separate keys, one for groups and one for single
                // character classes per their help texts, so each can be set on its own.
                return OptionDescriptor.newBuilder(RegexOptions.QuantifierUnrollLimitGroup, "regex.QuantifierUnrollLimitGroup").deprecated(false).help("Group quantifier unroll limit.").usageSyntax(
                                "").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build();
            case "regex.QuantifierUnrollLimitSingleCC":
                return OptionDescriptor.newBuilder(RegexOptions.QuantifierUnrollLimitSingleCC, "regex.QuantifierUnrollLimitSingleCC").deprecated(false).help(
                                "Single character class quantifier unroll limit.").usageSyntax("").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build();
            case "regex.RegressionTestMode":
                // RegressionTestMode completes the set of INTERNAL options that are EXPERIMENTAL.
                return OptionDescriptor.newBuilder(RegexOptions.RegressionTestMode, "regex.RegressionTestMode").deprecated(false).help(
                                "Enable regression test mode. For internal testing only.").usageSyntax("").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build();
            case "regex.U180EWhitespace":
                // The help text restricts this option to the ECMAScript flavor, but the descriptor
                // itself does not enforce that restriction.
                return OptionDescriptor.newBuilder(RegexOptions.U180EWhitespace, "regex.U180EWhitespace").deprecated(false).help(
                                "Treat 0x180E MONGOLIAN VOWEL SEPARATOR as white space. Applies to ECMAScriptFlavor only.").usageSyntax("").category(OptionCategory.EXPERT).stability(
                                                OptionStability.STABLE).build();
            case "regex.Validate":
                // This is the last case: any name not matched above leaves the switch and reaches
                // the null return below.
                return OptionDescriptor.newBuilder(RegexOptions.Validate, "regex.Validate").deprecated(false).help("Don't generate a regex matcher, just check for syntax errors.").usageSyntax(
                                "").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build();
        }
        // GENERATED_CODE::RegexOptionsOptionDescriptors_get_END
        return null;
    }

    /**
     * The answer does not depend on the name, so every option here falls under the same sandbox
     * policy.
     */
    @Override
    public SandboxPolicy getSandboxPolicy(String optionName) {
        // With assertions enabled, an unknown name fails here. With them disabled, an unknown name
        // still gets the fixed policy, because get's result is used only by this assertion.
        assert get(optionName) != null : "Unknown option " + optionName;
        // GENERATED_CODE::RegexOptionsOptionDescriptors_getSandboxPolicy_BEGIN
        return SandboxPolicy.TRUSTED;
        // GENERATED_CODE::RegexOptionsOptionDescriptors_getSandboxPolicy_END
    }

    /**
     * List.of builds a new immutable list of 22 new descriptors on every call, so the returned
     * iterator's remove throws UnsupportedOperationException. The order here matches the switch in
     * get and is the order callers see.
     */
    @Override
    public Iterator<OptionDescriptor> iterator() {
        // GENERATED_CODE::RegexOptionsOptionDescriptors_iterator_BEGIN
        return List.of(
                        OptionDescriptor.newBuilder(RegexOptions.AlwaysEager, "regex.AlwaysEager").deprecated(false).help("Force eager capture group tracking.").usageSyntax("").category(
                                        OptionCategory.EXPERT).stability(OptionStability.EXPERIMENTAL).build(),
                        OptionDescriptor.newBuilder(RegexOptions.BooleanMatch, "regex.BooleanMatch").deprecated(false).help("Don't report capture groups, only return a boolean result.").usageSyntax(
                                        "").category(OptionCategory.USER).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.DumpAutomata, "regex.DumpAutomata").deprecated(false).help("Dump generated automata to disk. For internal testing only.").usageSyntax(
                                        "").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build(),
                        OptionDescriptor.newBuilder(RegexOptions.DumpAutomataExecution, "regex.DumpAutomataExecution").deprecated(false).help(
                                        "Dump automata execution traces to disk. For internal testing only.").usageSyntax("").category(OptionCategory.INTERNAL).stability(
                                                        OptionStability.EXPERIMENTAL).build(),
                        OptionDescriptor.newBuilder(RegexOptions.EncodingOption, "regex.Encoding").deprecated(false).help("Input string encoding.").usageSyntax(
                                        "UTF-8|UTF-16|UTF-16-RAW|UTF-32|BYTES|LATIN-1").category(OptionCategory.USER).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.Flavor, "regex.Flavor").deprecated(false).help("Regex flavor to use.").usageSyntax(
                                        "ECMAScript|JavaUtilPattern|OracleDB|Python|Ruby").category(OptionCategory.USER).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.ForceLinearExecution, "regex.ForceLinearExecution").deprecated(false).help(
                                        "Reject all regexes that cannot be executed in linear time.").usageSyntax("").category(OptionCategory.USER).stability(OptionStability.EXPERIMENTAL).build(),
                        OptionDescriptor.newBuilder(RegexOptions.GenerateDFAImmediately, "regex.GenerateDFAImmediately").deprecated(false).help("Disable lazy DFA generation.").usageSyntax("").category(
                                        OptionCategory.EXPERT).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.GenerateInput, "regex.GenerateInput").deprecated(false).help(
                                        "Try to generate strings the given regex would match. For internal testing only.").usageSyntax("").category(OptionCategory.INTERNAL).stability(
                                                        OptionStability.EXPERIMENTAL).build(),
                        OptionDescriptor.newBuilder(RegexOptions.IgnoreAtomicGroups, "regex.IgnoreAtomicGroups").deprecated(false).help("Treat atomic groups the same as regular groups.").usageSyntax(
                                        "").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.JavaJDKVersion, "regex.JavaJDKVersion").deprecated(false).help("JDK compatibility version for Java flavor.").usageSyntax(
                                        "21|22|23|24|25").category(OptionCategory.USER).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.MatchingMode, "regex.MatchingMode").deprecated(false).help(
                                        "Regex matching mode. Supported modes are: 'search': Default. Search for a match anywhere in the input string. 'match': Anchor match at starting index. 'fullmatch': Anchor match at starting and end index.").usageSyntax(
                                                        "search|match|fullmatch").category(OptionCategory.USER).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.MaxBackTrackerJITSize, "regex.MaxBackTrackerJITSize").deprecated(false).help(
                                        "Backtracker JIT compilation bailout threshold.").usageSyntax("").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.MaxDFASize, "regex.MaxDFASize").deprecated(false).help("DFA bailout threshold.").usageSyntax("").category(OptionCategory.EXPERT).stability(
                                        OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.MaxParserTreeSize, "regex.MaxParserTreeSize").deprecated(false).help("Parser tree bailout threshold.").usageSyntax("").category(
                                        OptionCategory.EXPERT).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.MustAdvance, "regex.MustAdvance").deprecated(false).help("Ignore matches that start exactly at the starting index.").usageSyntax(
                                        "").category(OptionCategory.INTERNAL).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.PythonLocale, "regex.PythonLocale").deprecated(false).help("Locale to use for Python flavor's locale sensitive features.").usageSyntax(
                                        "").category(OptionCategory.EXPERT).stability(OptionStability.EXPERIMENTAL).build(),
                        OptionDescriptor.newBuilder(RegexOptions.QuantifierUnrollLimitGroup, "regex.QuantifierUnrollLimitGroup").deprecated(false).help("Group quantifier unroll limit.").usageSyntax(
                                        "").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.QuantifierUnrollLimitSingleCC, "regex.QuantifierUnrollLimitSingleCC").deprecated(false).help(
                                        "Single character class quantifier unroll limit.").usageSyntax("").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.RegressionTestMode, "regex.RegressionTestMode").deprecated(false).help(
                                        "Enable regression test mode. For internal testing only.").usageSyntax("").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build(),
                        OptionDescriptor.newBuilder(RegexOptions.U180EWhitespace, "regex.U180EWhitespace").deprecated(false).help(
                                        "Treat 0x180E MONGOLIAN VOWEL SEPARATOR as white space. Applies to ECMAScriptFlavor only.").usageSyntax("").category(OptionCategory.EXPERT).stability(
                                                        OptionStability.STABLE).build(),
                        OptionDescriptor.newBuilder(RegexOptions.Validate, "regex.Validate").deprecated(false).help("Don't generate a regex matcher, just check for syntax errors.").usageSyntax(
                                        "").category(OptionCategory.EXPERT).stability(OptionStability.STABLE).build()).iterator();
        // GENERATED_CODE::RegexOptionsOptionDescriptors_iterator_END
    }
}
