/*
 * Produces a signature string for request parameters. encryptWhitSortRSA splits
 * "key=value&key=value" text into a map, passes it to Tools.sort and hands the resulting text to
 * encryptWithRSA. encryptWithRSA takes the string from MD5.getMessageDigest, encrypts its UTF-8
 * bytes under the embedded RSA public key, and returns the ciphertext Base64-encoded twice. Both
 * methods return an empty string rather than throwing.
 */
package cn.valnonix.paysdk.servicebase.tools.tool;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.net.URLEncoder;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RSA {

	// 平台的RSA公钥
	private static final String RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAysiHdP4eq3c3TEC+GPtNWZnoibI7XVEvdMaBgp5pnXTEzCxuR4eWyHXF5pJAndtaJKXTwU32ofA38yffy6d0y4edj/k6v4btqVypu0bhBs22OAWDOdyVzlxzBW/uqA53Gs2xP+Wxn+jAjNv1+fFS5243SbXbvpy2vTGSFkzuLtkfLuNzk6gDwEiBiQvmIqAoTG335wKUsMwJdl6RDtyVc9psP4kGBFBVmIbsvNLJpmudQXad/j8KkbIE324n6TButYV2pVBIjMuwM4N/u6n9E3Iz1Q01D35X/TpIXZwsn+Y7bbF0lMWWo4b0+6Vt/THVKfFdyZxW2bD18HkZG9rBWQIDAQAB";

	/**
	 * 对一个字符串进行MD5摘要，然后对摘要使用RSA加密
	 */
	public static String encryptWithRSA(String input) {
		// A null input, bad key data or an unsupported algorithm all end in the catch below, so
		// callers see "" instead of an exception.
		try {
			// 使用MD5对格式化过的字符串进行摘要
			String digest = MD5.getMessageDigest(input.getBytes());
			Log.e("devuser", "md5Str:"+digest);

			// 使用RSA对摘要进行加密
			byte[] buffer = Base64.decode(RSA_PUBLIC_KEY,0);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
			Key publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
			Cipher ci = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			ci.init(Cipher.ENCRYPT_MODE, publicKey);
			// PKCS#1 v1.5 encryption padding is random, so the same digest gives different
			// ciphertext on each call.
			byte[] result = ci.doFinal(digest.getBytes("utf-8"));

			// 将加密结果进行base64编码
			byte[] encodeString = Base64.encode(result, Base64.DEFAULT);

			// Base64.DEFAULT inserts line breaks, so the returned text contains newlines.
			String sign = Base64.encodeToString(encodeString, Base64.DEFAULT);
			return sign;
		} catch (Exception ex) {
			return "";

		}
	}

	/**
	 * 参数排序后RSA计算加密
	 * 
	 * @return 签名字符串
	 */
	public static String encryptWhitSortRSA(String paramStr, boolean urlencode) {

		if (!TextUtils.isEmpty(paramStr)) {
			Map<String, String> map = new HashMap<>();
			String[] split = paramStr.split("&");
			for (int i = 0; i < split.length; i++) {
				// Without "=" there is no index 1, so the exception is swallowed and the pair
				// dropped: "a=1&b" keeps only a, "a=1=2" keeps "1", and a repeated key keeps its
				// last value.
				String[] split1 = split[i].split("=");
				try {
					map.put(split1[0], urlencode ? URLEncoder.encode(String.valueOf(split1[1]), "utf-8") : String.valueOf(split1[1]));
				} catch (Exception e) {
				}
			}
			StringBuffer buffer = Tools.sort(map);
			String str = buffer.toString();
			String sign = encryptWithRSA(str);
			return sign;
		}
		return "";

	}

}
