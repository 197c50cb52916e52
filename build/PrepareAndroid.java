// Build step run by exec-maven-plugin through the JDK's single-file source launcher:
// unpacks the AAR dependencies that Maven copied to target/aars (their classes into target/classes,
// test-only ones into target/test-classes), then lets Debian's aapt make the R classes and the
// resource apk (target/resources.ap_) that Robolectric loads.
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PrepareAndroid {

    /**
     * The first entry of --extra-packages, so aapt also writes an R class in this package next to
     * the one in R_PACKAGE.
     */
    private static final String APP_PACKAGE = "com.prilaria.manager.office.reader.filedocument";
    /**
     * The package of the main R class, passed as --custom-package; the app's sources import R from
     * it, so changing it means changing those imports.
     */
    private static final String R_PACKAGE = "com.selravan.docsreader";

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory that every path is resolved from; args[1] goes
        // unchanged to aapt -I as the framework resources. With fewer than two arguments this
        // throws before anything is unpacked.
        Path base = Paths.get(args[0]);
        String frameworkRes = args[1];
        Path target = base.resolve("target");
        // These are file names, not paths, of the AARs meant for the app itself. If aars/main is
        // missing, this set is empty and every AAR is treated as test-only.
        Set<String> mainAars = names(target.resolve("aars/main"));
        Path assets = target.resolve("assets");
        List<String> command = new ArrayList<>();
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Files.createDirectories(assets);
        command.add("aapt");
        command.add("package");
        // -f overwrites earlier output and -m makes package folders under -J; the app's own
        // manifest and res come first, and each main AAR's res is appended later as another -S.
        command.add("-f");
        command.add("-m");
        command.add("-J");
        command.add(gen.toString());
        command.add("-M");
        command.add(base.resolve("src/main/AndroidManifest.xml").toString());
        command.add("-S");
        command.add(base.resolve("src/main/res").toString());
        // Insertion order is kept and repeats are dropped, so two AARs declaring one package still
        // give it a single entry.
        Set<String> packages = new LinkedHashSet<>();
        packages.add(APP_PACKAGE);
        // names() sorts, so AARs are handled alphabetically; when two AARs hold the same class or
        // asset path, the later name's copy wins because every copy replaces existing files.
        for (String aar : names(target.resolve("aars/all"))) {
            boolean main = mainAars.contains(aar);
            Path dir = target.resolve("aar").resolve(aar.replaceAll("\\.aar$", ""));
            unzip(target.resolve("aars/all").resolve(aar), dir);
            Path classes = target.resolve(main ? "classes" : "test-classes");
            unzip(dir.resolve("classes.jar"), classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                for (String jar : names(libs)) {
                    unzip(libs.resolve(jar), classes);
                }
            }
            // Test-only AARs contribute classes alone; their res, manifest package and assets
            // never reach aapt.
            if (!main) {
                continue;
            }
            Path res = dir.resolve("res");
            // An empty res folder adds no -S. The AAR's manifest is read only here, and a missing
            // one throws.
            if (Files.isDirectory(res) && names(res).size() > 0) {
                fixIds(res);
                command.add("-S");
                command.add(res.toString());
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
            copyTree(dir.resolve("assets"), assets);
        }
        // Resources that exist only in the later -S folders are added instead of rejected.
        command.add("--auto-add-overlay");
        command.add("-A");
        command.add(assets.toString());
        command.add("-I");
        command.add(frameworkRes);
        command.add("--custom-package");
        command.add(R_PACKAGE);
        command.add("--extra-packages");
        // The packages are joined with colons, e.g. a.b and c.d give a.b:c.d; aapt writes an R
        // class with the same ids in each.
        command.add(String.join(":", packages));
        command.add("-F");
        command.add(target.resolve("resources.ap_").toString());
        // aapt's output goes straight to this console; waitFor blocks until aapt exits, and a
        // nonzero code throws, so main ends with an error.
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * Returns the sorted file names of dir's direct entries, subfolders included; a missing or
     * non-folder dir gives an empty set.
     */
    private static Set<String> names(Path dir) throws IOException {
        Set<String> names = new TreeSet<>();
        if (Files.isDirectory(dir)) {
            try (Stream<Path> list = Files.list(dir)) {
                list.forEach(p -> names.add(p.getFileName().toString()));
            }
        }
        return names;
    }

    private static void unzip(Path zip, Path to) throws IOException {
        if (!Files.isRegularFile(zip)) {
            return;
        }
        // Jar manifests and signature files are left out, so the merged class folders carry none;
        // every other entry replaces whatever is already there.
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                if (name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) {
                    continue;
                }
                Path out = to.resolve(name).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are created for each file because an archive need not list a folder
                    // before its files.
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Debian's aapt (Android 10) rejects {@code <id name="x"/>} in values files. */
    private static void fixIds(Path res) throws IOException {
        // Only .xml files directly inside folders named values* (values, values-v21) are checked,
        // and only changed files are rewritten: <id name="x"/> becomes <item type="id" name="x"/>.
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml")
                    && p.getParent().getFileName().toString().startsWith("values"))::iterator) {
                String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                if (!fixed.equals(text)) {
                    Files.write(f, fixed.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        // Files.walk lists a folder before its contents, so each target folder exists before its
        // files are copied.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path out = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(out);
                } else {
                    try (InputStream in = Files.newInputStream(f)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
