package ixbevex

import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import ixsario.tachidesk.manga.impl.util.PackageTools

/** Load the named source class from the record's extension jar. */
internal class AnimeExtensionsLoadSourcesObjClosure1x1(
    private val rec: AnimeExtensions.Record,
    private val cls: String,
) : suspend (CoroutineScope) -> Any {
    /**
     * The jar path comes from the record; the scope is not used, so loading runs in the caller's
     * context.
     */
    override suspend fun invoke(scope: CoroutineScope): Any =
        PackageTools.loadExtensionSources(Paths.get(rec.jar), cls)
}
