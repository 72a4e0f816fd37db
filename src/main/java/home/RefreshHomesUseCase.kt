/*
 * Asks the repository to refresh all homes; it takes no input and returns nothing.
 */
package home

import app.fetch.UseCase
import app.home.HomeRepository

class RefreshHomesUseCase(
    private val homeRepository: HomeRepository
) : UseCase<Unit, Unit> {

    override fun execute(params: Unit) {
        homeRepository.refreshAllHomes()
    }

}
