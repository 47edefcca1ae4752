/*
 * Unchecked exception whose message names a permission missing from the manifest, or says that no
 * permissions are registered when given null.
 */
package com.taldedor.sdk.utils;

@SuppressWarnings("serial")
final class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException(String permission) {
        super(
                (null == permission ? "No permissions are registered in the manifest file"
                        : permission
                                + ": Permissions are not registered in the manifest file"));

    }
}
