// Stands for kotlin.io.FilesKt.readText (kotlin-stdlib).
package fileio;

import java.io.File;
import java.nio.charset.Charset;

public final class FileUtils {
    public static String readText(File file, Charset charset) {
        return kotlin.io.FilesKt.readText(file, charset);
    }
}
