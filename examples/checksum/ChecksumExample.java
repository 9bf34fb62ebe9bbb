/*
 * Prints three digests of the first argument's UTF-8 bytes as lowercase hex, with the second
 * argument's bytes passed as extra data.
 */
import java.nio.charset.StandardCharsets;

import oracle.security.misc.Checksum;

/**
 * Prints the MD5, MD2 and SHA checksums of its first argument (with the second as the extra data).
 */
public class ChecksumExample
{
  public static void main(String[] args) throws Exception
  {
    byte[] data = args[0].getBytes(StandardCharsets.UTF_8);
    // Without a second argument the extra data is null.
    byte[] extra = args.length > 1 ? args[1].getBytes(StandardCharsets.UTF_8) : null;
    System.out.println("MD5 " + hex(Checksum.MD5(data, extra)));
    // MD2 takes the extra data in both of its last two places.
    System.out.println("MD2 " + hex(Checksum.MD2(data, extra, extra)));
    System.out.println("SHA " + hex(Checksum.SHA(data, extra)));
  }

  private static String hex(byte[] a)
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : a)
      sb.append(String.format("%02x", b));
    return sb.toString();
  }
}
