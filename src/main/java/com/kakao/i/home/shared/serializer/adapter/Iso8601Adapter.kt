/*
 * Maps Date to and from ISO 8601 strings through Iso8601Util. Reading expects a string token, and
 * MoshiSerializer wraps this adapter in nullSafe so JSON null is handled first.
 */
package com.kakao.i.home.shared.serializer.adapter

import com.kakao.i.home.shared.serializer.util.Iso8601Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Date

class Iso8601Adapter : JsonAdapter<Date?>() {

    override fun fromJson(reader: JsonReader) = Iso8601Util.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, date: Date?) {
        writer.value(Iso8601Util.format(date))
    }
}
