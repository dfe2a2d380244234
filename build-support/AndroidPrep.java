/*
 * Prepares a Maven-built Android app by turning a short list of direct dependencies into a
 * resolved and downloaded closure, unpacking library classes and resources under target, running
 * aapt to produce R classes and a resource package, and writing Robolectric's config. Control runs
 * through main in a fixed order: source linking, closure resolution (cached per content of the
 * deps file), unpacking (guarded by a stamp file), manifest merge, asset copy, aapt, then R
 * post-processing. State is shared through static fields set once in main before any helper reads
 * them. appPackage is set only by mergeManifests, so every use of it must follow that call.
 * LIB_FILES collects every extracted library file so a later run can tell library class files from
 * leftovers.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step for an Android app built by Maven without Gradle and without the Android SDK.
 * Run by exec-maven-plugin (JDK single-file source launcher: java AndroidPrep.java ...).
 *
 *  1. Collects the transitive graph of android-dependencies.txt with a nested
 *     "mvn dependency:tree" (collection only: needs POMs, not files). Many POMs name AAR
 *     dependencies without <type>aar</type>, so Maven itself cannot resolve them; here the
 *     type of every node is taken from its own POM (<packaging>). Highest version wins.
 *  2. Downloads the flat, correctly typed list with a nested "mvn dependency:resolve".
 *  3. Unpacks each AAR's classes.jar + libs/*.jar and each plain jar into target/classes
 *     (test-only ones into target/test-classes); *.kotlin_module files get unique names.
 *  4. Copies each AAR's res/ (filtered for aapt v1 / API 29 framework-res), merges manifests and
 *     assets, runs aapt v1 over app res + all library res: the app's R.java, the full symbol table
 *     (R.txt) and target/android/resources.ap_. Each library package gets an R class holding the
 *     symbols of its own R.txt with the ids from aapt's R.txt.
 *  5. Writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
 *  6. Lays out the app's sources that are in the build: a tree of links to every file under src/main/java
 *     except those named in build-support/not-yet-built.txt (the partial build; that list only shrinks).
 */
public class AndroidPrep {
  /**
   * Set by main before any helper runs; repo is the local Maven repository root, whose
   * group/artifact/version/artifact-version.type layout every path built below relies on.
   */
  static Path base, target, work, repo;
  static String mvn;
  /**
   * When true, nested mvn runs get -o; otherwise that argument slot repeats -B, so the command
   * list keeps the same shape either way.
   */
  static boolean offline;
  /**
   * Read from the app manifest's package attribute inside mergeManifests; it is null until then,
   * so the R.java path and the Robolectric config must be built after that call.
   */
  static String appPackage;

  /**
   * The steps depend on each other's files: aapt needs the library res dirs found while unpacking,
   * writeLibraryRs needs aapt's R.txt, and the config needs appPackage from the manifest merge.
   */
  public static void main(String[] a) throws Exception {
    Map<String, String> opt = new HashMap<>();
    // Arguments are taken as flag/value pairs; a trailing flag without a value is ignored and a
    // repeated flag keeps its last value.
    for (int i = 0; i + 1 < a.length; i += 2) opt.put(a[i], a[i + 1]);
    base = Paths.get(opt.get("--basedir")).toAbsolutePath();
    target = base.resolve("target");
    work = target.resolve("android");
    repo = Paths.get(opt.get("--repo"));
    mvn = opt.get("--mvn");
    // String.valueOf turns a missing value into "null", so an absent --offline counts as false.
    offline = String.valueOf(opt.get("--offline")).endsWith("true");
    Path frameworkRes = Paths.get(opt.getOrDefault("--framework-res", "/usr/share/android-framework-res/framework-res.apk"));
    String aapt = opt.getOrDefault("--aapt", "aapt");
    Path depsFile = base.resolve(opt.getOrDefault("--deps", "android-dependencies.txt"));
    Path manifest = base.resolve(opt.getOrDefault("--manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(opt.getOrDefault("--res", "src/main/res"));
    Path appAssets = base.resolve(opt.getOrDefault("--assets", "src/main/assets"));
    Path rOut = base.resolve(opt.getOrDefault("--r-out", "target/generated-sources/r"));
    Files.createDirectories(work);
    // Source links are laid out first and do not depend on anything resolved below.
    linkSources(base.resolve(opt.getOrDefault("--src", "src/main/java")), base.resolve(opt.getOrDefault("--not-yet-built", "build-support/not-yet-built.txt")),
        base.resolve(opt.getOrDefault("--src-out", "target/generated-sources/app")));
    // groupId:artifactId of everything Maven itself puts on the test class path (pom.xml dependencies)
    Set<String> outerTest = new HashSet<>();
    // With the empty default the split yields one empty entry; entries outside repo or fewer than
    // four levels below it are skipped.
    for (String e : opt.getOrDefault("--outer-test-classpath", "").split(File.pathSeparator)) {
      Path f = Paths.get(e).toAbsolutePath();
      if (!f.startsWith(repo) || f.getNameCount() - repo.getNameCount() < 4) continue;
      Path rel = repo.relativize(f);
      int n = rel.getNameCount();
      // Rebuilds group:artifact from the repo-relative path, e.g.
      // org/hamcrest/hamcrest/2.2/hamcrest-2.2.jar has 5 names, so subpath(0,2) gives org.hamcrest
      // and name 2 gives hamcrest.
      outerTest.add(rel.subpath(0, n - 3).toString().replace(File.separatorChar, '.') + ":" + rel.getName(n - 3));
    }
    long t0 = System.currentTimeMillis();

    List<String[]> direct = new ArrayList<>(), directTest = new ArrayList<>();
    // Each non-comment line is group:artifact:version, optionally with a fourth type field and a
    // "test " prefix; without a type field the generated POM asks for an aar.
    for (String line : Files.readAllLines(depsFile)) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      boolean test = line.startsWith("test ");
      String[] p = (test ? line.substring(5).trim() : line).split(":");
      (test ? directTest : direct).add(p);
    }

    // ---- 1+2: closure (cached by content of the deps file) ----
    String key = Integer.toHexString((Files.readString(depsFile) + "v3").hashCode());
    // The key hashes the deps file text plus "v3", so any edit to the file or to that suffix
    // selects a new closure file; older files stay in work and are not read.
    Path closureFile = work.resolve("closure-" + key + ".txt");
    List<String> closure;
    // A cache hit skips both nested mvn runs and the download check, relying on the artifacts
    // still being in repo.
    if (Files.exists(closureFile)) {
      closure = Files.readAllLines(closureFile);
    } else {
      // Closure entries have the form scope:group:artifact:version:type, and resolveClosure always
      // writes scope main.
      closure = resolveClosure(direct, "main-graph");
      List<String> all = new ArrayList<>(closure);
      if (!directTest.isEmpty()) {
        // test-only libraries: the graph of main + test, minus what main already has
        List<String[]> both = new ArrayList<>(direct);
        both.addAll(directTest);
        Set<String> mainGa = new HashSet<>();
        // Only group:artifact is compared, so a library present in both graphs stays main at
        // main's version even if the test graph pinned it higher.
        for (String c : closure) { String[] p = c.split(":"); mainGa.add(p[1] + ":" + p[2]); }
        for (String c : resolveClosure(both, "test-graph")) {
          String[] p = c.split(":");
          // substring(4) drops the four-letter "main", e.g. "main:junit:junit:4.13:jar" becomes
          // "test:junit:junit:4.13:jar".
          if (!mainGa.contains(p[1] + ":" + p[2])) all.add("test" + c.substring(4));
        }
      }
      // Downloading before the cache is written means a failed download leaves no closure file and
      // the next run resolves again.
      download(all);
      Files.write(closureFile, all);
      closure = all;
    }
    log("closure: " + closure.size() + " artifacts (" + (System.currentTimeMillis() - t0) + " ms)");

    // ---- 3: unpack classes ----
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    List<Path> libManifests = new ArrayList<>();
    LinkedHashSet<String> packages = new LinkedHashSet<>();
    Map<String, List<Path>> libRtxt = new LinkedHashMap<>();
    Path resRoot = work.resolve("lib-res");
    // The stamp is written only after a full unpack, and its lines list every extracted library
    // file.
    Path stamp = work.resolve("unpacked-" + key);
    boolean unpacked = Files.exists(stamp);
    // A fresh unpack first removes earlier library res and per-AAR folders so entries of a
    // previous closure do not remain under new ids.
    if (!unpacked) { deleteTree(resRoot); deleteTree(work.resolve("lib")); }
    // idx rises for every closure entry, skipped ones included, so a given closure always maps to
    // the same ids; the three-digit prefix keeps closure order, e.g. "007-androidx.core-core".
    int idx = 0;
    for (String c : closure) {
      String[] p = c.split(":");
      boolean test = p[0].equals("test");
      String g = p[1], art = p[2], v = p[3], type = p[4];
      Path file = repo.resolve(g.replace('.', '/')).resolve(art).resolve(v).resolve(art + "-" + v + "." + type);
      Path outClasses = test ? testClasses : classes;
      String id = String.format("%03d-%s-%s", idx++, g, art);
      // Checked after idx++ so skipping an entry does not shift the ids of later ones.
      if (test && outerTest.contains(g + ":" + art)) continue; // already on the test class path from pom.xml (junit, hamcrest ...)
      if (type.equals("jar")) {
        // For a plain jar only its classes are used; on a cached run nothing is done for it.
        if (!unpacked) extractJar(new ZipInputStream(Files.newInputStream(file)), outClasses, g + "_" + art);
        continue;
      }
      // Holds the AAR's manifest, assets and R.txt; its res goes under resRoot instead because it
      // is rewritten on copy.
      Path libDir = work.resolve("lib").resolve(id);
      if (!unpacked) {
        try (ZipFile z = new ZipFile(file.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
              extractJar(new ZipInputStream(z.getInputStream(e)), outClasses, g + "_" + art + "_" + n.replaceAll("\\W", "_"));
            } else if (n.startsWith("res/") && !test) {
              // framework-res.apk is API 29: resources for API 30+ (values-v31 ...) refer to framework
              // resources aapt v1 does not know, so such qualifier folders are left out
              Matcher api = Pattern.compile("^res/[^/]*-v(\\d+)(-[^/]*)?/").matcher(n);
              // E.g. res/values-v31/values.xml gives 31 and is skipped, while
              // res/drawable-v21/x.xml and res/values-night-v31/ are matched on their -v number
              // the same way; folders without -vN always pass.
              if (api.find() && Integer.parseInt(api.group(1)) > MAX_API) continue;
              copyRes(z.getInputStream(e), resRoot.resolve(id).resolve(n));
            } else if (n.equals("AndroidManifest.xml") || n.startsWith("assets/") || n.equals("R.txt")) {
              Path out = libDir.resolve(n);
              Files.createDirectories(out.getParent());
              Files.copy(z.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        }
      }
      // Test-scoped AARs contribute classes only: no res, assets or manifest reach the app.
      if (test) continue;
      // These lists are rebuilt on every run from folders an earlier unpack left, so cached and
      // fresh runs feed aapt the same inputs.
      if (Files.isDirectory(resRoot.resolve(id).resolve("res"))) resDirs.add(resRoot.resolve(id).resolve("res"));
      if (Files.isDirectory(libDir.resolve("assets"))) assetDirs.add(libDir.resolve("assets"));
      Path m = libDir.resolve("AndroidManifest.xml");
      if (Files.exists(m)) {
        libManifests.add(m);
        // The package is read from the raw text with a regex, taking the first package="..."
        // occurrence.
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        if (pm.find()) {
          packages.add(pm.group(1));
          // Several AARs may share a package; their R.txt files collect under one key and are
          // merged into one R class.
          if (Files.exists(libDir.resolve("R.txt"))) libRtxt.computeIfAbsent(pm.group(1), k -> new ArrayList<>()).add(libDir.resolve("R.txt"));
        }
      }
    }
    // Macros are expanded only after every AAR is copied, because a macro defined in one library
    // may be used in another; the stamp is written last, so an interrupted unpack repeats in full.
    // On a cached run, class files not listed in the stamp are deleted from classes and
    // test-classes instead.
    if (!unpacked) { expandMacros(resRoot); Files.write(stamp, LIB_FILES); }
    else pruneStale(Set.copyOf(Files.readAllLines(stamp)), classes, testClasses);
    log("unpacked (" + (System.currentTimeMillis() - t0) + " ms)");

    // ---- 4: manifest merge, assets, aapt ----
    Path merged = work.resolve("AndroidManifest.xml");
    // Must run before any use of appPackage below.
    mergeManifests(manifest, libManifests, merged);
    packages.remove(appPackage);
    Path assets = work.resolve("assets");
    // The merged assets folder is rebuilt on every run so files from dropped libraries disappear.
    deleteTree(assets);
    Files.createDirectories(assets);
    List<Path> allAssets = new ArrayList<>();
    allAssets.add(appAssets);
    allAssets.addAll(assetDirs);
    for (Path ad : allAssets) {
      if (!Files.isDirectory(ad)) continue;
      try (Stream<Path> s = Files.walk(ad)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          // The path inside each assets root is kept, so a.txt under any root maps to
          // assets/a.txt.
          Path out = assets.resolve(ad.relativize(f).toString());
          if (Files.exists(out)) continue; // app first, then libraries: first wins
          Files.createDirectories(out.getParent());
          Files.copy(f, out);
        }
      }
    }
    // Cleared so R.java files of libraries no longer in the closure do not linger.
    deleteTree(rOut);
    Files.createDirectories(rOut);
    Path apk = work.resolve("resources.ap_");
    // --output-text-symbols makes aapt write R.txt into work, which writeLibraryRs reads; -J
    // receives only the app's R.java.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", merged.toString(), "-I", frameworkRes.toString(), "-J", rOut.toString(),
        "-F", apk.toString(), "-A", assets.toString(), "--output-text-symbols", work.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    // aapt v1 wants an id to exist before "@id/x" refers to it (aapt2 does not): declare every id used in XML
    Path idsRes = work.resolve("ids-res");
    // Ids are collected from the same res dirs passed to aapt, so this must follow the unpack loop
    // and precede the aapt run.
    declareIds(appRes, resDirs, idsRes.resolve("values/ids.xml"));
    cmd.add("-S"); cmd.add(idsRes.toString());
    // R classes of the libraries are written below from their R.txt (aapt's --extra-packages would put
    // every resource of the app into every one of ~90 R classes: hundreds of MB of Java)
    Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    // Any nonzero aapt exit throws in runCapture, since aapt is not the mvn command.
    run(cmd);
    // The path follows the package folder layout aapt writes under -J for the app package.
    addNavigationClass(appRes, rOut.resolve(appPackage.replace('.', '/') + "/R.java"));
    writeLibraryRs(work.resolve("R.txt"), libRtxt, rOut);
    log("aapt done: app R + resources.ap_ from app res + " + resDirs.size() + " library res dirs (" + (System.currentTimeMillis() - t0) + " ms)");

    // ---- 5: Robolectric build-system config ----
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    // Placed in test-classes so the file sits on the test class path under that resource name.
    Files.createDirectories(cfg.getParent());
    Files.write(cfg, List.of(
        "android_merged_manifest=" + merged,
        "android_resource_apk=" + apk,
        "android_merged_assets=" + assets,
        "android_custom_package=" + appPackage));
  }

  /** Links every source file into out, except the ones the list names (paths relative to the project, # comments). */
  static void linkSources(Path src, Path list, Path out) throws IOException {
    // Entries are trimmed and compared as strings, so a skipped file must be named by its
    // project-relative path, e.g. src/main/java/a/B.java.
    Set<String> left = new HashSet<>();
    if (Files.exists(list))
      for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) left.add(l.trim());
    deleteTree(out);
    int n = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // base.relativize uses the platform separator, so list entries only match when written
        // with it.
        if (left.contains(base.relativize(f).toString())) continue;
        Path l = out.resolve(src.relativize(f).toString());
        Files.createDirectories(l.getParent());
        // Links point at the absolute originals, so edits under src show through without rerunning
        // this step.
        Files.createSymbolicLink(l, f.toAbsolutePath());
        n++;
      }
    }
    log(n + " source files in the build, " + left.size() + " not yet");
  }

  // ------------------------------------------------------------------ graph
  static List<String> resolveClosure(List<String[]> direct, String name) throws Exception {
    // group:artifact to version; a TreeMap gives the POM a stable order and lets two rounds be
    // compared with equals.
    Map<String, String> pins = new TreeMap<>();
    for (String[] d : direct) pins.put(d[0] + ":" + d[1], d[2]);
    // Matches coordinates of four to six colon-separated fields, where a field may be a bracketed
    // list, e.g. "androidx.core:core:aar:1.9.0:compile" or "g:a:jar:[1.0,1.1]".
    Pattern tok = Pattern.compile("[A-Za-z0-9_.\\-]+(:(\\[[A-Za-z0-9_.\\-,]*\\]|[A-Za-z0-9_.\\-]+)){3,5}");
    List<String> order = new ArrayList<>();
    // Fixpoint: each round pins every known version in dependencyManagement, runs dependency:tree,
    // raises pins to the highest version seen and aligns families, stopping once a round changes
    // nothing; after 12 rounds the last order and pins are used as they are.
    for (int iter = 0; iter < 12; iter++) {
      Path dir = work.resolve(name);
      Files.createDirectories(dir);
      Files.writeString(dir.resolve("pom.xml"), pom("android-graph", direct, pins, false));
      Path treeOut = dir.resolve("tree.txt");
      Files.deleteIfExists(treeOut);
      String out = runCapture(List.of(mvn, "-B", "-q", offline ? "-o" : "-B", "-f", dir.resolve("pom.xml").toString(),
          "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree", "-Dverbose=true",
          "-DoutputFile=" + treeOut));
      Map<String, String> next = new TreeMap<>(pins);
      // No tree file means Maven failed; its output is scanned for coordinates to pin instead.
      if (!Files.exists(treeOut)) {
        // typically "Could not resolve version conflict among [...]": pin the highest listed version
        Matcher m = tok.matcher(out);
        boolean any = false;
        while (m.find()) {
          // Splits only on colons outside brackets, so "g:a:jar:[1.0,1.1]" gives four fields;
          // brackets are stripped and the first listed version is taken, and across matches cmp
          // keeps the highest.
          String[] f = m.group().split(":(?![^\\[]*\\])");
          if (f.length < 4) continue;
          String ga = f[0] + ":" + f[1];
          String v = f[3].replaceAll("[\\[\\]\\(\\)]", "").split(",")[0];
          if (v.isEmpty()) continue;
          // any turns true only when a pin is added or raised; a failing run that teaches nothing
          // new throws instead of retrying the same POM.
          if (!next.containsKey(ga) || cmp(v, next.get(ga)) > 0) { next.put(ga, v); any = true; }
        }
        if (!any) throw new RuntimeException("dependency:tree failed:\n" + out);
        pins = next;
        continue;
      }
      // order is rebuilt each successful round from first appearance in the tree file.
      order.clear();
      for (String line : Files.readAllLines(treeOut)) {
        Matcher m = tok.matcher(line);
        if (!m.find()) continue;
        String[] f = m.group().split(":");
        // The version is the second-to-last field, e.g. "androidx.core:core:aar:1.9.0:compile"
        // gives 1.9.0.
        if (f.length < 5) continue;
        String ga = f[0] + ":" + f[1];
        // The generated root project appears in the tree and is not a dependency.
        if (ga.equals("local:android-graph")) continue;
        String v = f[f.length - 2];
        if (!order.contains(ga)) order.add(ga);
        if (!next.containsKey(ga) || cmp(v, next.get(ga)) > 0) next.put(ga, v);
      }
      align(next);
      // Stops only when the tree adds no higher version and alignment changes nothing.
      if (next.equals(pins)) break;
      pins = next;
    }
    List<String> result = new ArrayList<>();
    for (String ga : order) {
      String g = ga.split(":")[0], art = ga.split(":")[1], v = pins.get(ga);
      if (g.equals("org.jetbrains.kotlin")) continue; // kotlin-stdlib comes from pom.xml (same version as the compiler)
      // A null type drops the entry itself, while its dependencies stay because the tree lists
      // them as their own lines.
      String type = typeOf(g, art, v);
      if (type != null) result.add("main:" + g + ":" + art + ":" + v + ":" + type);
    }
    return result;
  }

  /**
   * Gradle keeps the artifacts of one AndroidX "atomic group" at one version (dependency constraints in
   * the .module files, which Maven does not read). Same here for these families: group[:artifactId prefix].
   */
  static final List<String> ALIGN = List.of("androidx.lifecycle:", "androidx.compose.ui:", "androidx.compose.foundation:",
      "androidx.compose.runtime:", "androidx.compose.animation:", "androidx.compose.material:", "androidx.compose.material3:",
      "androidx.navigation:", "androidx.paging:", "androidx.activity:", "androidx.fragment:", "androidx.savedstate:",
      "androidx.core:core", "androidx.arch.core:", "org.jetbrains.kotlinx:kotlinx-coroutines-", "androidx.collection:",
      "androidx.emoji2:", "androidx.appcompat:", "io.coil-kt:", "com.github.bumptech.glide:", "com.google.dagger:");

  /**
   * For each family prefix, finds the highest version among matching pins and sets every matching
   * pin to it, e.g. lifecycle-runtime 2.6.1 and lifecycle-viewmodel 2.7.0 both become 2.7.0;
   * "androidx.core:core" matches every artifactId starting with core.
   */
  static void align(Map<String, String> pins) {
    for (String fam : ALIGN) {
      String max = null;
      for (Map.Entry<String, String> e : pins.entrySet())
        if (e.getKey().startsWith(fam) && !excludedFromAlign(e.getKey()) && (max == null || cmp(e.getValue(), max) > 0)) max = e.getValue();
      if (max == null) continue;
      for (Map.Entry<String, String> e : pins.entrySet())
        if (e.getKey().startsWith(fam) && !excludedFromAlign(e.getKey())) e.setValue(max);
    }
  }

  /**
   * Keys named here keep their own version and also do not raise the family's maximum.
   */
  static boolean excludedFromAlign(String ga) {
    // differently versioned members of those groups
    return ga.equals("androidx.core:core-viewtree") || ga.equals("androidx.core:core-splashscreen")
        || ga.startsWith("androidx.compose.material:material-icons-extended");
  }

  /** aar / jar from the artifact's own POM; null for pom-only and Kotlin-multiplatform root artifacts. */
  static String typeOf(String g, String a, String v) throws IOException {
    // A POM not in repo yields jar.
    Path pom = repo.resolve(g.replace('.', '/')).resolve(a).resolve(v).resolve(a + "-" + v + ".pom");
    if (!Files.exists(pom)) return "jar";
    String x = Files.readString(pom);
    // Removed first so artifactIds listed only as managed versions do not trigger the
    // platform-artifact check below.
    x = x.replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "");
    Matcher pk = Pattern.compile("<packaging>\\s*([^<\\s]+)\\s*</packaging>").matcher(x);
    String packaging = pk.find() ? pk.group(1) : "jar";
    if (packaging.equals("pom")) return null;
    // KMP root publication (e.g. androidx.compose.ui:ui-text -> ui-text-android): classes live in the platform artifact
    if (Pattern.compile("<artifactId>\\s*" + Pattern.quote(a) + "-(android|jvm|desktop)\\s*</artifactId>").matcher(x).find()) return null;
    // Any packaging other than pom and aar, such as bundle, counts as jar.
    return packaging.equals("aar") ? "aar" : "jar";
  }

  static void download(List<String> all) throws Exception {
    Path dir = work.resolve("flat");
    Files.createDirectories(dir);
    List<String[]> deps = new ArrayList<>();
    // The scope field is dropped; the type is kept so the POM asks for the right file.
    for (String c : all) { String[] p = c.split(":"); deps.add(new String[] {p[1], p[2], p[3], p[4]}); }
    Files.writeString(dir.resolve("pom.xml"), pom("android-flat", deps, Map.of(), true));
    // A nonzero exit of this resolve goal throws in runCapture; the file check below catches
    // artifacts Maven skipped without failing.
    String out = runCapture(List.of(mvn, "-B", "-q", offline ? "-o" : "-B", "-f", dir.resolve("pom.xml").toString(),
        "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"));
    for (String c : all) {
      String[] p = c.split(":");
      Path f = repo.resolve(p[1].replace('.', '/')).resolve(p[2]).resolve(p[3]).resolve(p[2] + "-" + p[3] + "." + p[4]);
      if (!Files.exists(f)) throw new RuntimeException("not downloaded: " + f + "\n" + out);
    }
  }

  /**
   * Builds a throwaway aggregator POM; with flat set every dependency excludes all transitives, so
   * only the listed artifacts are fetched.
   */
  static String pom(String id, List<String[]> deps, Map<String, String> pins, boolean flat) {
    StringBuilder sb = new StringBuilder("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>\n"
        + "<groupId>local</groupId><artifactId>" + id + "</artifactId><version>1</version><packaging>pom</packaging>\n");
    if (!pins.isEmpty()) {
      sb.append("<dependencyManagement><dependencies>\n");
      for (Map.Entry<String, String> e : pins.entrySet()) {
        String[] ga = e.getKey().split(":");
        // Each pin is managed twice, as jar and as aar, because managed entries match on type and
        // the graph may request either.
        for (String t : new String[] {"jar", "aar"})
          sb.append("<dependency><groupId>").append(ga[0]).append("</groupId><artifactId>").append(ga[1])
            .append("</artifactId><version>").append(e.getValue()).append("</version><type>").append(t).append("</type></dependency>\n");
      }
      sb.append("</dependencies></dependencyManagement>\n");
    }
    sb.append("<dependencies>\n");
    for (String[] d : deps) {
      sb.append("<dependency><groupId>").append(d[0]).append("</groupId><artifactId>").append(d[1])
        .append("</artifactId><version>").append(d[2]).append("</version><type>").append(d.length > 3 ? d[3] : "aar").append("</type>");
      if (flat) sb.append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>");
      sb.append("</dependency>\n");
    }
    return sb.append("</dependencies></project>\n").toString();
  }

  /** Maven-like version order: numeric parts numerically, a qualifier (alpha, beta, rc) before the release. */
  static int cmp(String a, String b) {
    // E.g. 1.10.0 vs 1.9.0 gives positive at 10 vs 9; 1.0.0-alpha01 vs 1.0.0 gives -1 because the
    // extra part is not numeric; 1.0 vs 1.0.1 gives -1 because the extra part is numeric.
    String[] x = a.split("[.\\-]"), y = b.split("[.\\-]");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i] : null, q = i < y.length ? y[i] : null;
      if (p == null) return q.matches("\\d+") ? -1 : 1;
      if (q == null) return p.matches("\\d+") ? 1 : -1;
      boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
      // A numeric part beats a text part, text parts compare alphabetically ignoring case (alpha <
      // beta < rc), and a digit run too long for a long throws NumberFormatException.
      int c = pn && qn ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : pn ? 1 : qn ? -1 : p.compareToIgnoreCase(q);
      if (c != 0) return c;
    }
    return 0;
  }

  // ------------------------------------------------------------------ files
  static final List<String> LIB_FILES = new ArrayList<>();

  /** Class files left by an earlier compile of a source file that is no longer in the build would satisfy its callers: delete all but the libraries'. */
  static void pruneStale(Set<String> libFiles, Path... dirs) throws IOException {
    // Paths are compared relative to target, e.g. classes/a/B.class, against the set the stamp
    // recorded at its unpack.
    for (Path d : dirs) {
      if (!Files.isDirectory(d)) continue;
      try (Stream<Path> s = Files.walk(d)) {
        for (Path f : s.filter(x -> x.toString().endsWith(".class")).collect(Collectors.toList()))
          if (!libFiles.contains(target.relativize(f).toString())) Files.delete(f);
      }
    }
  }

  static void extractJar(ZipInputStream in, Path out, String tag) throws IOException {
    // try (in) closes the stream here, including an AAR's inner entry stream.
    try (in) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // Per-jar manifests, module descriptors, multi-release copies and signature files are
        // skipped because all jars merge into one folder where they would overwrite each other.
        if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
            || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
        // E.g. tag androidx.core_core and META-INF/core.kotlin_module become
        // META-INF/androidx.core_core__core.kotlin_module; substring(9) removes "META-INF/".
        if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) n = "META-INF/" + tag + "__" + n.substring(9).replace('/', '_');
        Path f = out.resolve(n);
        // Recorded relative to target for pruneStale; a later jar with the same entry overwrites
        // the file.
        LIB_FILES.add(target.relativize(f).toString());
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Library res/ files are rewritten for aapt v1 and the API 29 framework-res.apk:
   * lines naming android:lStar (API 31) are dropped, "<id name=x/>" becomes "<item type=id name=x/>",
   * a fraction in <dimen> becomes <item type=dimen format=fraction>, and format= is removed from
   * framework attributes inside declare-styleable. Folders qualified -v30 and up are skipped when copying,
   * and AAPT2 macros are inlined afterwards (expandMacros).
   */
  static final int MAX_API = 29;

  /**
   * Each pattern must match a whole line, and a matching line is removed entirely.
   */
  static final List<Pattern> DROP_LINES = List.of(
      Pattern.compile(".*android:lStar.*"));

  static void copyRes(InputStream in, Path out) throws IOException {
    Files.createDirectories(out.getParent());
    String name = out.getFileName().toString();
    // Non-XML files, such as images, are copied unchanged.
    if (!name.endsWith(".xml")) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); return; }
    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    // aapt v1 knows <item type="id" .../> but not the <id .../> shorthand
    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    // aapt v1 refuses a fraction in <dimen>; the <item format=...> form is accepted
    text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // a declare-styleable may not give a format to a framework attribute in aapt v1
    Matcher am = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]*\"[^>]*>").matcher(text);
    StringBuffer tb = new StringBuffer();
    while (am.find()) am.appendReplacement(tb, Matcher.quoteReplacement(am.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
    am.appendTail(tb);
    text = tb.toString();
    StringBuilder sb = new StringBuilder();
    // The -1 limit keeps the trailing empty piece, and every kept line is written with a newline.
    for (String line : text.split("\n", -1)) {
      boolean drop = false;
      for (Pattern p : DROP_LINES) if (p.matcher(line).matches()) drop = true;
      if (!drop) sb.append(line).append('\n');
    }
    Files.writeString(out, sb.toString());
  }

  /** AAPT2 &lt;macro&gt; resources (Material 1.7+): aapt v1 has none, so inline every @macro/x and drop the definitions. */
  static void expandMacros(Path resRoot) throws IOException {
    if (!Files.isDirectory(resRoot)) return;
    List<Path> xmls;
    // All XML under every library's res copy is scanned, since one library may use another's
    // macros.
    try (Stream<Path> s = Files.walk(resRoot)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    // Also swallows whitespace after a definition, so removing it leaves no blank gap; e.g. <macro
    // name="a">@color/b</macro> records a as @color/b.
    Pattern def = Pattern.compile("(?s)<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*");
    for (Path f : xmls) {
      String t = Files.readString(f);
      if (!t.contains("<macro")) continue;
      Matcher m = def.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, def.matcher(t).replaceAll(""));
    }
    if (macros.isEmpty()) return;
    Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : xmls) {
      String t = Files.readString(f);
      if (!t.contains("@macro/")) continue;
      // Up to 10 passes resolve macros whose bodies name other macros; unknown names are left as
      // written and just use up the passes.
      for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
        Matcher m = ref.matcher(t);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        t = sb.toString();
      }
      Files.writeString(f, t);
    }
    log("inlined " + macros.size() + " AAPT2 macros");
  }

  /** One R class per library package, holding the symbols of that library's R.txt with the ids aapt gave them. */
  static void writeLibraryRs(Path fullRtxt, Map<String, List<Path>> libs, Path out) throws IOException {
    Map<String, String> full = new HashMap<>(); // "type name" -> value
    // R.txt lines are "int type name value" or "int[] styleable name { ... }"; the split limit of
    // 4 keeps an array value with its spaces, e.g. "int id toolbar 0x7f0a0001" is keyed "id
    // toolbar".
    for (String l : Files.readAllLines(fullRtxt)) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) full.put(f[1] + " " + f[2], f[3]);
    }
    int missing = 0, classes = 0;
    for (Map.Entry<String, List<Path>> e : libs.entrySet()) {
      String pkg = e.getKey();
      TreeMap<String, TreeMap<String, String>> types = new TreeMap<>(); // type -> name -> "int|int[]"
      for (Path r : e.getValue())
        for (String l : Files.readAllLines(r)) {
          String[] f = l.split(" ", 4);
          // Records type, name and kind (int or int[]); duplicate names from several R.txt files
          // of one package collapse to one.
          if (f.length == 4) types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0]);
        }
      // A package whose R.txt files hold no symbols gets no class.
      if (types.isEmpty()) continue;
      StringBuilder sb = new StringBuilder("/* generated by AndroidPrep from the library's R.txt */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, TreeMap<String, String>> t : types.entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (Map.Entry<String, String> s : t.getValue().entrySet()) {
          String name = s.getKey(), kind = s.getValue(), v = full.get(t.getKey() + " " + name);
          if (v == null && t.getKey().equals("styleable") && name.contains("_android_")) {
            // e.g. ColorStateListItem_android_lStar: attribute unknown to the API 29 framework; reuse the
            // index of the library's own twin attribute (ColorStateListItem_lStar)
            v = full.get("styleable " + name.replace("_android_", "_"));
          }
          // A symbol aapt did not compile becomes 0 or an empty array, with a marker comment, so
          // library code still compiles.
          if (v == null) { missing++; v = kind.equals("int[]") ? "{ }" : "0"; sb.append("    // not in the compiled resources\n"); }
          // The value text from aapt's R.txt is inserted as written, so an array keeps its braces
          // form.
          if (kind.equals("int[]")) sb.append("    public static final int[] ").append(name).append(" = ").append(v).append(";\n");
          else sb.append("    public static final int ").append(name).append(" = ").append(v).append(";\n");
        }
        sb.append("  }\n");
      }
      Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.append("}\n").toString());
      classes++;
    }
    log(classes + " library R classes written; " + missing + " library symbols absent from the compiled resources (set to 0)");
  }

  /**
   * aapt v1 has no res/navigation type: the app keeps its navigation graphs in res/xml (root element
   * &lt;navigation&gt;), and R.navigation.x is written here with the id aapt gave R.xml.x.
   */
  static void addNavigationClass(Path appRes, Path rJava) throws IOException {
    Path xml = appRes.resolve("xml");
    // Nothing happens without a res/xml folder or without the R.java aapt wrote.
    if (!Files.isDirectory(xml) || !Files.exists(rJava)) return;
    StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
    try (Stream<Path> s = Files.list(xml)) {
      for (Path f : s.sorted().collect(Collectors.toList())) {
        String n = f.getFileName().toString();
        // A file counts as a graph if <navigation appears anywhere in it; e.g. nav_graph.xml adds
        // "nav_graph = xml.nav_graph", pointing at the sibling R.xml constant.
        if (n.endsWith(".xml") && Pattern.compile("<navigation[\\s>]").matcher(Files.readString(f)).find())
          sb.append("        public static final int ").append(n, 0, n.length() - 4).append(" = xml.").append(n, 0, n.length() - 4).append(";\n");
      }
    }
    String r = Files.readString(rJava);
    // The class is inserted before the last closing brace, inside class R.
    int end = r.lastIndexOf('}');
    Files.writeString(rJava, r.substring(0, end) + sb.append("    }\n").toString() + r.substring(end));
  }

  static void declareIds(Path appRes, List<Path> resDirs, Path out) throws IOException {
    TreeSet<String> ids = new TreeSet<>();
    List<Path> roots = new ArrayList<>(resDirs);
    if (Files.isDirectory(appRes)) roots.add(appRes);
    // Matches both @id/x and @+id/x; the TreeSet removes duplicates and sorts the output.
    Pattern p = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    for (Path r : roots) {
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = p.matcher(Files.readString(f));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    // The written file is passed to aapt as one more -S dir.
    Files.createDirectories(out.getParent());
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(out, sb.append("</resources>\n").toString());
  }

  static void mergeManifests(Path app, List<Path> libs, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    // Parsing with namespaces lets android:name be read by its namespace URI.
    Document doc = f.newDocumentBuilder().parse(app.toFile());
    Element root = doc.getDocumentElement();
    appPackage = root.getAttribute("package");
    String ANDROID = "http://schemas.android.com/apk/res/android";
    Element application = (Element) root.getElementsByTagName("application").item(0);
    Map<String, Element> byName = new HashMap<>();
    for (Node n = application.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) byName.put(((Element) n).getAttributeNS(ANDROID, "name"), (Element) n);
    Set<String> perms = new HashSet<>();
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) perms.add(((Element) n).getTagName() + " " + ((Element) n).getAttributeNS(ANDROID, "name"));
    for (Path lib : libs) {
      Document ld = f.newDocumentBuilder().parse(lib.toFile());
      String libPkg = ld.getDocumentElement().getAttribute("package");
      for (Node n = ld.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
        if (!(n instanceof Element)) continue;
        Element e = (Element) n;
        // perms.add is true only for a new pair, so each permission is inserted once, before
        // <application>.
        if ((e.getTagName().equals("uses-permission") || e.getTagName().equals("permission"))
            && perms.add(e.getTagName() + " " + e.getAttributeNS(ANDROID, "name"))) {
          root.insertBefore(fix(doc, e, libPkg), application);
        }
        if (!e.getTagName().equals("application")) continue;
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
          if (!(c instanceof Element)) continue;
          Element ce = (Element) fix(doc, (Element) c, libPkg);
          String name = ce.getAttributeNS(ANDROID, "name");
          Element existing = byName.get(name);
          // A new component is appended; for an existing one only the library's child elements are
          // moved in, and its attributes are not merged.
          if (existing == null) { application.appendChild(ce); byName.put(name, ce); }
          else for (Node cc = ce.getFirstChild(); cc != null; ) { Node nx = cc.getNextSibling(); existing.appendChild(cc); cc = nx; }
        }
      }
    }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    // ${applicationId} placeholders and tools: attributes
    String s = Files.readString(out).replace("${applicationId}", appPackage);
    s = s.replaceAll("\\s+tools:[A-Za-z]+=\"[^\"]*\"", "");
    Files.writeString(out, s);
  }

  static Node fix(Document doc, Element e, String libPkg) {
    Element c = (Element) doc.importNode(e, true);
    // relative class names (".Foo") are relative to the library package
    for (Element x : descendantsAndSelf(c)) {
      String nm = x.getAttributeNS("http://schemas.android.com/apk/res/android", "name");
      // E.g. package a.b and name .Foo become a.b.Foo; names without a leading dot are left alone.
      if (nm.startsWith(".")) x.setAttributeNS("http://schemas.android.com/apk/res/android", "android:name", libPkg + nm);
    }
    return c;
  }

  static List<Element> descendantsAndSelf(Element e) {
    List<Element> l = new ArrayList<>(List.of(e));
    // getElementsByTagName("*") lists every descendant element in document order.
    NodeList nl = e.getElementsByTagName("*");
    for (int i = 0; i < nl.getLength(); i++) l.add((Element) nl.item(i));
    return l;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order deletes children before parents; Files.walk does not follow links, so a
      // linked tree loses its links, not their targets.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  static void run(List<String> cmd) throws Exception {
    String out = runCapture(cmd);
    // Output is printed only when there is some.
    if (!out.isBlank()) System.out.print(out);
  }

  static String runCapture(List<String> cmd) throws Exception {
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
    Process p = pb.start();
    // Output, with stderr merged in, is read fully before waitFor so a full pipe cannot stall the
    // child.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    // Non-mvn commands throw on failure; mvn failures only throw for the resolve goal, so failed
    // tree output returns for conflict parsing.
    if (rc != 0 && !cmd.get(0).equals(mvn)) throw new RuntimeException("command failed (" + rc + "): " + String.join(" ", cmd) + "\n" + out);
    if (rc != 0 && cmd.contains("org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve")) throw new RuntimeException("mvn failed:\n" + out);
    return out;
  }

  /**
   * Every message carries the same prefix so it stands out in Maven's output.
   */
  static void log(String s) { System.out.println("[android-prep] " + s); }
}
