/*
 * Stand-in for the Thrift enum CefValueType of the remote-browser protocol
 * (com.jetbrains.cef.remote.thrift_codegen), which no served jar holds. Written from its one caller,
 * CefValue: it names only NONE, and nothing there gives its number, so NONE is 0.
 */
package com.jetbrains.cef.remote.thrift_codegen;

import com.jetbrains.cef.remote.thrift.annotation.Nullable;

public enum CefValueType implements com.jetbrains.cef.remote.thrift.TEnum {
  NONE(0);

  private final int value;

  private CefValueType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static @Nullable CefValueType findByValue(int value) {
    switch (value) {
      case 0:
        return NONE;
      default:
        return null;
    }
  }
}
