package com.oracle.truffle.js;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.HostAccess;
import org.graalvm.polyglot.Value;

/**
 * Evaluates JavaScript the way an embedding program does, through a polyglot Context; the
 * options come in key/value pairs.
 */
final class JsEngine {

    private JsEngine() {
    }

    static Context context(String... options) {
        // Host access, class lookup and experimental options are all allowed, so tests can switch
        // on proposal flags and reach host classes.
        Context.Builder builder = Context.newBuilder("js").allowExperimentalOptions(true).allowHostAccess(HostAccess.ALL).allowHostClassLookup(name -> true);
        // Options must come in an even count, with a key at each even index and its value after
        // it; an odd count runs past the array.
        for (int i = 0; i < options.length; i += 2) {
            builder.option(options[i], options[i + 1]);
        }
        return builder.build();
    }

    static Value eval(Context context, String source) {
        return context.eval("js", source);
    }

    /** Runs the scripts in one fresh context (pending jobs run after each) and gives the last result as a string. */
    static String run(String[] options, String... scripts) {
        try (Context context = context(options)) {
            Value result = null;
            for (String script : scripts) {
                result = eval(context, script);
            }
            // The result is converted before the try block closes the context, because a Value
            // cannot be read once its context is closed. At least one script is needed, or result
            // stays null.
            return result.toString();
        }
    }

    static String run(String script) {
        return run(new String[0], script);
    }
}
