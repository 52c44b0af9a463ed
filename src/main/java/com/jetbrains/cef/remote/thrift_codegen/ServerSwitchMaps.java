/*
 * Declares an empty package-private class with no fields, methods or explicit constructors.
 */
package com.jetbrains.cef.remote.thrift_codegen;

class ServerSwitchMaps {
}
