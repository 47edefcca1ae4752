package cn.valnonix.gson;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Interface representing a custom serializer for Json.
 *
 * @see JsonDeserializer
 *
 */
public interface JsonSerializer<T> {
  /**
   * Gson invokes this call-back method during serialization when it encounters a field of the
   * specified type.
   *
   * @param src the object that needs to be converted to Json.
   * @param typeOfSrc the actual type (fully genericized version) of the source object.
   * @return a JsonElement corresponding to the specified object.
   */
  public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
