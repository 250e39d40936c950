/*
 * Prepares Android library resources for aapt 1 and Robolectric in one pass driven by main. AARs
 * in target/aars are unpacked in sorted name order, their jars are merged into target/classes, and
 * their package names, res folders and macro definitions are gathered. Only after every AAR is
 * read does rewrite edit each res folder, so a macro defined in one library can be expanded in
 * another. frameworkExtras builds an extra include apk before the final aapt call, and both aapt
 * calls go through run.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources: unpacks the AARs that the initialize phase copied
 * to target/aars, puts their classes into target/classes, rewrites their resources for Debian's
 * aapt 1, runs aapt once to generate R for the app and every library package, and writes the
 * class-path file by which Robolectric finds the app's manifest and resources.
 */
public class Resources {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Finds a -vN qualifier that ends a folder name or is followed by another qualifier: values-v31
   * yields 31, values-night-v23 yields 23, and -v without digits doesn't match.
   */
  static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=-|$)");
  /**
   * Captures a macro's name and text, plus trailing whitespace so removing it leaves no blank
   * line; text containing '<' is not matched.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
  static final Pattern MACRO_USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID = Pattern.compile("<id\\s+name=");
  static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>([^<]*%)</dimen>");
  /**
   * Covers either attribute order of an android: attr that declares a format; only one of groups 1
   * and 2 is set per match.
   */
  static final Pattern FRAMEWORK_ATTR_FORMAT =
      Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")|<attr\\s+(name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");

  public static void main(String[] args) throws Exception {
    Path base = Path.of(args[0]).toAbsolutePath();
    Path target = base.resolve("target");
    Path classes = target.resolve("classes");
    Path work = target.resolve("aar");
    Path gen = target.resolve("generated-sources/r");
    Files.createDirectories(classes);
    Files.createDirectories(gen);
    // rewrite edits unpacked files in place and deletes folders, so the previous run's copies are
    // cleared and every run starts from fresh archives.
    deleteTree(work);
    List<String> packages = new ArrayList<>();
    List<Path> resDirs = new ArrayList<>();
    // One map serves all libraries: a name defined twice keeps the value from the AAR that comes
    // later in sorted order.
    Map<String, String> macros = new HashMap<>();
    Path aars = target.resolve("aars");
    List<Path> aarFiles = new ArrayList<>();
    if (Files.isDirectory(aars)) {
      try (Stream<Path> s = Files.list(aars)) {
        // Sorting fixes the order of packages, -S arguments and macro overrides, which Files.list
        // leaves unspecified.
        s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aarFiles::add);
      }
    }
    for (Path aar : aarFiles) {
      // Every .aar in the file name is removed, e.g. appcompat.aar unpacks into
      // target/aar/appcompat.
      Path dir = work.resolve(aar.getFileName().toString().replace(".aar", ""));
      unzip(Files.newInputStream(aar), dir);
      // Jar entries land straight in target/classes; a class present in two jars keeps the copy
      // unpacked last.
      for (Path jar : jars(dir)) {
        unzip(Files.newInputStream(jar), classes);
      }
      String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
      if (m.find() && !packages.contains(m.group(1))) {
        packages.add(m.group(1));
      }
      Path res = dir.resolve("res");
      if (Files.isDirectory(res)) {
        collectMacros(res, macros);
        resDirs.add(res);
      }
    }
    for (Path res : resDirs) {
      rewrite(res, macros);
    }
    Path extra = frameworkExtras(target);
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path apk = target.resolve("resources.apk");
    // The app's own res folder is the first -S; library folders follow in sorted AAR order.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-I", extra.toString(),
        "-S", appRes.toString()));
    for (Path res : resDirs) {
      cmd.add("-S");
      cmd.add(res.toString());
    }
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      // Packages are colon-joined, e.g. a.b and c.d give a.b:c.d, so R is also generated under
      // each library package.
      cmd.add(String.join(":", packages));
    }
    run(cmd);
    Path assets = base.resolve("src/main/assets");
    // Written inside target/classes so it is found on the class path under this resource name.
    Path config = classes.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
        + "android_merged_resources=" + appRes + "\n"
        + "android_merged_assets=" + assets + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=com.ning.appstore\n");
  }

  /** classes.jar and libs/*.jar of an unpacked AAR. */
  static List<Path> jars(Path dir) throws IOException {
    List<Path> out = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) {
      out.add(dir.resolve("classes.jar"));
    }
    Path libs = dir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (Stream<Path> s = Files.list(libs)) {
        s.filter(p -> p.toString().endsWith(".jar")).forEach(out::add);
      }
    }
    return out;
  }

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : files(res)) {
      if (f.getParent().getFileName().toString().startsWith("values")) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) {
          macros.put(m.group(1), m.group(2).trim());
        }
      }
    }
  }

  /** Rewrites a library's res folder in place into what aapt 1 accepts. */
  static void rewrite(Path res, Map<String, String> macros) throws IOException {
    try (Stream<Path> s = Files.list(res)) {
      for (Path dir : s.toList()) {
        Matcher v = VERSION.matcher(dir.getFileName().toString());
        // Folders for versions above 29 are deleted whole: values-v31 goes, values-v29 stays.
        if (v.find() && Integer.parseInt(v.group(1)) > 29) {
          deleteTree(dir);
        }
      }
    }
    for (Path f : files(res)) {
      if (!f.toString().endsWith(".xml")) {
        continue;
      }
      String folder = f.getParent().getFileName().toString();
      String text = Files.readString(f);
      String out = text;
      if (folder.startsWith("values")) {
        out = MACRO.matcher(out).replaceAll("");
        // Only the opening is rewritten, so <id name="x"/> becomes <item type="id" name="x"/>.
        out = ID.matcher(out).replaceAll("<item type=\"id\" name=");
        out = PERCENT_DIMEN.matcher(out).replaceAll("<item type=\"dimen\"$1>$2</item>");
        // The format attribute is dropped: <attr format="color" name="android:textColor"> becomes
        // <attr name="android:textColor">; the captured text is quoted because the function's
        // result is read as a replacement string.
        out = FRAMEWORK_ATTR_FORMAT.matcher(out).replaceAll(r -> "<attr "
            + Matcher.quoteReplacement(r.group(1) != null ? r.group(1) : r.group(2)));
      }
      if (folder.startsWith("layout")) {
        // A reference written right after a quote turns into a declaration, e.g. "@id/title"
        // becomes "@+id/title".
        out = out.replace("\"@id/", "\"@+id/");
      }
      // Macro uses are expanded in every remaining XML file in one pass: unknown names stay as
      // written, and a value that itself holds @macro/ is not expanded again.
      Matcher m = MACRO_USE.matcher(out);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      }
      m.appendTail(sb);
      out = sb.toString();
      if (!out.equals(text)) {
        Files.writeString(f, out);
      }
    }
  }

  /** An include apk declaring the framework attributes that the API-29 framework-res.apk lacks. */
  static Path frameworkExtras(Path target) throws Exception {
    // Builds a tiny resource project whose manifest declares package android and whose values
    // define and publish one attr with a fixed id; the files are rewritten on every call so the
    // apk matches these strings.
    Path dir = target.resolve("framework-extras");
    Path values = dir.resolve("res/values");
    Files.createDirectories(values);
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(values.resolve("attrs.xml"),
        "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n</resources>\n");
    Files.writeString(values.resolve("public.xml"),
        "<resources>\n  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
    Path apk = target.resolve("framework-extras.apk");
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    return apk;
  }

  static List<Path> files(Path root) throws IOException {
    try (Stream<Path> s = Files.walk(root)) {
      return s.filter(Files::isRegularFile).toList();
    }
  }

  static void unzip(InputStream in, Path into) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(in)) {
      ZipEntry e;
      while ((e = zip.getNextEntry()) != null) {
        // Normalizing first means an entry such as ../x resolves outside into and is skipped.
        Path out = into.resolve(e.getName()).normalize();
        // META-INF entries are skipped, so jar manifests and signature files don't reach
        // target/classes.
        if (!out.startsWith(into) || e.getName().startsWith("META-INF/")) {
          continue;
        }
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path root) throws IOException {
    if (!Files.exists(root)) {
      return;
    }
    try (Stream<Path> s = Files.walk(root)) {
      // Reverse order puts every child before its parent, so each directory is already empty when
      // it is deleted.
      for (Path p : s.sorted((a, b) -> b.compareTo(a)).toList()) {
        Files.delete(p);
      }
    }
  }

  /** Runs a command, passing on its output but aapt's warnings about the API-29 framework apk. */
  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    try (java.io.BufferedReader out = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()))) {
      // All output is read before waitFor, so the child doesn't stall on a full pipe; lines
      // starting with ResourceType W are dropped.
      out.lines().filter(line -> !line.startsWith("ResourceType W")).forEach(System.out::println);
    }
    if (p.waitFor() != 0) {
      throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
  }
}
