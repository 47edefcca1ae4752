package cn.valnonix.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Context for deserialization that is passed to a custom deserializer during
 * invocation of its {@link JsonDeserializer#deserialize(JsonElement,
 * java.lang.reflect.Type, JsonDeserializationContext)} method.
 *
 */
public interface JsonDeserializationContext {

  /**
   * Invokes default deserialization on the specified object.
   *
   * @param <T> the type of the desired object
   * @param json the parse tree
   * @param typeOfT The type of the Object to deserialize to
   * @return The deserialized object typed to {@code typeOfT}.
   * @throws JsonParseException if the parse tree does not contain expected type hierarchy for
   *     the associated object or the input JSON is not well-formed.
   */
  public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException;
}
