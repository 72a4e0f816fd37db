package com.kakao.i.home.data.valueobject.attribute

/**
 * 버튼에 대하여 사용자가 요청하는 구체적 동작
 */
enum class PushButtonAction(val title: String) {

    Push("push");

    companion object {

        /**
         * Case-sensitive title match; anything other than "push" returns null.
         */
        fun get(value: String): PushButtonAction? {
            return values().firstOrNull { it.title == value }
        }
    }
}
