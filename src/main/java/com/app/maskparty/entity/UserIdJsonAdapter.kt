package com.app.maskparty.entity

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import com.google.gson.TypeAdapter

/**
 * Reads a user id that may arrive either as a JSON number or as a string.
 */
class UserIdJsonAdapter : TypeAdapter<String>() {

    override fun write(out: JsonWriter?, value: String?) {
        out!!.value(value)
    }

    override fun read(reader: JsonReader?): String {
        return if (reader!!.peek() == JsonToken.NUMBER) {
            // nextInt throws on fractions or numbers outside Int range. For example, 42 becomes
            // "42".
            reader.nextInt().toString()
        } else {
            reader.nextString()
        }
    }
}
