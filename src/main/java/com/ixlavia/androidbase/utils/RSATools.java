/*
 * Provides RSA helpers. loadPublicKey and loadPrivateKey parse Base64 DER strings into key
 * objects, which encrypt and decrypt then use with PKCS#1 v1.5 padding on a single block.
 * Ciphertext travels as Base64 text, so decrypt expects what encrypt produces. encrypt and decrypt
 * return null on failure, while the loaders throw to the caller.
 */
package com.ixlavia.androidbase.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA工具类
 */

public class RSATools {

    /**
     * 公钥加密
     */
    public static String encrypt(RSAPublicKey publicKey, String data) {
        try {
            // Builds a fresh key from the modulus and exponent by way of their decimal strings;
            // the numeric values are unchanged.
            BigInteger modulus = new BigInteger(String.valueOf(publicKey.getModulus()));
            BigInteger exponent = new BigInteger(String.valueOf(publicKey.getPublicExponent()));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
            RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
            // With PKCS1 padding, one block holds at most the modulus length minus 11 bytes, e.g.
            // 245 bytes for a 2048-bit key. Longer UTF-8 data throws IllegalBlockSizeException,
            // and the method returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            // Base64.DEFAULT inserts line breaks every 76 characters; the Base64.decode call in
            // decrypt accepts them.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException
                | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 私钥解密
     */
    public static String decrypt(RSAPrivateKey privateKey, String data) {
        // Null or empty ciphertext returns null without touching the key.
        if (data != null && !data.equals("")) {
            //将密文解密
            try {
                // Only the modulus and private exponent are carried over, so the rebuilt key has
                // no CRT parameters.
                BigInteger modulus = privateKey.getModulus();
                BigInteger exponent = privateKey.getPrivateExponent();
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(modulus, exponent);
                RSAPrivateKey newPrivateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, newPrivateKey);
                // A wrong key or corrupted ciphertext fails with BadPaddingException, which the
                // catch turns into null.
                byte[] decryptedData = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
                return new String(decryptedData, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;

    }

    /**
     * 利用base64编码的X509公钥字符串加载公钥.
     */
    public static RSAPublicKey loadPublicKey(String pkStr) throws Exception {
        KeyFactory kf = KeyFactory.getInstance("RSA");
        byte[] keyBytes = Base64.decode(pkStr, Base64.DEFAULT);
        // Expects the Base64 form of an X.509 SubjectPublicKeyInfo structure.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        // A non-RSA key or a bad encoding throws InvalidKeySpecException to the caller.
        return (RSAPublicKey) kf.generatePublic(keySpec);
    }

    /**
     * 利用base64编码的PKCS8私钥字符串加载私钥.
     */
    public static RSAPrivateKey loadPrivateKey(String skStr) throws Exception {
        byte[] keyBytes = Base64.decode(skStr, Base64.DEFAULT);
        // Expects unencrypted PKCS#8 bytes; a bare PKCS#1 private key body is rejected by
        // generatePrivate.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
    }
}
