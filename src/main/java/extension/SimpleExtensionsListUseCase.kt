package extension

import repository.ExtensionRepository

import com.kakao.i.home.data.entity.SimpleExtension

import app.fetch.ActionUseCase

class SimpleExtensionsListUseCase(
    extensionRepository: ExtensionRepository
) : ActionUseCase<Unit, List<SimpleExtension>>() {
    private val extensionRepository: ExtensionRepository = extensionRepository
    /**
     * Errors are read from onListError, not from the observable that buildObservable returns.
     */
    override fun observeErrors() = extensionRepository.onListError()
    override fun buildObservable(params: Unit) = extensionRepository.list()
}
