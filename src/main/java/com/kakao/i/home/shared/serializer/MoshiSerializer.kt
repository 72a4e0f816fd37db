package com.kakao.i.home.shared.serializer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiSerializer(private val moshi: Moshi) : Serializer {
    /**
     * Any exception from the adapter, including malformed JSON or a type mismatch, becomes null.
     */
    override fun <T> serialize(source: T, typeClass: Class<T>): String? = try {
        val adapter: JsonAdapter<T> = moshi.adapter(typeClass)
        adapter.toJson(source)
    } catch (e: Exception) {
        null
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserializeAsMap(source: String): Map<String, Any?>? {
        // Blank input returns null before any adapter is built.
        if (source.isBlank()) return null
        return try {
            // Built at runtime because a Class object cannot carry the map's type arguments.
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val adapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(type)
            adapter.fromJson(source)
        } catch (e: Exception) {
            null
        }
    }

    override fun <T> deserialize(source: String, typeClass: Class<T>): T? {
        if (source.isBlank()) return null
        return try {
            moshi.adapter(typeClass).fromJson(source)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike the String overloads, there is no null check here, so a null map goes straight to the
     * adapter.
     */
    override fun <T> deserializeJsonMap(source: Map<String, Any?>?, typeClass: Class<T>): T? = try {
        moshi.adapter(typeClass).fromJsonValue(source)
    } catch (e: Exception) {
        null
    }
}
