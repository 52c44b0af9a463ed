/*
 * Subclasses config4k's TypeReference so MutableStateFlow<Boolean> stays readable as a generic
 * type at runtime.
 */
package ixsario.tachidesk.server

import io.github.config4k.TypeReference
import kotlinx.coroutines.flow.MutableStateFlow

class ServerConfigSpecialInlinedGetValueClosure52 : TypeReference<MutableStateFlow<Boolean>>()
