package cn.valnonix.gson;

import java.lang.reflect.Type;

/**
 * Interface representing the ability of creating an instance of a class
 * to be used while deserializing a Json object into an instance.
 */
public interface InstanceCreator<T> {
  /**
   * Gson calls this method when it needs to create an instance of the type
   * {@code type}.
   *
   * @param type the parameterized T represented as a {@code Type}.
   */
  public T createInstance(Type type);
}
