package com.kakao.i.home.shared.serializer.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

class BigDecimalAdapter : JsonAdapter<BigDecimal>() {

    override fun fromJson(reader: JsonReader): BigDecimal? {
        // The double's toString gives its shortest decimal form, so 0.1 becomes BigDecimal("0.1")
        // rather than its binary expansion.
        return BigDecimal(reader.nextDouble().toString())
    }

    override fun toJson(writer: JsonWriter, decimal: BigDecimal?) {
        writer.value(decimal?.toDouble())
    }
}
