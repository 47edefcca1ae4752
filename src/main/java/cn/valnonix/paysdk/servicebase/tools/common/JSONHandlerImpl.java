package cn.valnonix.paysdk.servicebase.tools.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Default JSONHandler, backed by Gson (so @SerializedName names are honoured). Malformed input
 * throws Gson's JsonSyntaxException.
 */
public class JSONHandlerImpl implements JSONHandler {

    /**
     * A Gson instance is thread-safe, so one is shared by all calls.
     */
    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String jsonString, Class<T> classOfT) {
        return gson.fromJson(jsonString, classOfT);
    }

    @Override
    public <T> T fromJson(String jsonString, Type type) {
        // A Type keeps generic targets such as List<PhoneListBean> typed down to their elements.
        return gson.fromJson(jsonString, type);
    }

    @Override
    public String toJson(Object type) {
        return gson.toJson(type);
    }
}
