/*
 * Finds the route table classes in a compiled classes directory and rewrites LogisticsCenter there
 * in place, giving loadRouterMap a new body of one register call per table. Both must already be
 * compiled into that directory. A rerun just rebuilds that body.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Does for the JVM build what ARouter's register plugin does for an Android build: the app's route
 * tables (com.alibaba.android.arouter.routes.ARouter$$Root$$…, $$Providers$$…, $$Interceptors$$…)
 * are registered in LogisticsCenter.loadRouterMap, so that ARouter.init finds them without
 * scanning dex files (there are none here).
 * Usage: java ArouterRegister.java <classes dir>
 */
public class ArouterRegister {
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws Exception {
        File classes = new File(args[0]);
        File center = new File(classes, CENTER + ".class");
        List<String> tables = new ArrayList<>();
        // listFiles gives null if the routes directory is missing, and the new body then only
        // clears the flag.
        File[] routes = new File(classes, "com/alibaba/android/arouter/routes").listFiles();
        if (routes != null) {
            for (File f : routes) {
                String n = f.getName();
                // Group classes are skipped because the Root tables name them. The [^$]+ part also
                // rejects nested classes such as ARouter$$Root$$COMMON$1.class.
                if (n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class")) {
                    // Drops the six characters of ".class", giving for example
                    // com.alibaba.android.arouter.routes.ARouter$$Root$$COMMON.
                    tables.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6));
                }
            }
        }
        // Sorting fixes the call order whatever the listing order: Interceptors, then Providers,
        // then the Root tables.
        tables.sort(null);
        ClassReader reader = new ClassReader(Files.readAllBytes(center.toPath()));
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                if (!name.equals("loadRouterMap")) {
                    return super.visitMethod(access, name, desc, sig, ex);
                }
                // Keeps the method's original access and descriptor. Returning null afterwards
                // means the old instructions are never visited, so the old body is dropped.
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                mv.visitCode();
                mv.visitInsn(Opcodes.ICONST_0);
                mv.visitFieldInsn(Opcodes.PUTSTATIC, CENTER, "registerByPlugin", "Z");
                for (String table : tables) {
                    mv.visitLdcInsn(table);
                    mv.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                }
                mv.visitInsn(Opcodes.RETURN);
                // These zeros are placeholders, and COMPUTE_MAXS recomputes the real maximums.
                mv.visitMaxs(0, 0);
                mv.visitEnd();
                return null;
            }
        }, 0);
        Files.write(center.toPath(), writer.toByteArray());
        System.out.println("ARouter: registered " + tables.size() + " route tables " + tables);
    }
}
