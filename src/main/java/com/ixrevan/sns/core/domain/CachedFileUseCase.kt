/*
 * Loads a file by name: load passes the name held in Params straight to the file repository's
 * getFile, and the secondary constructor takes that repository from the service locator.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.source.cache.FileRepository
import com.ixrevan.sns.core.domain.base.UseCase
import java.io.File

internal class CachedFileUseCase(
    private val repository: FileRepository
) : UseCase<File, CachedFileUseCase.Params>() {

    constructor(serviceLocator: ServiceLocator) : this(serviceLocator.fileRepository)

    suspend fun load(params: Params) = repository.getFile(params.name)


    data class Params(val name: String)

}
