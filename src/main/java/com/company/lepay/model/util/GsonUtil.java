/*
 * Holds a shared Gson instance that writes Joda DateTime values as strings and reads them back. It
 * also has a helper that parses JSON into a given class. Code that needs DateTime support must go
 * through the gson field.
 */
package com.company.lepay.model.util;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class GsonUtil {

    /**
     * Built once when the class loads; the adapter is registered for DateTime only, so every other
     * type keeps Gson's default handling.
     */
    public static final Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeAdapter()).create();

    /**
     * JsonDeserializer is implemented raw, so deserialize returns Object and passes the work to
     * the typed parseDateTime.
     */
    private static class DateTimeAdapter implements JsonDeserializer, JsonSerializer<DateTime> {

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parseDateTime(jsonElement, type, jsonDeserializationContext);
        }

        @Override
        public JsonElement serialize(DateTime dateTime, Type type, JsonSerializationContext jsonSerializationContext) {
            // Writes the ISO 8601 text from DateTime.toString, the same form the DateTime string
            // constructor parses on the way back in.
            return new JsonPrimitive(dateTime.toString());
        }

        public DateTime parseDateTime(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // The element must hold text in a form DateTime accepts; otherwise the DateTime
            // constructor throws IllegalArgumentException.
            return new DateTime(jsonElement.getAsString());
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // plain instance, without the DateTime adapter
        return new Gson().fromJson(json, classOfT);
    }
}
