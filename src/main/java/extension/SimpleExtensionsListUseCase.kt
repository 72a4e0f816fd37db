package extension

import repository.ExtensionRepository

import com.kakao.i.home.data.entity.SimpleExtension

import app.fetch.ActionUseCase

class SimpleExtensionsListUseCase(
    extensionRepository: ExtensionRepository
) : ActionUseCase<Unit, List<SimpleExtension>>() {
    private val extensionRepository: ExtensionRepository = extensionRepository
    /**
     * Errors are read from onListError, not from the observable that createObservable returns.
     */
    override fun errors() = extensionRepository.onListError()
    override fun createObservable(params: Unit) = extensionRepository.list()
}
