// Rewrites support-library AARs to AndroidX with jetifier-processor, for build/android.xml.
// java -cp <jetifier-processor and its dependencies> build/Jetify.java <in dir> <out dir>:
// each <in dir>/NAME.aar becomes <out dir>/NAME/NAME.aar (classes, res and manifest rewritten;
// an AAR without support references is copied as it is).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File in = new File(args[0]);
        File out = new File(args[1]);
        Set<FileMapping> mappings = new LinkedHashSet<>();
        File[] aars = in.listFiles((dir, name) -> name.endsWith(".aar"));
        if (aars == null) {
            return;
        }
        for (File aar : aars) {
            String name = aar.getName().substring(0, aar.getName().length() - 4);
            File dir = new File(out, name);
            dir.mkdirs();
            mappings.add(new FileMapping(aar, new File(dir, aar.getName())));
        }
        // config, reversed, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        // stripSignatures, dataBindingVersion, timestamps
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        int changed = processor.transform2(mappings, true, false).getNumberOfLibsModified();
        System.out.println("jetifier: " + mappings.size() + " AARs, " + changed + " rewritten to AndroidX");
    }
}
