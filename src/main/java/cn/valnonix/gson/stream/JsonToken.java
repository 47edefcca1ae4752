package cn.valnonix.gson.stream;

/**
 * A structure, name, or value type in a JSON-encoded string.
 *
 */
public enum JsonToken {

  /**
   * The opening of a JSON array. 打开json数组 []
   */
  BEGIN_ARRAY,

  /**
   * The closing of a JSON array.  关闭json数组
   */
  END_ARRAY,

  /**
   * The opening of a JSON object. 打开一个json对象
   */
  BEGIN_OBJECT,

  /**
   * The closing of a JSON object. 关闭一个json对象
   */
  END_OBJECT,

  /**
   * A JSON property name. json属性名字 key
   */
  NAME,

  /**
   * A JSON string. json字符串类型
   */
  STRING,

  /**
   * A JSON number.
   */
  NUMBER,

  /**
   * A JSON boolean(true or false).
   */
  BOOLEAN,

  /**
   * A JSON null.
   */
  NULL,

  /**
   * The end of the JSON stream, signalling that the JSON-encoded value has no more
   * tokens.
   */
  END_DOCUMENT
}
