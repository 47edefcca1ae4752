package cn.valnonix.gson;

import java.lang.reflect.Field;

/**
 * A naming policy to apply to field before serialization and deserialization
 * of the field.
 *
 */
public interface FieldNamingStrategy {

  /**
   * Translates the field name into its JSON field name representation.
   *
   * @param f the field object that we are translating
   * @return the translated field name.
   */
  public String translateName(Field f);
}
