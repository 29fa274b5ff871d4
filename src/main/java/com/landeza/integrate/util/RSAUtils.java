/*
 * Encrypts a string's UTF-8 bytes with a built-in RSA public key using PKCS#1 v1.5 padding and
 * returns the ciphertext as single-line Base64. The key is parsed from the constant on every call.
 * Any failure, including input too long for one RSA block, is rethrown as IllegalStateException.
 */
package com.landeza.integrate.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务器的公钥加密（RSA/ECB/PKCS1Padding，结果 Base64）
 */
public class RSAUtils {

    /**
     * Base64 text of an X.509 SubjectPublicKeyInfo structure, the form X509EncodedKeySpec expects;
     * it is decoded with NO_WRAP.
     */
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqTnjvYezcJjLpLQ4aT/gSdVn2qHKppj1TQoXgXFHsL9CkHXuN2Ke7csamxAGqCLekj5d7T4vE7EQB0LouQ12n0dJ09YIZZryegaMpdkUByEXIgdNUoTWsmm2p5JGUWUwajBQTiLyEHMAY1eTH+S37IR2AfkXKWMW8S+Zu+NT0LLkXKK3QfNUg3xQDiPQTvs2JzbzpKa1NktW3dzmLDsRq2jEJCF6eM7/HrBrPmUB1Kd822pmGpnC+YMKLVaK8K9AsscObb90XLs+UtayogNWgpbmTaJExe/8O1sA1/wB5NbpGi0kUkNWaW89YX50IkRzdfr+q3yKBRGlIqSZJvjo+wIDAQAB";

    /**
     * 空串或 null 不加密，返回空串
     */
    public static String rsaEncode(String data) {
        if (data == null || data.length() == 0) {
            return "";
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // doFinal encrypts one block only, so the data must fit in the key length in bytes
            // minus 11 bytes of padding. NO_WRAP keeps the output free of line breaks.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("rsa encode failed", e);
        }
    }
}
