package ixbevex

import ixsario.tachidesk.server.ApplicationDirs
import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type reference for [ApplicationDirs]. */
class AnimeExtensionsSpecialInlinedGetClosure : FullTypeReference<ApplicationDirs>()
