package cn.valnonix.gson;

import com.google.gson.FieldAttributes;

/**
 * A mechanism for omitting fields and classes from serialization and
 * deserialization. If either check returns true, the field or class is skipped.
 */
public interface ExclusionStrategy {

  /**
   * Called to determine whether the given field should be excluded from the
   * GSON graph during serialization or deserialization.
   *
   * @param f the field object whose state is being transferred
   * @return true if the field should be ignored; otherwise false
   */
  public boolean shouldSkipField(FieldAttributes f);


  /**
   * Called to determine whether the given class should be excluded from the
   * GSON graph during serialization or deserialization.
   *
   * @param clazz the class being checked
   * @return true if the class should be ignored; otherwise false
   */
  public boolean shouldSkipClass(Class<?> clazz);
}
