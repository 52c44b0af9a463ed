/*
 * Runs a script, then checks that the class behind Math.abs was loaded from the project's
 * target/classes directory rather than from a jar.
 */
package com.oracle.truffle.js;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.lang.JavaScriptLanguage;

class EngineClassesTest {

    @Test
    void engineRunsTheProjectsNodeClassesInPlaceOfTheJars() throws Exception {
        assertEquals("3", JsEngine.run("Math.abs(-3)"));
        // false loads without initialising; the language's loader finds the class the engine uses.
        Class<?> abs = Class.forName("com.oracle.truffle.js.builtins.math.AbsNodeGen", false, JavaScriptLanguage.class.getClassLoader());
        URL location = abs.getProtectionDomain().getCodeSource().getLocation();
        assertTrue(location.getPath().endsWith("/target/classes/"), "AbsNodeGen came from " + location);
    }
}
