/*
 * Signs text with an RSA private key and checks such signatures with the matching public key, both
 * using SHA1WithRSA over the UTF-8 bytes of the text. The two methods share only the algorithm
 * name: a signature from sign, passed to verify with the same content and the paired public key,
 * gives true.
 */
package com.renlabex.cms.utils.encry;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RSAUtils {

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * privateKey must be a PKCS#8 key encoded as Base64Utils expects, and the signature comes back
     * through Base64Utils.encode. Any failure in decoding, key parsing or signing prints the stack
     * trace and returns null.
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Utils.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update(content.getBytes(Charset.forName("UTF-8")));

            byte[] signed = signature.sign();

            return Base64Utils.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * publicKey must be an X.509-encoded key and sign must be a signature as returned by sign. A
     * signature that does not match gives false, and so does any exception, such as a malformed
     * key.
     */
    public static boolean verify(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Utils.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initVerify(pubKey);
            signature.update(content.getBytes(Charset.forName("UTF-8")));

            return signature.verify(Base64Utils.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
