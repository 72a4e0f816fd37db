/*
 * Strips every regex \s character from a string, e.g. " a b\n" becomes "ab".
 */
@file:JvmName("StringExtensionKt")

package com.kakao.i.home.data.util

fun String.removeAllWhiteSpace(): String {
    return this.replace(Regex("""\s"""), "")
}
