/*
 * An unchecked exception whose only constructor passes its detail message to RuntimeException, so
 * callers need no throws clause.
 */
package com.squareup.duktape;

import android.support.annotation.Keep;

import java.util.regex.Pattern;

/** Thrown when the JavaScript interpreter encounters an error. */
@Keep public final class DuktapeException extends RuntimeException {
  private static final Pattern STACK_TRACE_PATTERN = null;
  private static final String STACK_TRACE_CLASS_NAME = "JavaScript";

  public DuktapeException(String detailMessage) {
    super(detailMessage);
  }

}
