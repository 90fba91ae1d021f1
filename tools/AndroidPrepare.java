/*
 * Keeps target/ in step with the AAR list across runs. Each unpacked AAR folder holds a .stamp
 * (path, size, time), a .classes list (files it put into target/classes) and a .macros list (its
 * macro definitions), and these decide what is unpacked again, deleted or rewritten. Macros are
 * gathered from every AAR before any changed one is rewritten, because a value may use a macro
 * another library defines. A changed AAR's stamp is written only after fixRes has rewritten its
 * res, so a run that stops midway redoes that AAR. The aapt run must finish before its R.txt can
 * supply ids for the per-library R classes.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by maven-antrun at generate-sources: java tools/AndroidPrepare.java repo=.. frameworkRes=.. extraPackages=.. mediaBaseUrl=..
 * Unpacks the AARs listed in target/aar-classpath.txt (only when changed), puts their classes into target/classes,
 * rewrites their res for Debian's aapt v1 (Android 10), runs aapt (R.java, target/resources.ap_) and writes one R.java
 * per library package holding the names of that library's R.txt with the app's ids. Then gcc builds the JNI library
 * target/native/libnative-lib.so from src/main/c/native-lib.c, if that file exists.
 */
public class AndroidPrepare {
    /**
     * These are relative paths, so the tool must run from the project folder; unzip records paths
     * in this relative form and remove resolves them the same way.
     */
    static final Path T = Path.of("target"), AARS = T.resolve("aars"), CLASSES = T.resolve("classes");
    static final Path R_DIR = T.resolve("generated-sources/r"), SYMBOLS = T.resolve("aapt-symbols");
    /**
     * Filled by the first fixRes call from aapt's dump of the framework, with entries such as
     * attr/theme; stays null when no AAR changed.
     */
    static Set<String> framework;

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        // Each argument splits at its first '=', so values may contain '='; an argument without
        // '=' throws, and a repeated key keeps its last value.
        for (String a : args) opt.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        Path repo = Path.of(opt.get("repo")).toAbsolutePath();
        Map<String, Path> dirs = new TreeMap<>();
        Map<Path, String> changed = new LinkedHashMap<>();
        // trim drops the file's trailing newline; empty entries, as from an empty file, are
        // skipped.
        for (String p : Files.readString(T.resolve("aar-classpath.txt")).trim().split(File.pathSeparator)) {
            if (p.isEmpty()) continue;
            // The folder name follows the Maven repository layout two levels above the file:
            // com/google/android/material/material/<version>/material-<version>.aar gives
            // com.google.android.material.material. The version is left out, so an upgrade reuses
            // the folder but changes the stamp.
            Path aar = Path.of(p), rel = repo.relativize(aar.toAbsolutePath()), artifact = rel.getParent().getParent();
            Path dir = AARS.resolve(artifact.getParent().toString().replace(File.separatorChar, '.') + "." + artifact.getFileName());
            dirs.put(dir.getFileName().toString(), dir);
            String stamp = aar + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar);
            if (Files.exists(dir.resolve(".stamp")) && Files.readString(dir.resolve(".stamp")).equals(stamp)) continue;
            // remove also deletes the class files the previous unpack listed in .classes, so
            // classes of an older version do not linger in target/classes.
            remove(dir);
            unzip(aar, dir);
            List<String> extracted = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) extracted.addAll(unzip(dir.resolve("classes.jar"), CLASSES));
            if (Files.isDirectory(dir.resolve("libs"))) for (Path jar : list(dir.resolve("libs"), ".jar")) extracted.addAll(unzip(jar, CLASSES));
            // Written even when empty, so remove always finds a list.
            Files.write(dir.resolve(".classes"), extracted);
            StringBuilder found = new StringBuilder();
            // Writes one "name<TAB>value" line per macro; a value holding '<' is not matched.
            for (Path f : list(dir.resolve("res"), ".xml"))
                for (MatchResult m : Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f)).results().toList())
                    found.append(m.group(1)).append('\t').append(m.group(2)).append('\n');
            Files.writeString(dir.resolve(".macros"), found);
            changed.put(dir, stamp);
        }
        // Folders of AARs no longer listed are removed together with their classes; list builds
        // paths from AARS the same way dirs does, so containsValue compares them correctly.
        if (Files.isDirectory(AARS)) for (Path d : list(AARS, "")) if (!dirs.containsValue(d)) remove(d);
        Map<String, String> macros = new HashMap<>();
        // Macros are read from every AAR, changed or not; dirs iterates in folder-name order, so
        // for a name defined twice the alphabetically last folder wins.
        for (Path d : dirs.values())
            for (String l : Files.readAllLines(d.resolve(".macros"))) macros.put(l.substring(0, l.indexOf('\t')), l.substring(l.indexOf('\t') + 1));
        for (var c : changed.entrySet()) {
            for (Path f : list(c.getKey().resolve("res"), ".xml")) fixRes(f, macros, opt.get("frameworkRes"));
            Files.writeString(c.getKey().resolve(".stamp"), c.getValue());
        }

        // Cleared on each run so R classes of dropped libraries do not survive.
        remove(R_DIR);
        Files.createDirectories(R_DIR);
        Files.createDirectories(SYMBOLS);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
            "-I", opt.get("frameworkRes"), "-S", "src/main/res"));
        List<Path> libs = new ArrayList<>(dirs.values());
        // A stable sort on a boolean puts false first, so material's res comes right after the
        // app's, with the rest in folder-name order; aapt gives the first -S folder precedence
        // when a resource is defined in several.
        libs.sort(Comparator.comparing(d -> !d.getFileName().toString().equals("com.google.android.material.material")));
        // Libraries without res, or with an empty one, add no -S.
        for (Path d : libs) if (!list(d.resolve("res"), "").isEmpty()) cmd.addAll(List.of("-S", d.resolve("res").toString()));
        if (Files.isDirectory(Path.of("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        cmd.addAll(List.of("-J", R_DIR.toString(), "-F", T.resolve("resources.ap_").toString(), "--output-text-symbols", SYMBOLS.toString(),
            "--extra-packages", opt.get("extraPackages")));
        run(cmd);

        Map<String, String> ids = new HashMap<>();
        // R.txt lines look like "int string app_name <id>", and the key is class and name, such as
        // "string app_name".
        for (String l : Files.readAllLines(SYMBOLS.resolve("R.txt"))) ids.put(l.split(" ")[1] + " " + l.split(" ")[2], l);
        // aapt already writes an R.java for these packages through -J, and a library R.java of the
        // same package would overwrite it.
        Set<String> own = new HashSet<>(List.of(opt.get("extraPackages").split(":")));
        own.add(manifestPackage(Path.of("src/main/AndroidManifest.xml")));
        Map<String, Map<String, Set<String>>> packages = new TreeMap<>();
        for (Path d : dirs.values()) {
            if (!Files.exists(d.resolve("R.txt")) || own.contains(manifestPackage(d.resolve("AndroidManifest.xml")))) continue;
            Map<String, Set<String>> types = packages.computeIfAbsent(manifestPackage(d.resolve("AndroidManifest.xml")), k -> new TreeMap<>());
            for (String l : Files.readAllLines(d.resolve("R.txt"))) {
                String[] w = l.split(" ");
                // Ids come from the app's merged R.txt, not from the library's own; lines of fewer
                // than three words are skipped.
                String line = w.length > 2 ? ids.get(w[1] + " " + w[2]) : null;
                if (line == null) continue; // a name of the library that the merged resources do not have
                // The limit of 4 keeps a styleable array whole: "int[] styleable Foo { a, b }"
                // gives type int[], class styleable, name Foo and value { a, b }, written as
                // public static final int[] Foo = { a, b };.
                String[] v = line.split(" ", 4);
                // TreeMap and TreeSet sort types and lines and drop repeats, so the generated file
                // is the same on every run.
                types.computeIfAbsent(v[1], k -> new TreeSet<>()).add("public static final " + v[0] + " " + v[2] + " = " + v[3] + ";");
            }
        }
        for (var p : packages.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (var t : p.getValue().entrySet()) sb.append("  public static final class ").append(t.getKey()).append(" {\n    ")
                .append(String.join("\n    ", t.getValue())).append("\n  }\n");
            Path file = R_DIR.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.append("}\n"));
        }

        Path c = Path.of("src/main/c/native-lib.c"), jdk = Path.of(System.getProperty("java.home"));
        if (Files.exists(c)) {
            Files.createDirectories(T.resolve("native"));
            // The value is wrapped in quotes to form a C string literal, and ProcessBuilder passes
            // it without a shell, so no further quoting is needed; a missing mediaBaseUrl gives
            // the literal "null".
            run(List.of("gcc", "-shared", "-fPIC", "-I" + jdk.resolve("include"), "-I" + jdk.resolve("include/linux"),
                "-DMEDIA_BASE_URL=\"" + opt.get("mediaBaseUrl") + "\"", "-o", T.resolve("native/libnative-lib.so").toString(), c.toString()));
        }
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends the tool's output to the build log; a nonzero exit stops the build step
        // with an exception.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException(cmd.get(0) + " exited with " + rc);
    }

    /** Rewrites one res XML of an AAR into what aapt v1 with the API-29 framework accepts. */
    static void fixRes(Path f, Map<String, String> macros, String frameworkRes) throws Exception {
        if (framework == null) {
            // Runs one dump per run, cached in framework: a line holding "spec resource …
            // android:attr/theme: …" yields attr/theme.
            Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes).redirectErrorStream(true).start();
            framework = new HashSet<>();
            for (String l : new String(p.getInputStream().readAllBytes()).split("\n"))
                if (l.contains("spec resource")) framework.add(l.replaceAll(".* android:([^:]+):.*", "$1"));
        }
        String s = Files.readString(f), old = s;
        // Repeats until a pass changes nothing, so a macro whose value uses another macro resolves
        // fully; an unknown macro is left as written, which lets the loop end.
        for (String prev = null; !s.equals(prev); ) s = replace(prev = s, "@macro/([\\w.]+)", m -> macros.getOrDefault(m.group(1), m.group()));
        // values* folders (values, values-night, ...) get the value-file rewrites, while layouts,
        // drawables and the rest get the @id one.
        if (f.getParent().getFileName().toString().startsWith("values")) {
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("(?s)<macro name=[^>]*>.*?</macro>\\s*", "");
            // For example, <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
            // format="fraction">50%</item>.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // A framework attribute is only referenced here, so its format is dropped; an unknown
            // one is declared under the new name android_x with a broad format.
            s = replace(s, "<attr ([^>]*)name=\"android:(\\w+)\"([^>]*)>", m -> framework.contains("attr/" + m.group(2))
                ? m.group().replaceAll("\\s*format=\"[^\"]*\"", "")
                : "<attr name=\"android_" + m.group(2) + "\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>");
            // Style items that set a framework-unknown android attribute are dropped whole,
            // self-closing or with content; the lazy match keeps each item separate.
            s = replace(s, "(?s)<item name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", m -> framework.contains("attr/" + m.group(1)) ? m.group() : "");
        } else {
            // @+id creates the id when no file declares it, so references to ids declared in
            // another file still resolve.
            s = s.replace("\"@id/", "\"@+id/");
        }
        // Runs on every file: an android: attribute the framework lacks is removed together with
        // the whitespace before it.
        s = replace(s, "\\s+android:(\\w+)=\"[^\"]*\"", m -> framework.contains("attr/" + m.group(1)) ? m.group() : "");
        // System colours missing from the framework become a gray taken from their shade number n,
        // round(255*(1000-n)/1000): system_neutral1_500 gives round(127.5) = 128, so #FF808080;
        // shade 0 gives #FFFFFFFF and 1000 gives #FF000000.
        s = replace(s, "@android:color/(system_\\w+?_(\\d+))", m -> framework.contains("color/" + m.group(1)) ? m.group()
            : String.format("#FF%1$02X%1$02X%1$02X", Math.round(255 * (1000 - Integer.parseInt(m.group(2))) / 1000f)));
        // Unchanged files are not rewritten, so they keep their modification time.
        if (!s.equals(old)) Files.writeString(f, s);
    }

    static String replace(String s, String regex, Function<MatchResult, String> f) {
        // quoteReplacement makes $ and \ in the produced text literal, as in a macro value
        // containing $1.
        return Pattern.compile(regex).matcher(s).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Takes the first package attribute in the file, or "" if there is none.
        return m.find() ? m.group(1) : "";
    }

    /** The files under dir whose names end with suffix; with suffix "" the entries of dir itself. */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        // Files.list is not recursive and includes folders; Files.walk recurses and also includes
        // dir itself. Sorting keeps the order the same between runs.
        try (var s = suffix.isEmpty() ? Files.list(dir) : Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        }
    }

    /** Unzips a zip file, returning the files it wrote. */
    static List<String> unzip(Path zip, Path to) throws IOException {
        List<String> written = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                // Entry names resolve against to, and each file overwrites any earlier copy, such
                // as the same class coming from two jars.
                Path out = to.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                // Recorded in the same relative form as to, which is what remove later passes to
                // Path.of.
                written.add(out.toString());
            }
        }
        return written;
    }

    /** Deletes a folder and, for an unpacked AAR, the class files it put into target/classes. */
    static void remove(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // deleteIfExists tolerates listed class files that are already gone.
        if (Files.exists(dir.resolve(".classes"))) for (String f : Files.readAllLines(dir.resolve(".classes"))) Files.deleteIfExists(Path.of(f));
        try (var s = Files.walk(dir)) {
            // Reverse order deletes children before the folders that hold them.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
