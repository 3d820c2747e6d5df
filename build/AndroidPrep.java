// Build step: Maven puts no AAR on a class path, and there is no Android Gradle plugin here.
// main: unzips each AAR's classes (and libs/*.jar) into the classes folder, then links the app's
//       and the AARs' resources with Debian's aapt into a resource apk and the R classes.
// test: unzips the test-only AARs' classes and tells Robolectric where the resource apk is.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
    public static void main(String[] a) throws Exception {
        Path aars = Paths.get(a[1]), classes = Paths.get(a[2]), work = Paths.get(a[3]);
        Set<String> skip = new HashSet<>();
        if (a[0].equals("test")) {
            File[] mains = Paths.get(a[4]).toFile().listFiles();
            if (mains != null) for (File f : mains) skip.add(f.getName());
        }
        List<String> resArgs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        File[] files = aars.toFile().listFiles();
        Arrays.sort(files);
        for (File aar : files) {
            if (!aar.getName().endsWith(".aar") || skip.contains(aar.getName())) continue;
            String name = aar.getName().replace(".aar", "");
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (a[0].equals("main") && !e.isDirectory() && (n.startsWith("res/") || n.startsWith("assets/"))) {
                        Path out = n.startsWith("res/") ? work.resolve("res").resolve(name).resolve(n) : work.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] bytes = zip.getInputStream(e).readAllBytes();
                        if (n.startsWith("res/values")) bytes = forAapt1(new String(bytes, "UTF-8")).getBytes("UTF-8");
                        Files.write(out, bytes);
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find() && zip.getEntry("R.txt") != null && zip.getEntry("R.txt").getSize() > 0) packages.add(m.group(1));
                    }
                }
            }
            Path res = work.resolve("res").resolve(name).resolve("res");
            if (Files.isDirectory(res)) { resArgs.add("-S"); resArgs.add(res.toString()); }
        }
        if (a[0].equals("test")) {
            Path cfg = classes.resolve("com/android/tools/test_config.properties");
            Files.createDirectories(cfg.getParent());
            Files.writeString(cfg, "android_resource_apk=" + work.resolve("resources.ap_").toString().replace("\\", "/") + "\n");
            return;
        }
        // main: a[4] manifest, a[5] app res, a[6] R package, a[7] generated sources, a[8] framework apk
        Path gen = Paths.get(a[7]);
        Files.createDirectories(gen);
        Files.createDirectories(work.resolve("assets"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "-I", a[8], "-M", a[4], "-S", a[5]));
        cmd.addAll(resArgs);
        cmd.addAll(List.of("-A", work.resolve("assets").toString(), "-F", work.resolve("resources.ap_").toString(),
            "-J", gen.toString(), "--custom-package", a[6]));
        packages.remove(a[6]);
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    // aapt1 rejects <id name="x"/> in values and doesn't know android:lStar (newer than its framework).
    static String forAapt1(String xml) {
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        return xml.replaceAll("\\s*<item name=\"android:lStar\"[^<]*</item>", "").replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "").replaceAll("\\s*android:lStar=\"[^\"]*\"", "");
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            Path out = dir.resolve(e.getName()).normalize();
            if (!out.startsWith(dir) || e.isDirectory()) continue;
            Files.createDirectories(out.getParent());
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
