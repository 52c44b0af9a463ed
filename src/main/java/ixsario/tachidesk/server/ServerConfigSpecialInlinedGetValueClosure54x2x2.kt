/*
 * Subclasses config4k's TypeReference so the Boolean type argument stays readable at runtime.
 */
package ixsario.tachidesk.server

import io.github.config4k.TypeReference

class ServerConfigSpecialInlinedGetValueClosure54x2x2 : TypeReference<Boolean>()
