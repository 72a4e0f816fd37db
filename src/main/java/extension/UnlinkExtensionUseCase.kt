/*
 * Unlinks the extension with the given id through ExtensionRepository as a completable use case.
 */
package extension

import repository.ExtensionRepository

import app.fetch.CompletableUseCase

class UnlinkExtensionUseCase(
    private val extensionRepository: ExtensionRepository
) : CompletableUseCase<Long>() {
    override fun execute(params: Long) = extensionRepository.unlink(params)
}
