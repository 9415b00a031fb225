package com.ixrevan.sns.core.data.source.cache

import java.io.File

/**
 * Files the SDK keeps in its cache folder, by name.
 */
internal class FileRepository(private val cacheDir: File) {
    /** The cached file of that name; it may not exist yet. */
    fun getFile(name: String): File = File(cacheDir, name)
}
