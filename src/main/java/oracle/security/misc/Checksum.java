/*
 * Public static byte-array routines each pass their arguments straight to C13's a or c method and
 * return its result unchanged; two package-private native methods are declared alongside.
 */
package oracle.security.misc;

public class Checksum {
    public Checksum() {
        super();
    }

    public static byte[] MD5(byte[] data, byte[] extra) throws Exception {
        return C13.a(data, extra);
    }

    public static byte[] MD2(byte[] data, byte[] extra1, byte[] extra2) throws Exception {
        // Arguments reach C13.c with extra2 before extra1, which is the reverse of this method's
        // parameter order.
        return C13.c(data, extra2, extra1);
    }

    public static byte[] SHA(byte[] data, byte[] extra) throws Exception {
        // Same C13.c call as MD2, with null as the third argument.
        return C13.c(data, extra, null);
    }

    native static int obc();

    native static byte[] opd(int mode, byte[] data);

    public static byte[] MD4(byte[] data, byte[] extra1, byte[] extra2) throws Exception {
        return C13.a(data, extra2);
    }
}
