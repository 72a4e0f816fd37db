/*
 * Gives Moshi lenient adapters for Int and Double, and returns null for other types. The shared
 * base reads by token: a number goes to convertType, and null is consumed as null. A string is
 * logged and parsed by convertString, which yields null if the text is not a valid number. Any
 * other token throws.
 */
package com.kakao.i.home.shared.serializer.adapter

import logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.math.roundToInt

class NumberAdapterFactory : JsonAdapter.Factory {

    abstract class ConvertJsonAdapter<T : Number> : JsonAdapter<T>() {
        abstract fun convertType(reader: JsonReader): T
        abstract fun convertString(value: String): T?

        override fun fromJson(reader: JsonReader): T? {
            return when (reader.peek()) {
                JsonReader.Token.NUMBER -> convertType(reader)
                JsonReader.Token.NULL -> reader.nextNull<T>()
                JsonReader.Token.STRING -> {
                    Logger.warn("Expected an Number but was STRING at path ${reader.path}")
                    convertString(reader.nextString())
                }
                else -> throw JsonDataException()
            }
        }
        override fun toJson(writer: JsonWriter, value: T?) {
            writer.value(value)
        }
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType: Class<*> = Types.getRawType(type)
        return when(rawType.kotlin) {
            Int::class -> {
                object : ConvertJsonAdapter<Int>() {
                    override fun convertType(reader: JsonReader): Int {
                        // Rounds half up, so 2.5 gives 3 and -2.5 gives -2. Values beyond Int
                        // range clamp to Int.MAX_VALUE or Int.MIN_VALUE, and NaN throws
                        // IllegalArgumentException.
                        return reader.nextDouble().roundToInt()
                    }

                    override fun convertString(value: String): Int? {
                        // Unlike the number path, a string is not rounded: "2.5" and " 3" both
                        // yield null.
                        return value.toIntOrNull()
                    }
                }
            }
            Double::class -> {
                object : ConvertJsonAdapter<Double>() {
                    override fun convertType(reader: JsonReader): Double {
                        return reader.nextDouble()
                    }

                    override fun convertString(value: String): Double? {
                        return value.toDoubleOrNull()
                    }
                }
            }
            else -> null
        }
    }
}
