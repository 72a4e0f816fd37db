/*
 * Fetches the push settings: execute ignores its Unit parameter and returns the Single from
 * PushConfigRepository.get() unchanged.
 */
package app.push2

import com.kakao.i.home.data.valueobject.attribute.PushConfig

import io.reactivex.Single

import app.fetch.SingleUseCase

import pushconfig.PushConfigRepository

class GetPushConfigUseCase(
    private val pushRepository: PushConfigRepository
) : SingleUseCase<Unit, PushConfig>() {
    override fun execute(params: Unit): Single<PushConfig> {
        return pushRepository.get()
    }
}
