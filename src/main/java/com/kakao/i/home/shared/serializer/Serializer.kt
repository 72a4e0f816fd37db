/*
 * Declares conversions between objects, JSON text and string-keyed maps, each with a nullable
 * result.
 */
package com.kakao.i.home.shared.serializer

interface Serializer {
    fun <T> serialize(source: T, typeClass: Class<T>): String?

    fun deserializeAsMap(source: String): Map<String, Any?>?
    fun <T> deserialize(source: String, typeClass: Class<T>): T?
    fun <T> deserializeJsonMap(source: Map<String, Any?>?, typeClass: Class<T>): T?
}
