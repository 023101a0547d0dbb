/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * uppercase hex characters; a null input or any failure ends in null.
 */
package com.fenvatec.wallet.crypto;

import java.security.MessageDigest;

/**
 * Md5加密工具类
 */
public class Md5Util {
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            byte[] bytes = s.getBytes();
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            digest.update(bytes);
            byte messageDigest[] = digest.digest();

            // Create Hex String
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            //定义这个用以生存加密好的数字及英文字母组成的字符串
            char md5String[] = new char[messageDigest.length << 1];
            // Each digest byte fills two characters, so the 16 MD5 bytes fill all 32 slots, with k
            // advancing by two per byte.
            int k = 0;
            //移位运算，依次将每个字节的加密数转化为16进制数的字符表示形式
            for (int i = 0, l = messageDigest.length; i < l; i++) {
                byte byte0 = messageDigest[i];
                // The mask after the unsigned shift drops sign-extension bits: byte 0xA7 (-89)
                // gives high nibble A and low nibble 7.
                md5String[k++] = hexDigits[byte0 >>> 4 & 0xf];//取高四位
                md5String[k++] = hexDigits[byte0 & 0xf];//取低四位
            }
            return new String(md5String);//返回md5字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
