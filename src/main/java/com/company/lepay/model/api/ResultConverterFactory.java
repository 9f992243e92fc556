/*
 * Supplies a ResultConverter only for parameterized Result types such as Result<User>. For any
 * other type, including a raw Result, it returns null so Retrofit tries its next registered
 * converter factory.
 */
package com.company.lepay.model.api;

import com.company.lepay.model.entity.Result;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResultConverterFactory extends Converter.Factory {

    @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                            Retrofit retrofit) {
        if (type instanceof ParameterizedType) {
            if (((ParameterizedType) type).getRawType() == Result.class) {
                return new ResultConverter<>(type);
            }
        }
        return null;
    }
}
