// Rewrites support-library references (android.support.*) of the given AARs to androidx, in place.
// Run by the build (pom.xml, antrun) with the served jetifier-processor on the class path:
//   java -cp <jetifier jars> build/Jetify.java a.aar b.aar ...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        // One processor, built from the default jetifier config, is reused for every AAR named on
        // the command line.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        for (String arg : args) {
            File in = new File(arg);
            // The processor writes to a separate output, so each AAR first goes to a sibling file
            // ending in .jetified.
            File out = new File(arg + ".jetified");
            processor.transform2(Set.of(new FileMapping(in, out)), true, false);
            // REPLACE_EXISTING puts the result over the input. If transform2 throws, main stops
            // before this move, so that AAR and every later one stay as they were.
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetified " + in.getName());
        }
    }
}
