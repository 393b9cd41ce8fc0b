/*
 * Gson adapter for String fields: reading turns a JSON null, or the text "null", into an empty
 * string, while writing still emits JSON null for a Kotlin null.
 */
package com.i61.module.base.network.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * 避免服务器给的后台数据有null，此处做了处理
 * */
internal class StringNullAdapter : TypeAdapter<String>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): String? {
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return ""
        }
        var value = reader.nextString()
        // A quoted "null" value gets the same treatment as a real JSON null.
        if (value == "null") value = ""
        return value
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: String?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }
}
