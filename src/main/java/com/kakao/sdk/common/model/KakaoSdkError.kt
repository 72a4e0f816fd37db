package com.kakao.sdk.common.model

/**
 * SDK 를 사용하며 발생할 수 있는 예외 타입.
 *
 * @property msg 모든 예외는 문자열 메시지를 가진다
 */
sealed class KakaoSdkError(private val msg: String) : RuntimeException(msg)
