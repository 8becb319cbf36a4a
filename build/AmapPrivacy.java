// 3dmap 8.0.0 (the newest map SDK served) lacks MapsInitializer.updatePrivacyShow/updatePrivacyAgree,
// which ProtocolHelper.kt calls (later map SDKs have them). This adds both as no-ops (8.0.0 has no
// privacy gate to open) to the jar's own class and writes it to target/classes, ahead of the jar on
// every class path. For build/android.xml: java -cp <asm> build/AmapPrivacy.java <3dmap jar> <classes dir>
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

public class AmapPrivacy {
    public static void main(String[] args) throws IOException {
        String name = "com/amap/api/maps/MapsInitializer";
        byte[] bytes;
        try (ZipFile jar = new ZipFile(args[0])) {
            bytes = jar.getInputStream(jar.getEntry(name + ".class")).readAllBytes();
        }
        ClassReader reader = new ClassReader(bytes);
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(writer, 0);
        addNoOp(writer, "updatePrivacyShow", "(Landroid/content/Context;ZZ)V", 3);
        addNoOp(writer, "updatePrivacyAgree", "(Landroid/content/Context;Z)V", 2);
        Path out = Paths.get(args[1], name + ".class");
        Files.createDirectories(out.getParent());
        Files.write(out, writer.toByteArray());
    }

    private static void addNoOp(ClassWriter writer, String method, String descriptor, int locals) {
        MethodVisitor mv = writer.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, method, descriptor, null, null);
        mv.visitCode();
        mv.visitInsn(Opcodes.RETURN);
        mv.visitMaxs(0, locals);
        mv.visitEnd();
    }
}
