/*
 * Stand-in for the digest helper of the security library that Checksum calls; it hands the work
 * on to the JDK's MessageDigest.
 */
package oracle.security.misc;

import java.security.MessageDigest;

/**
 * Digests of a data array followed by optional extra arrays (a null array is skipped).
 */
class C13
{
  /**
   * MD5 of data, then extra.
   */
  static byte[] a(byte[] data, byte[] extra) throws Exception
  {
    return digest("MD5", new byte[][] { data, extra });
  }

  /**
   * MD2 of data, then extra1, then extra2; SHA-1 of data, then extra1, when extra2 is null.
   */
  static byte[] c(byte[] data, byte[] extra1, byte[] extra2) throws Exception
  {
    if (extra2 == null)
      return digest("SHA-1", new byte[][] { data, extra1 });
    return digest("MD2", new byte[][] { data, extra1, extra2 });
  }

  private static byte[] digest(String sAlgorithm, byte[][] aParts) throws Exception
  {
    MessageDigest oDigest = MessageDigest.getInstance(sAlgorithm);
    for (int i = 0; i < aParts.length; i++)
    {
      if (aParts[i] != null)
        oDigest.update(aParts[i]);
    }
    return oDigest.digest();
  }
}
