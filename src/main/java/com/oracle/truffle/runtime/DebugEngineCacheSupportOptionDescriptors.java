/*
 * Describes the six engine-cache debug options to the option system: get looks up one descriptor
 * by its full name, iterator yields all six, and getSandboxPolicy reports the policy for a name.
 * Each descriptor ties an option key from DebugEngineCacheSupport to its name, help text, usage
 * syntax, category and stability. No state is kept, and every call builds fresh descriptor
 * objects. get and iterator repeat identical builder chains, so any change to one option's
 * metadata must be made in both places to keep them consistent.
 */
package com.oracle.truffle.runtime;

import com.oracle.truffle.api.TruffleOptionDescriptors;
import com.oracle.truffle.api.dsl.GeneratedBy;

import java.util.Iterator;
import java.util.List;

import org.graalvm.options.OptionCategory;
import org.graalvm.options.OptionDescriptor;
import org.graalvm.options.OptionStability;
import org.graalvm.polyglot.SandboxPolicy;

/**
 * Holds no fields. Lookups go through the switch in get, and the full list comes from iterator.
 */
@GeneratedBy(DebugEngineCacheSupport.class)
final class DebugEngineCacheSupportOptionDescriptors implements TruffleOptionDescriptors {

    /**
     * Matches the exact full name, prefix included, so a name such as "DebugCacheLoad" without
     * "engine." falls through to null. A null name throws NullPointerException, because a string
     * switch dereferences its argument.
     */
    @Override
    public OptionDescriptor get(String optionName) {
        switch (optionName) {
            // String.format turns each %n into the platform line separator, so the help prints as
            // a list of five policies. The usage syntax names the same five values.
            case "engine.DebugCacheCompile": {
                return OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCacheCompile, "engine.DebugCacheCompile").deprecated(false).help(String.format("Policy to use to force compilation for executed call targets before persisting the engine. Possible values are:%n" +
                        "  - 'none':     No compilations will be persisted and existing compilations will be invalidated.%n" +
                        "  - 'compiled': No compilations will be forced but finished compilations will be persisted.%n" +
                        "  - 'hot':      (default) All started compilations will be completed and then persisted.%n" +
                        "  - 'aot':      All started and AOT compilable roots will be forced to compile and persisted.%n" +
                        "  - 'executed': All executed and all AOT compilable roots will be forced to compile.")).usageSyntax("none|compiled|hot|aot|executed").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build();
            }
            // Only this option is in the EXPERT category. The other five are INTERNAL.
            case "engine.DebugCacheCompileUseLastTier": {
                return OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCacheCompileUseLastTier, "engine.DebugCacheCompileUseLastTier").deprecated(false).help("If true uses the last tier instead of the first tier compiler. By default the last tier compiler is used (default: true).").usageSyntax("true|false").category(OptionCategory.EXPERT).stability(OptionStability.EXPERIMENTAL).build();
            }
            // The usage syntax is empty, as it is for DebugCacheStore and DebugTraceCache. Only
            // DebugCacheCompile and the two boolean options list accepted values.
            case "engine.DebugCacheLoad": {
                return OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCacheLoad, "engine.DebugCacheLoad").deprecated(false).help("Prepares the engine to take the stored engine from the static field instead of reading it from disk.").usageSyntax("").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build();
            }
            case "engine.DebugCachePreinitializeContext": {
                return OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCachePreinitializeContext, "engine.DebugCachePreinitializeContext").deprecated(false).help("Preinitialize a new context with all languages that support it and that were used during the run (default: true).").usageSyntax("true|false").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build();
            }
            case "engine.DebugCacheStore": {
                return OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCacheStore, "engine.DebugCacheStore").deprecated(false).help("Prepares the engine for caching and stores it a static field instead of writing it to disk.").usageSyntax("").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build();
            }
            case "engine.DebugTraceCache": {
                return OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugTraceCache, "engine.DebugTraceCache").deprecated(false).help("Enables tracing for the engine cache debug feature.").usageSyntax("").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build();
            }
        }
        // Reached for any name not matched above. Callers must treat null as an unknown option.
        return null;
    }

    /**
     * Gives the same policy for every option described here.
     */
    @Override
    public SandboxPolicy getSandboxPolicy(String optionName) {
        // The check runs only when assertions are enabled. Without them, an unknown name also gets
        // TRUSTED instead of failing.
        assert get(optionName) != null : "Unknown option " + optionName;
        return SandboxPolicy.TRUSTED;
    }

    /**
     * Lists the same six descriptors that get can return, in the same order as its cases.
     */
    @Override
    public Iterator<OptionDescriptor> iterator() {
        // List.of yields an unmodifiable list, so the iterator's remove throws
        // UnsupportedOperationException. Each call builds new descriptors rather than reusing
        // those from get.
        return List.of(OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCacheCompile, "engine.DebugCacheCompile").deprecated(false).help(String.format("Policy to use to force compilation for executed call targets before persisting the engine. Possible values are:%n" +
                        "  - 'none':     No compilations will be persisted and existing compilations will be invalidated.%n" +
                        "  - 'compiled': No compilations will be forced but finished compilations will be persisted.%n" +
                        "  - 'hot':      (default) All started compilations will be completed and then persisted.%n" +
                        "  - 'aot':      All started and AOT compilable roots will be forced to compile and persisted.%n" +
                        "  - 'executed': All executed and all AOT compilable roots will be forced to compile.")).usageSyntax("none|compiled|hot|aot|executed").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build(),
                OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCacheCompileUseLastTier, "engine.DebugCacheCompileUseLastTier").deprecated(false).help("If true uses the last tier instead of the first tier compiler. By default the last tier compiler is used (default: true).").usageSyntax("true|false").category(OptionCategory.EXPERT).stability(OptionStability.EXPERIMENTAL).build(),
                OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCacheLoad, "engine.DebugCacheLoad").deprecated(false).help("Prepares the engine to take the stored engine from the static field instead of reading it from disk.").usageSyntax("").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build(),
                OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCachePreinitializeContext, "engine.DebugCachePreinitializeContext").deprecated(false).help("Preinitialize a new context with all languages that support it and that were used during the run (default: true).").usageSyntax("true|false").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build(),
                OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugCacheStore, "engine.DebugCacheStore").deprecated(false).help("Prepares the engine for caching and stores it a static field instead of writing it to disk.").usageSyntax("").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build(),
                OptionDescriptor.newBuilder(DebugEngineCacheSupport.DebugTraceCache, "engine.DebugTraceCache").deprecated(false).help("Enables tracing for the engine cache debug feature.").usageSyntax("").category(OptionCategory.INTERNAL).stability(OptionStability.EXPERIMENTAL).build()).iterator();
    }
}
