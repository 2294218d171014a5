// Build helper: rewrites the published kotlin-android-extensions compiler plugin, which targets the
// shaded kotlin-compiler-embeddable, so that kotlin-maven-plugin's unshaded compiler can load it.
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Copies a jar entry by entry, renaming in each class file every type under the shaded IntelliJ
 * prefix; other entries pass through byte for byte.
 */
public class Unshade {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // For example "org/jetbrains/kotlin/com/intellij/psi/PsiElement" becomes
                // "com/intellij/psi/PsiElement"; names outside that prefix are returned unchanged.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/")
                        ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        // args[0] is the input jar and args[1] the output jar; both streams close even when a
        // class fails to parse.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // A fresh entry carries only the name, so the old size and CRC, which a rewritten
                // class no longer matches, are not reused.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
