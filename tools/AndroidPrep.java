// Build helper run by Maven (exec-maven-plugin, phase generate-sources) as a single-file
// Java program:  java tools/AndroidPrep.java key=value ...
//
// What it does, in order:
//  1. Unpacks every AAR listed in aarsMain / aarsTest (class-path files written by
//     maven-dependency-plugin:build-classpath) into work/<name>/ and copies the classes of
//     classes.jar and libs/*.jar into classes (main AARs) or testClasses (test-only AARs),
//     so that javac, kotlinc and surefire find them (target/classes is on every class path).
//  2. Rewrites the two aapt2-only constructs in AAR values XML that Debian's aapt (v1) rejects:
//     <id name="x"/>  ->  <item type="id" name="x"/>, and a format= on <attr name="android:...">.
//  3. Builds work/android-ext.apk: a tiny resource package with package id 0x01 that declares
//     every public android:attr that android-all (API 35) has and Debian's framework-res.apk
//     (API 29) lacks (e.g. android:lStar, used by androidx.core >= 1.7), with its real id.
//  4. Runs aapt package -> R.java for the app and for every AAR package whose R.txt is not empty
//     (same ids everywhere) + the resources APK (.ap_: resources.arsc, compiled XML, assets).
//  5. Writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            int i = arg.indexOf('=');
            a.put(arg.substring(0, i), arg.substring(i + 1));
        }
        Path work = p("work");
        deleteTree(work);
        Files.createDirectories(work);

        List<Path> main = readList(p("aarsMain"));
        List<Path> test = readList(p("aarsTest"));
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        for (Path aar : main) unpack(aar, work, p("classes"), resDirs, assetDirs, packages);
        for (Path aar : test) unpack(aar, work, p("testClasses"), resDirs, assetDirs, packages);

        String aapt = a.getOrDefault("aapt", "aapt");
        Path framework = p("framework");
        if (!Files.isRegularFile(framework))
            throw new IOException(framework + " is missing: apt-get install aapt android-framework-res");
        Path ext = buildFrameworkExtension(aapt, framework, p("androidAll"), work);

        Path gen = p("gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = p("apk");
        Files.createDirectories(apk.getParent());
        Files.deleteIfExists(apk);

        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", p("manifest").toString(), "-I", framework.toString(), "-I", ext.toString(),
                "-J", gen.toString(), "-F", apk.toString()));
        // The first -S / -A wins: the app's own resources first, then the AARs in Maven's order.
        cmd.addAll(List.of("-S", p("res").toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        if (Files.isDirectory(p("assets"))) cmd.addAll(List.of("-A", p("assets").toString()));
        for (Path as : assetDirs) cmd.addAll(List.of("-A", as.toString()));
        // extra R packages that the app's own code imports (one id set for all of them)
        if (a.containsKey("extraPackages")) packages.addAll(List.of(a.get("extraPackages").split(":")));
        packages.remove(a.get("package"));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        run(cmd, work.resolve("aapt-command.txt"));

        Path props = p("testConfig").resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        String text = "# written by tools/AndroidPrep.java; read by Robolectric's DefaultManifestFactory\n"
                + "android_merged_manifest=" + p("manifest").toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + a.get("package") + "\n";
        Files.writeString(props, text.replace("\\", "/"));
        System.out.println("[AndroidPrep] " + main.size() + " main AARs, " + test.size()
                + " test AARs, " + resDirs.size() + " res dirs -> " + gen + ", " + apk);
    }

    static Path p(String key) {
        String v = a.get(key);
        if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
        return Paths.get(v);
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        for (String s : Files.readString(file).trim().split(File.pathSeparator))
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        return out;
    }

    static void unpack(Path aar, Path work, Path classesOut, List<Path> resDirs, List<Path> assetDirs,
                       Set<String> packages) throws IOException {
        // .../<group>/<artifactId>/<version>/<artifactId>-<version>.aar -> "<group-leaf>.<artifactId>-<version>"
        String file = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path grp = aar.getParent() != null && aar.getParent().getParent() != null
                ? aar.getParent().getParent().getParent() : null;
        String name = (grp != null ? grp.getFileName() + "." : "") + file;
        Path dir = work.resolve(name);
        Files.createDirectories(classesOut);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classesOut); }
                } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/") || n.startsWith("assets/")) {
                    Path out = dir.resolve(n).normalize();
                    if (!out.startsWith(dir)) throw new IOException("bad entry " + n + " in " + aar);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                    if (n.startsWith("res/values") && n.endsWith(".xml")) fixValuesXml(out);
                }
            }
        }
        Path manifest = dir.resolve("AndroidManifest.xml");
        // an R class is needed only for a library whose R.txt lists symbols (its classes.jar has no R)
        Path rTxt = dir.resolve("R.txt");
        boolean needsR = !Files.exists(rTxt) || !Files.readString(rTxt).isBlank();
        if (needsR && Files.exists(manifest)) {
            Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) packages.add(m.group(1));
        }
        if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
    }

    static void unzipJar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.equals("module-info.class")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            Path f = out.resolve(n).normalize();
            if (!f.startsWith(out)) throw new IOException("bad entry " + n);
            Files.createDirectories(f.getParent());
            Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile(
            "<attr(\\s+)(?:format=\"[^\"]*\"\\s+)?name=\"(android:[^\"]+)\"(?:\\s+format=\"[^\"]*\")?");

    static void fixValuesXml(Path f) throws IOException {
        String s = Files.readString(f, StandardCharsets.UTF_8);
        String t = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll("<attr$1name=\"$2\"");
        if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
    }

    /** A resource package "android" (id 0x01) with the public attrs that framework-res.apk lacks. */
    static Path buildFrameworkExtension(String aapt, Path framework, Path androidAll, Path work)
            throws Exception {
        Set<String> known = new HashSet<>();
        Process pr = new ProcessBuilder(aapt, "dump", "resources", framework.toString())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1));
            }
        }
        if (pr.waitFor() != 0 || known.isEmpty()) throw new IOException("aapt dump resources " + framework + " failed");
        StringBuilder xml = new StringBuilder("<resources>\n");
        int added = 0;
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (Field f : attr.getFields()) {
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers()) || known.contains(f.getName())) continue;
                // API 34+ put a few attrs in a second attr type (0x01b7....), which aapt v1 cannot express
                if ((f.getInt(null) & 0xffff0000) != 0x01010000) continue;
                xml.append(String.format("  <attr name=\"%s\"/>\n  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n",
                        f.getName(), f.getName(), f.getInt(null)));
                added++;
            }
        }
        xml.append("</resources>\n");
        Path dir = work.resolve("android-ext");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/attrs.xml"), xml);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = work.resolve("android-ext.apk");
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), null);
        System.out.println("[AndroidPrep] android-ext.apk declares " + added + " android attrs newer than " + framework);
        return apk;
    }

    static void run(List<String> cmd, Path record) throws Exception {
        if (record != null) Files.writeString(record, String.join(" ", cmd) + "\n");
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                // libandroidfw warns once per lookup of an attr from android-ext.apk; harmless
                if (line.startsWith("ResourceType W") && line.contains("entry")) continue;
                if (!line.isBlank()) System.out.println("[aapt] " + line);
            }
        }
        int rc = pr.waitFor();
        if (rc != 0) throw new IOException("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (var s = Files.walk(d)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }
}
