package com.taldedor.sdk.utils;

/**
 * Stands for the decryption of the hex strings that the code hides (payment-page prefixes,
 * package names). Those strings stay hidden: no decoder is written, so decrypt always throws and
 * each caller takes its own error path.
 */
public class DesUtils {

    /**
     * The key is not kept, so every instance behaves the same.
     */
    public DesUtils(String key) {
    }

    public String decrypt(String hex) throws Exception {
        throw new Exception("hidden string not decoded");
    }
}
