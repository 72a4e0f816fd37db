package com.kakao.i.home.data.valueobject.attribute

/**
 * 창문, 커튼, 셔터 등에 대하여 열기, 닫기 등 사용자가 요청하는 구체적 동작
 */
enum class OpenCloseAction(val title: String) {

    Moving("moving"), Stop("stop");

    companion object {

        /**
         * Exact, case-sensitive match on title; any other string returns null.
         */
        fun get(value: String): OpenCloseAction? {
            return values().firstOrNull { it.title == value }
        }

        fun from(value: Any) = get(value.toString())
    }
}
