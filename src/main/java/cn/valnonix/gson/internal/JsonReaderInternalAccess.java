package cn.valnonix.gson.internal;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Gives internal classes access to {@link #promoteNameToValue(JsonReader)}
 * without exposing it to all classes.
 */
public abstract class JsonReaderInternalAccess {
  /**
   * Static hook that internal callers go through; it stays null until some class assigns it.
   */
  public static JsonReaderInternalAccess INSTANCE;

  public abstract void promoteNameToValue(JsonReader reader) throws IOException;
}
