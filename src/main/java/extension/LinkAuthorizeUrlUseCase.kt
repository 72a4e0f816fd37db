/*
 * Returns the authorize URL for linking the extension whose id is passed, via ExtensionRepository.
 */
package extension

import repository.ExtensionRepository

import app.fetch.SingleUseCase

class LinkAuthorizeUrlUseCase(
    private val extensionRepository: ExtensionRepository
) : SingleUseCase<Long, String>() {
    override fun execute(params: Long) = extensionRepository.authorizeUrlForLink(params)
}
