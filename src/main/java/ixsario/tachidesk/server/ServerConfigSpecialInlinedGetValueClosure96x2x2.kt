/*
 * Captures the plain String type as a config4k generic type reference.
 */
package ixsario.tachidesk.server

import io.github.config4k.TypeReference

class ServerConfigSpecialInlinedGetValueClosure96x2x2 : TypeReference<String>()
