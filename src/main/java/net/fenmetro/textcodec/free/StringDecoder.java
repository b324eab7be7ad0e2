/*
 * Undoes a three-stage byte scrambling in place: an XOR with maskB, a swap pass inside each
 * 1024-byte block driven by permutation, then an XOR with maskA. It then drops the last 24 bytes
 * of each block and reads the rest as UTF-8, so the caller's array is changed.
 */
package net.fenmetro.textcodec.free;

import java.io.UnsupportedEncodingException;

public class StringDecoder {
    // Key tables (placeholders): two 1024 byte XOR masks and a permutation of 0..1023.
    byte[] maskA = new byte[1024];
    int[] permutation = new int[1024];
    byte[] maskB = new byte[1024];

    public String decode(byte[] text) {
        int kNumChars = 1024;
        int n = text.length;
        int[] order = new int[1024];
        // Apply the byte mask B
        for (int i = 1; i <= n; ++i){
            // The mask index is i mod 1024 with i counting from 1, so byte 0 uses maskB[1] and
            // byte 1023 uses maskB[0].
            int icmodk = i;
            while (icmodk >= kNumChars) icmodk = icmodk - kNumChars;
            text[i - 1] = (byte) (maskB[icmodk] ^ text[i - 1]);
        }
        // apply the permutation to each 1024 byte block
        for (int k = 0; k < n; k += kNumChars){
            int max = n - k;
            if (max > kNumChars) max = kNumChars;
            int i, ht;
            for (ht = 0, i = 0; i <= kNumChars-1; i++){
                // In a short final block, only permutation entries below max are kept, in table
                // order, so order[0..max-1] stays inside the block.
                if (permutation[i] < max){
                    order[ht] = permutation[i];
                    ht++;
                }
            }
            // The swaps run from the last index down, and their order matters.
            for (i = max-1; i >= 0; --i){
                byte temp = text[i + k];
                text[i + k] = text[order[i] + k];
                text[order[i] + k] = temp;
            }
        }
        // Apply the byte mask A
        for (int i = 1; i <= n; ++i){
            int icmodk = i;
            while (icmodk >= kNumChars) icmodk = icmodk - kNumChars;
            text[i - 1] = (byte) (maskA[icmodk] ^ text[i - 1]);
        }

        // Drop the last 24 bytes of each 1024 byte block.
        byte[] unscrambled = new byte[n - ((int) Math.floor((n - 1) / kNumChars) * 24 + 24)];
        int nn = 0;
        for (int i = 0; i < n; ++i) {
            // k becomes the end of i's block minus 24. For example, with n=2000 and i=1500 the
            // block runs from 1024 to 2000, so the cutoff is 1976. An input shorter than 24 bytes
            // makes the allocated length negative.
            int k = kNumChars * ((int) Math.floor(i / kNumChars));
            k += (n - k > kNumChars) ? kNumChars : (n - k);
            k -= 24;
            if (i < k){
                unscrambled[nn] = text[i];
                nn++;
            }
        }

        // This text is returned only if the UTF-8 charset lookup throws.
        String result = "error while decoding";
        try {
            result = new String(unscrambled, "UTF-8");
        } catch (UnsupportedEncodingException e) {}
        return result;
    }
}
