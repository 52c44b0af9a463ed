/*
 * Captures NetworkHelper as a full Injekt type reference for dependency lookup.
 */
package ixbevex

import eu.kanade.tachiyomi.network.NetworkHelper
import uy.kohesive.injekt.api.FullTypeReference

class AnimeExtensionsSpecialInlinedGetClosure2 : FullTypeReference<NetworkHelper>()
