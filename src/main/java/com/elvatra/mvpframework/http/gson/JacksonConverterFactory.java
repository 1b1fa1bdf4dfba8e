/*
 * Retrofit converter factory that returns a converter for every response type, all using the
 * shared ObjectMapper from XJsonUtils. For String return types it hands back the raw body text,
 * except that a body starting with a double quote is parsed as a JSON string literal. Other types
 * are read from the body's character stream into a JavaType built from the requested Type.
 */
package com.elvatra.mvpframework.http.gson;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用共用的 ObjectMapper 解析返回体；String 类型返回原文（JSON 字符串则取其内容）
 */
public class JacksonConverterFactory extends Converter.Factory {

    public static JacksonConverterFactory create() {
        return new JacksonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final ObjectMapper mapper = XJsonUtils.getObjectMapper();
        if (type == String.class) {
            return (Converter<ResponseBody, String>) body -> {
                try {
                    String text = body.string();
                    // Example: body {"a":1} is returned as is, while body "ok" with its quotes
                    // becomes ok; trim only affects the test, and the untrimmed text is what gets
                    // returned or parsed.
                    return text.trim().startsWith("\"") ? mapper.readValue(text, String.class) : text;
                } finally {
                    // Closing in finally releases the body whether or not reading or parsing
                    // throws.
                    body.close();
                }
            };
        }
        final JavaType javaType = mapper.getTypeFactory().constructType(type);
        return (Converter<ResponseBody, Object>) body -> {
            try {
                return mapper.readValue(body.charStream(), javaType);
            } finally {
                body.close();
            }
        };
    }
}
