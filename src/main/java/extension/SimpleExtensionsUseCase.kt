/*
 * Loads the list of simple extensions once, as a single result, through ExtensionRepository's
 * listSingle.
 */
package extension

import repository.ExtensionRepository

import com.kakao.i.home.data.entity.SimpleExtension

import app.fetch.SingleUseCase

class SimpleExtensionsUseCase(
    private val extensionRepository: ExtensionRepository
) : SingleUseCase<Unit, List<SimpleExtension>>() {
    override fun execute(params: Unit) = extensionRepository.listSingle()
}
