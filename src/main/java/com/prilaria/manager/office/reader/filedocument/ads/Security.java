/*
 * String and device helpers for the ads code: AES encryption and decryption of text under a key
 * derived from the MD5 hex of a passphrase, Base64 decoding, and checks for the network, an
 * installed package and the app's own version code. encrypt and decrypt share the same key
 * derivation, so text must be decrypted with the key string it was encrypted with. Most methods
 * return a fallback value ("" , null, false or 0) instead of throwing.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Security {

    /**
     * Returns the ciphertext as Base64 with no line breaks; data and key bytes use the platform
     * default charset. Failures in the cipher step are swallowed and leave rawBytes null, and any
     * exception while encoding leads to an empty string.
     */
    public static String  encrypt(String data,String key) {
        byte[] rawBytes = null;
        try {
            // The key is the first 16 hex characters of md5(key), taken as their character bytes
            // rather than as digest bytes, which gives a 16-byte AES-128 key.
            String l_key =  md5(key).substring(0, 16);

            Cipher cipher;
            SecretKeySpec keyspec = new SecretKeySpec(l_key.getBytes(), "AES");
            // Must match the transformation in decrypt. PKCS5 padding rounds the length up to the
            // next 16-byte block: 5 bytes give 16, and 16 bytes give 32.
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyspec);
            rawBytes = cipher.doFinal(data.getBytes());
        }catch (Exception exception) {

        }
        try {
           return new String(Base64.encodeToString(rawBytes, Base64.NO_WRAP));        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null input gives an empty string; other input must be the unwrapped Base64 that encrypt
     * produces.
     */
    public static String decrypt(String data, String key ) {
        if(data == null) return "";
        String v_data;
        byte[] rawBytes = null ;
        try {
            // Same derivation as in encrypt; changing one without the other makes existing
            // ciphertext unreadable.
            key =  md5(key).substring(0, 16);

            SecretKeySpec adkey;
            Cipher cipher;
            adkey = new SecretKeySpec(key.getBytes(), "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, adkey);
            rawBytes =   cipher.doFinal(Base64.decode(data,Base64.NO_WRAP));
        }catch (Exception decryptException) {
            // When decryption fails, rawBytes stays null, so building the String below throws and
            // the method returns an empty string; null comes back only if the logging itself
            // throws.
            try {
                decryptException.printStackTrace();
                LogUtil.showLog("decrypt error 1 :"+decryptException.getMessage());
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.showLog("decrypt error 3 :"+e.getMessage());
                return null;
            }
        }
        try {
            v_data = new String(rawBytes);
        } catch (Exception e) {
            LogUtil.showLog("decrypt error 2 :"+e.getMessage());
            return "";
        }
        return v_data;
    }

    /**
     * Hex of the MD5 digest of the input's default-charset bytes; it returns "" if MD5 is
     * unavailable, and a null input throws.
     */
    public static String md5(String input) {
        try {

            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //Update input string in message digest
            digest.update(input.getBytes());

            //Converts message digest value in base 16 (hex)
            StringBuilder sb = new StringBuilder();
            for(byte b: digest.digest() )
            {
                // the byte is sign-extended, so negative bytes give eight hex digits
                StringBuilder hex = new StringBuilder(Integer.toHexString(b));
                // padding with leading zeros
                while (hex.length() < 2) {
                    // Pads a single hex digit: the byte 10 gives "a", which becomes "0a".
                    hex.insert(0, "0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // True only when there is an active network that reports both available and connected;
            // any exception yields false.
            return connectivityManager != null
                    && connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected();
        }catch (Exception e){

        }
        return false;
    }

    public static String decodeBase64(String data){
        try {
            // The DEFAULT flag accepts input with line breaks, and the decoded bytes are read as
            // UTF-8; null is returned only on UnsupportedEncodingException.
            return new String( Base64.decode(data, Base64.DEFAULT),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isAppInstalled(Context context,String packageName) {
        try {
            // Any exception, including the package not being found, means the package counts as
            // not installed.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static int getVersionCode(Context context) {
        PackageManager mPM = context.getPackageManager();
        PackageInfo mPI = null;
        try {
            mPI = mPM.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns 0 if the app's own package cannot be found.
            return 0;
        }
        return mPI.versionCode;
    }
}
