package cn.valnonix.gson.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation that indicates this member should be exposed for JSON
 * serialization or deserialization.
 *
 * 是否要Json序列化或反序列化
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
  /**
   * If {@code true}, this field will be serialized to JSON representation. 如果是true，将会被序列化在Json中
   * If {@code false}, this field will be omitted from serialization. 如果是false，将会在序列化时被省略
   * Defaults to {@code true}.
   */
  public boolean serialize() default true;

  /**
   * If {@code true}, this field will be deserialized from JSON representation. 如果为true，将会在Json反序列中进行
   * If {@code false}, this field will be ignored during deserialization.
   * 默认true
   * Defaults to {@code true}.
   */
  public boolean deserialize() default true;
}
