package cn.valnonix.gson.internal;

/**
 * Construct an Object for a specific Type.
 *
 */
public interface ObjectConstructor<T> {
  /**
   * Takes no arguments, so the target type must be fixed when the constructor is made.
   */
  public T construct();
}
