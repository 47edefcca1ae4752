package cn.valnonix.paysdk.servicebase.tools.common;

import java.lang.reflect.Type;

/**
 * Parsing and serialising are behind this interface so the JSON library can be swapped without
 * touching callers.
 */
public interface JSONHandler {
    /**
     * Json转对象
     * @param jsonString json格式字符串
     * @param classOfT 转成的对象
     */
    <T> T fromJson(String jsonString, Class<T> classOfT);

    <T> T fromJson(String jsonString, Type type);

    /**
     * 对象转成json
     * @param type 对象
     * @return 返回json字符串
     */
    String toJson(Object type);
}
