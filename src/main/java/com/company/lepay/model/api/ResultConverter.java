/*
 * Turns a Retrofit response body into the target type. It reads the body as text, logs it through
 * DebugLogger, and parses it with Gson using the Type given at construction; convert only
 * delegates to parseBody.
 */
package com.company.lepay.model.api;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.company.lepay.ui.helper.DebugLogger;

public class ResultConverter<T> implements Converter<ResponseBody, T> {

    com.google.gson.Gson gson = new com.google.gson.Gson();

    private Type type;

    public ResultConverter(Type type) {
        this.type = type;
    }

    public T parseBody(ResponseBody value) throws IOException {
        String strBody = value.string();
        DebugLogger.error("---->返回之后的数据:" +strBody);
        return gson.fromJson(strBody, type);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }
}
