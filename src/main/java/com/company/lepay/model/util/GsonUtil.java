package com.company.lepay.model.util;

import com.google.gson.JsonParseException;
import com.google.gson.e;
import com.google.gson.f;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.n;
import com.google.gson.o;
import com.google.gson.p;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class GsonUtil {

    /**
     * Shared instance with the DateTime adapter registered; only calls made through this field get
     * the adapter.
     */
    public static final e gson = new f().a(DateTime.class, new DateTimeAdapter()).a();

    /**
     * Converts Joda DateTime to and from JSON. Writing uses DateTime.toString(), and reading hands
     * the element's value to the DateTime constructor.
     */
    private static class DateTimeAdapter implements j, p<DateTime> {

        @Override
        public Object b(k jsonElement, Type type, i jsonDeserializationContext) throws JsonParseException {
            return parseDateTime(jsonElement, type, jsonDeserializationContext);
        }

        @Override
        public k a(DateTime dateTime, Type type, o jsonSerializationContext) {
            // The written form is whatever DateTime.toString() produces, so readers must accept
            // that format.
            return new n(dateTime.toString());
        }

        /**
         * Throws if the value cannot be parsed by the DateTime constructor.
         */
        public DateTime parseDateTime(k jsonElement, Type type, i jsonDeserializationContext) throws JsonParseException {
            return new DateTime(jsonElement.b());
        }
    }

    /**
     * DateTime fields in classOfT do not get the adapter here; use the gson field for those.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        // plain instance, without the DateTime adapter
        return new e().a(json, classOfT);
    }
}
