/*
 * Fetches one extension's details by id from ExtensionRepository as a single-result use case.
 */
package extension

import repository.ExtensionRepository

import com.kakao.i.home.data.entity.DetailExtension

import app.fetch.SingleUseCase

class IxroLinUseCase(
    private val extensionRepository: ExtensionRepository
) : SingleUseCase<Long, DetailExtension>() {
    override fun execute(params: Long) = extensionRepository.get(params)
}
