// Build-time Android tools, run by exec-maven-plugin (generate-sources) as a single-file program
// with the plugin's dependencies (jetifier-processor, databinding-compiler-common) on its class path:
//   java -cp <classpath> scripts/AndroidTools.java <basedir> <app package>
// 1. Jetifier: target/aar/{main,test}/*.aar -> target/aar-jetified/{main,test}/ with android.support.*
//    references rewritten to AndroidX (what Gradle's android.enableJetifier=true does); androidx.* and
//    material AARs are copied unchanged.
// 2. View binding: generates XxxBinding.java for src/main/res/layout*/*.xml (app package) and
//    src/main/res-lib_common/layout*/*.xml (com.core.lib_common) into target/generated-sources/viewbinding
//    with AGP's own generator (LayoutXmlProcessor + BaseDataBinder). A binding class that src/main/java
//    already holds is dropped from the output, so the source's class is compiled, and a layout that
//    includes its layout gets a field of that class.
import android.databinding.tool.BaseDataBinder;
import android.databinding.tool.DataBindingBuilder;
import android.databinding.tool.LayoutXmlProcessor;
import android.databinding.tool.store.LayoutInfoInput;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AndroidTools {
  public static void main(String[] a) throws Exception {
    File base = new File(a[0]).getAbsoluteFile();
    String pkg = a[1];
    File target = new File(base, "target");
    jetify(new File(target, "aar"), new File(target, "aar-jetified"));
    File out = new File(target, "generated-sources/viewbinding");
    viewBinding(pkg, new File(base, "src/main/res"), out, new File(target, "viewbinding-work/app"));
    viewBinding("com.core.lib_common", new File(base, "src/main/res-lib_common"), out,
        new File(target, "viewbinding-work/lib_common"));
  }

  static void jetify(File in, File out) throws Exception {
    Set<FileMapping> todo = new LinkedHashSet<>();
    for (String scope : new String[] {"main", "test"}) {
      File[] files = new File(in, scope).listFiles();
      if (files == null) continue;
      File dir = new File(out, scope);
      dir.mkdirs();
      for (File f : files) {
        File to = new File(dir, f.getName());
        String n = f.getName();
        if (n.startsWith("androidx.") || n.startsWith("com.google.android.material.")) {
          Files.copy(f.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
          todo.add(new FileMapping(f, to));
        }
      }
    }
    if (todo.isEmpty()) return;
    Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
    p.transform2(todo, /* copyUnmodifiedLibsAlso */ true, /* skipLibsWithAndroidXReferences */ false);
    System.out.println("[android-tools] jetifier ran over " + todo.size() + " libraries");
  }

  static void viewBinding(String pkg, File res, File out, File work) throws Exception {
    File stripped = new File(work, "stripped-res"), info = new File(work, "layout-info"),
        log = new File(work, "log"), artifacts = new File(work, "artifacts");
    for (File f : new File[] {stripped, info, log, artifacts, out}) f.mkdirs();
    DataBindingBuilder.GradleFileWriter writer = new DataBindingBuilder.GradleFileWriter(out.getPath());
    LayoutXmlProcessor processor = new LayoutXmlProcessor(pkg, writer, f -> f, /* useAndroidX */ true);
    processor.processResources(new LayoutXmlProcessor.ResourceInput(false, res, stripped),
        /* viewBinding */ true, /* dataBinding */ false);
    processor.writeLayoutInfoFiles(info);
    LayoutInfoInput.Args args = new LayoutInfoInput.Args(List.of(), List.of(), info, List.of(), artifacts, log,
        pkg, /* incremental */ false, null, /* useAndroidX */ true, /* viewBinding */ true, /* dataBinding */ false);
    new BaseDataBinder(new LayoutInfoInput(args), null).generateAll(writer);
    File sources = new File(res.getParentFile(), "java");
    try (var files = Files.walk(out.toPath())) {
      for (var f : files.filter(Files::isRegularFile).toList()) {
        if (new File(sources, out.toPath().relativize(f).toString()).isFile()) Files.delete(f);
      }
    }
    System.out.println("[android-tools] view binding classes written to " + out);
  }
}
