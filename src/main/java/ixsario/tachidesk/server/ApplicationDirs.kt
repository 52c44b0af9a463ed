package ixsario.tachidesk.server

/**
 * Where the server keeps its data: the system property `ixsario.tachidesk.server.rootDir`, else a
 * folder in the user's home.
 */
class ApplicationDirs(
    val dataRoot: String = System.getProperty("ixsario.tachidesk.server.rootDir")
        ?: "${System.getProperty("user.home")}/.local/share/ixsario",
)
