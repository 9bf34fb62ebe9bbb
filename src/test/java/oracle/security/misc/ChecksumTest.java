/*
 * Checks that Checksum's MD5, SHA and MD2 hash the concatenation of their byte-array arguments, by
 * comparing each result with a java.security.MessageDigest digest.
 */
package oracle.security.misc;

import static org.junit.Assert.assertArrayEquals;

import java.security.MessageDigest;

import org.junit.Test;

/**
 * The checksums, called as examples/checksum does: each equals the JDK's digest of the data
 * followed by the extra data.
 */
public class ChecksumTest
{
    @Test
    public void checksumsAreTheDigestsOfTheDataAndTheExtraData() throws Exception
    {
        byte[] data = "abc".getBytes("UTF-8");
        byte[] extra = "def".getBytes("UTF-8");
        byte[] both = "abcdef".getBytes("UTF-8");
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(both), Checksum.MD5(data, extra));
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(both), Checksum.SHA(data, extra));
        // MD2 receives extra twice, so the expected digest is over "abc", then "def", then "def",
        // which is "abcdefdef".
        assertArrayEquals(MessageDigest.getInstance("MD2").digest("abcdefdef".getBytes("UTF-8")),
                          Checksum.MD2(data, extra, extra));
    }
}
