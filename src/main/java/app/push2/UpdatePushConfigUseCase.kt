/*
 * Saves changed push settings by passing the given PushConfig to PushConfigRepository.updateConfig
 * and returning its Completable, which only signals completion or error.
 */
package app.push2

import com.kakao.i.home.data.valueobject.attribute.PushConfig

import io.reactivex.Completable

import app.fetch.CompletableUseCase

import pushconfig.PushConfigRepository

class UpdatePushConfigUseCase(
    private val pushRepository: PushConfigRepository
) : CompletableUseCase<PushConfig>() {
    override fun execute(config: PushConfig): Completable {
        return pushRepository.updateConfig(config)
    }
}
