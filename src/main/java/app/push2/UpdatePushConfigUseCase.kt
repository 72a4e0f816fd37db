package app.push2

import com.kakao.i.home.data.valueobject.attribute.PushConfig

import hf.b_2

import app.fetch.CompletableUseCase

import pushconfig.PushConfigRepository

class UpdatePushConfigUseCase(
    private val pushRepository: PushConfigRepository
) : CompletableUseCase<PushConfig>() {
    /**
     * Returns the repository result directly; completion and errors come from it.
     */
    override fun saveConfig(config: PushConfig): b_2 {
        return pushRepository.updateConfig(config)
    }
}
