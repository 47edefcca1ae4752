/*
 * Declares an empty public class with no fields or methods.
 */
package com.taldedor.sdk.protocol;

public class UploadRoleInfoTask {}
