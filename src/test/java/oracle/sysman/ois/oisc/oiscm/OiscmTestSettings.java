/*
 * Copies osp/ by walking it parents-first, skipping the logs and ospTemp folders and
 * library.catalog. The path of the copy's osp.properties is kept in a static field under the class
 * lock, so every later call returns the same path. One shutdown hook deletes the copy
 * deepest-first.
 */
package oracle.sysman.ois.oisc.oiscm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * For tests: a copy of the shipped settings folder (osp/) in a temporary folder that lasts as long
 * as the JVM, so that the component manager, which starts once per JVM, writes its logs, temporary
 * folders and library catalog there and not in the checkout. The copy is deleted when the JVM ends.
 */
public class OiscmTestSettings
{
    private static String s_sFile;

    /** Returns the osp.properties of the copy, made on the first call. */
    public static synchronized String get() throws IOException
    {
        if (s_sFile == null)
        {
            // Resolved against the working directory, so tests must run from the directory that
            // holds osp/.
            Path src = Paths.get("osp").toAbsolutePath();
            Path dst = Files.createTempDirectory("osp");
            try (Stream<Path> st = Files.walk(src))
            {
                for (Path p : (Iterable<Path>) st::iterator)
                {
                    String sRel = src.relativize(p).toString();
                    // startsWith also skips any name that merely begins with logs or ospTemp,
                    // together with everything under it. The component manager therefore starts
                    // without old logs, temporary files or a catalog.
                    if (sRel.startsWith("logs") || sRel.startsWith("ospTemp") || sRel.equals("library.catalog"))
                        continue;
                    // Walk order is parents first, so each directory exists before its files are
                    // copied.
                    if (Files.isDirectory(p))
                        Files.createDirectories(dst.resolve(sRel));
                    else
                        Files.copy(p, dst.resolve(sRel));
                }
            }
            // Set only after the copy completes, so if the copy throws, the field stays null and
            // the next call tries again.
            s_sFile = new File(dst.toFile(), "osp.properties").getPath();
            Runtime.getRuntime().addShutdownHook(new Thread(() ->
            {
                try (Stream<Path> st = Files.walk(dst))
                {
                    // Reverse order puts children before their parents, so each directory is empty
                    // when it is deleted. Failed deletions are ignored.
                    st.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
                catch (IOException e)
                {
                }
            }));
        }
        return s_sFile;
    }
}
