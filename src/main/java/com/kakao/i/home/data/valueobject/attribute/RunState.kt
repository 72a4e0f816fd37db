/*
 * Parses device run-state strings and classifies them: Run and Pause count as operating, but only
 * Run counts as running.
 */
package com.kakao.i.home.data.valueobject.attribute

/**
 * 장치의 동작 상태
 */
enum class RunState(val title: String) {

    Run("run"), Stop("stop"), Pause("pause");

    companion object {

        fun get(value: String): RunState? {
            return values().firstOrNull { it.title == value }
        }

        fun RunState.isOperate(): Boolean {
            return this == Run || this == Pause
        }

        fun RunState.isRun(): Boolean {
            return this == Run
        }

        /**
         * The JVM names stop these nullable overloads from clashing with the extensions above, and
         * a null state gives false.
         */
        @JvmName("isOperateOf")
        fun isOperate(state: RunState?) = state?.isOperate() == true

        @JvmName("isRunOf")
        fun isRun(state: RunState?) = state?.isRun() == true
    }
}
