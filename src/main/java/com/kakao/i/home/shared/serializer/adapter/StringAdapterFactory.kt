/*
 * Provides a String adapter that does not throw on a wrong token type. A JSON string is returned
 * as is. Any other token, including numbers, booleans, null, arrays and objects, is read whole
 * with readJsonValue, logged as an error and turned into null. Reading the whole value leaves the
 * reader after it, so parsing of the enclosing object goes on. Non-String types get null so Moshi
 * looks elsewhere.
 */
package com.kakao.i.home.shared.serializer.adapter

import logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class StringAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType: Class<*> = Types.getRawType(type)
        return if (rawType.kotlin == String::class) {
            object : JsonAdapter<String?>() {
                override fun fromJson(reader: JsonReader): String? {
                    val peek = reader.peek()
                    return when (peek) {
                        JsonReader.Token.STRING -> reader.nextString()
                        else -> {
                            val next = reader.readJsonValue()
                            val path = reader.path
                            Logger.error("Expected a string but was $peek at path $path, value:$next")
                            null
                        }
                    }
                }

                override fun toJson(writer: JsonWriter, s: String?) {
                    writer.value(s)
                }
            }
        } else {
            null
        }
    }
}
