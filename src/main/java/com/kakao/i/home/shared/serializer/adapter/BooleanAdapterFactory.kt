/*
 * Gives Moshi a lenient adapter for types whose raw class maps to Kotlin Boolean, and returns null
 * for other types so Moshi keeps looking. JSON booleans and null are read directly. A string is
 * accepted with a warning and is true only when it equals "true" ignoring case, so "TRUE" gives
 * true while "yes" or "1" give false. Numbers, arrays and objects throw JsonDataException.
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

class BooleanAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType: Class<*> = Types.getRawType(type)
        return if (rawType.kotlin == Boolean::class) {
            object : JsonAdapter<Boolean>() {
                override fun fromJson(reader: JsonReader): Boolean? {
                    return when (reader.peek()) {
                        JsonReader.Token.BOOLEAN -> reader.nextBoolean()
                        JsonReader.Token.NULL -> reader.nextNull<Boolean>()
                        JsonReader.Token.STRING -> {
                            Logger.warn("Expected a boolean but was STRING at path ${reader.path}")
                            reader.nextString().equals("true", true)
                        }
                        else -> throw JsonDataException()
                    }
                }
                override fun toJson(writer: JsonWriter, value: Boolean?) {
                    writer.value(value)
                }
            }
        } else {
            null
        }
    }
}
