// Stand-in for the Base64Encoder of the "encoder" package: only the members this app calls.
package encoder;

import android.util.Base64;

/**
 * Encodes bytes as standard Base64 text (RFC 4648 alphabet, padded, no line breaks).
 */
public class Base64Encoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
