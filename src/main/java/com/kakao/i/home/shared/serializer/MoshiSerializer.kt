/*
 * Implements Serializer on a Moshi instance, which defaults to the shared one built from the
 * lenient adapters in this package. Each method asks Moshi for an adapter for the requested class
 * or map type, then converts between JSON text, JSON value maps and objects. Any exception becomes
 * a null result instead of propagating, so a caller cannot tell a parse failure from a JSON null.
 */
package com.kakao.i.home.shared.serializer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.kakao.i.home.shared.serializer.adapter.BigDecimalAdapter
import com.kakao.i.home.shared.serializer.adapter.BooleanAdapterFactory
import com.kakao.i.home.shared.serializer.adapter.Iso8601Adapter
import com.kakao.i.home.shared.serializer.adapter.NumberAdapterFactory
import com.kakao.i.home.shared.serializer.adapter.StringAdapterFactory
import java.math.BigDecimal
import java.util.Date

class MoshiSerializer(private val moshi: Moshi = MOSHI) : Serializer {

    /**
     * Moshi tries factories in the order they were added, and before its built-in adapters. So the
     * number, boolean and string factories take over those types, and KotlinJsonAdapterFactory is
     * last, as the fallback for classes.
     */
    companion object {
        /**
         * The app's Moshi: lenient numbers, booleans and strings, BigDecimal, ISO 8601 dates, and
         * Kotlin classes by reflection for everything else.
         */
        val MOSHI: Moshi = Moshi.Builder()
            .add(NumberAdapterFactory())
            .add(BooleanAdapterFactory())
            .add(StringAdapterFactory())
            .add(BigDecimal::class.java, BigDecimalAdapter().nullSafe())
            .add(Date::class.java, Iso8601Adapter().nullSafe())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    override fun <T> serialize(source: T, typeClass: Class<T>): String? = try {
        val adapter: JsonAdapter<T> = moshi.adapter(typeClass)
        adapter.toJson(source)
    } catch (e: Exception) {
        null
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserializeAsMap(source: String): Map<String, Any?>? {
        // A blank input returns null before Moshi runs, instead of failing on an empty document.
        if (source.isBlank()) return null
        return try {
            // With Any as the value type, nested objects come back as maps and arrays as lists.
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
     * Turns an already decoded map, such as one from deserializeAsMap, into T through
     * fromJsonValue. A null map is passed to the adapter and is not returned early.
     */
    override fun <T> deserializeJsonMap(source: Map<String, Any?>?, typeClass: Class<T>): T? = try {
        moshi.adapter(typeClass).fromJsonValue(source)
    } catch (e: Exception) {
        null
    }
}
