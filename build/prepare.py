#!/usr/bin/env python3
"""Build step between Maven's dependency resolution and the compilers.

prepare.py TARGET [OUT]
  TARGET: Maven's build directory (holds aar/, compile.classpath, test.classpath).
  OUT:    where generated files go (default TARGET): R sources, resources.ap_, argument files.
1. unpacks each AAR (classes.jar and libs/*.jar for the compilers, classes for the test class path,
   res/ rewritten so that Debian's aapt 1 accepts it);
2. runs aapt over src/main/res and the libraries' res: resources.ap_, R for the app package and the
   project's own packages, and each library package's R from its R.txt with the app's final ids;
3. writes the kotlinc/javac argument files for main and test sources, leaving out what
   build/left-out.txt lists (CHECK_ALL=1 ignores that list; CHECK_INCLUDE adds paths back);
4. writes Robolectric's test_config.properties.
"""
import fnmatch, glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
OUT = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else TARGET
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "cmoney.linenru.stock"
OWN_PACKAGES = ["com.lorvono.android.finance.component", "com.privovio.stockauthorityforum",
                "com.privovio.expertsmedia", "com.privovio.community", "com.privovio.community_white_list",
                "com.privovio.cunstomgroup"]
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")


def read_classpath(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


# ---------------------------------------------------------------- 1. AARs
def rewrite_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"<item type=\"id\" name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id\b([^>]*)>\s*</id>", r'<item type="id"\1/>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', "", text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(2).split("\n"):
            a = re.search(r'<attr\s+name="([^"]+)"', line)
            if a:
                if a.group(1) in seen and line.strip().endswith("/>"):
                    continue
                seen.add(a.group(1))
            out.append(line)
        return m.group(1) + "\n".join(out) + m.group(3)
    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", dedupe, text, flags=re.S)
    return text


def rewrite_res(res_dir):
    macros = {}
    for f in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', open(f, encoding="utf-8").read()))
    for d in os.listdir(res_dir):
        full = os.path.join(res_dir, d)
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(full)
            continue
        for f in glob.glob(os.path.join(full, "*.xml")):
            text = open(f, encoding="utf-8").read()
            if d.startswith("values"):
                new = rewrite_values(text)
            else:
                new = text.replace('"@id/', '"@+id/')
                new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
            for k, v in macros.items():
                new = re.sub(r"@macro/%s\b" % re.escape(k), v.strip(), new)
            if new != text:
                open(f, "w", encoding="utf-8").write(new)


def unpack_aars():
    main_aars = {os.path.basename(p) for p in read_classpath("compile.classpath") if p.endswith(".aar")}
    aars = sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar")))
    stamp_text = "\n".join(os.path.basename(a) + ("" if os.path.basename(a) in main_aars else " test") for a in aars)
    stamp = os.path.join(TARGET, "aar-unpacked.stamp")
    if os.path.exists(stamp) and open(stamp).read() == stamp_text:
        return
    for d in ("aar-jars", "aar-test-jars", "aar-classes", "test-aar-classes", "aar-res", "aar-rtxt"):
        shutil.rmtree(os.path.join(TARGET, d), ignore_errors=True)
        os.makedirs(os.path.join(TARGET, d))
    for aar in aars:
        base = os.path.basename(aar)
        name = base[:-4]
        is_main = base in main_aars
        jars = os.path.join(TARGET, "aar-jars" if is_main else "aar-test-jars")
        classes = os.path.join(TARGET, "aar-classes" if is_main else "test-aar-classes")
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    dest = os.path.join(jars, name + ("" if entry == "classes.jar" else "-" + os.path.basename(entry)[:-4]) + ".jar")
                    with open(dest, "wb") as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(dest) as cz:
                        for ce in cz.namelist():
                            if ce.endswith(".class") or (not ce.endswith("/") and not ce.startswith("META-INF/")):
                                cz.extract(ce, classes)
                elif entry.startswith("res/") and not entry.endswith("/") and is_main:
                    z.extract(entry, os.path.join(TARGET, "aar-res", name))
                elif entry == "R.txt" and is_main:
                    with open(os.path.join(TARGET, "aar-rtxt", name + ".txt"), "wb") as f:
                        f.write(z.read(entry))
                elif entry == "AndroidManifest.xml" and is_main:
                    m = re.search(rb'package="([^"]+)"', z.read(entry))
                    if m:
                        with open(os.path.join(TARGET, "aar-rtxt", name + ".package"), "wb") as f:
                            f.write(m.group(1))
        res = os.path.join(TARGET, "aar-res", name, "res")
        if os.path.isdir(res):
            rewrite_res(res)
    open(stamp, "w").write(stamp_text)


# ---------------------------------------------------------------- 2. resources
def run_aapt():
    # R is made in a fresh folder, then only files whose text changed are copied over the last run's,
    # so that unchanged sources keep their times and compile.sh can skip an unchanged build
    gen = os.path.join(OUT, "generated-sources", "r")
    fresh = gen + ".new"
    shutil.rmtree(fresh, ignore_errors=True)
    os.makedirs(fresh)
    os.makedirs(gen, exist_ok=True)
    if os.path.exists(MANIFEST):
        make_r(fresh)
    for dirpath, _, names in os.walk(gen, topdown=False):
        for n in names:
            if not os.path.exists(os.path.join(fresh, os.path.relpath(os.path.join(dirpath, n), gen))):
                os.remove(os.path.join(dirpath, n))
    for dirpath, _, names in os.walk(fresh):
        for n in names:
            src = os.path.join(dirpath, n)
            dst = os.path.join(gen, os.path.relpath(src, fresh))
            if not os.path.exists(dst) or open(src, "rb").read() != open(dst, "rb").read():
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)
    shutil.rmtree(fresh)
    return gen


def make_r(gen):
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", gen, "-F", os.path.join(OUT, "resources.ap_"), "--output-text-symbols", OUT,
           "--extra-packages", ":".join(OWN_PACKAGES)]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    for res in sorted(glob.glob(os.path.join(TARGET, "aar-res", "*", "res"))):
        cmd += ["-S", res]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    write_library_r(gen)


def parse_rtxt(path):
    entries = []
    for line in open(path):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            entries.append(parts)  # kind, type, name, value
    return entries


def write_library_r(gen):
    app = {(t, n): (k, v) for k, t, n, v in parse_rtxt(os.path.join(OUT, "R.txt"))}
    done = {APP_PACKAGE, *OWN_PACKAGES}
    for pkg_file in sorted(glob.glob(os.path.join(TARGET, "aar-rtxt", "*.package"))):
        pkg = open(pkg_file).read().strip()
        rtxt = pkg_file[:-len(".package")] + ".txt"
        if pkg in done or not os.path.exists(rtxt):
            continue
        done.add(pkg)
        types = {}
        for k, t, n, v in parse_rtxt(rtxt):
            if (t, n) in app:
                types.setdefault(t, []).append((n,) + app[(t, n)])
        out = ["package %s;\n\npublic final class R {" % pkg]
        for t, items in sorted(types.items()):
            out.append("  public static final class %s {" % t)
            for n, k, v in items:
                if k == "int[]":
                    out.append("    public static final int[] %s = %s;" % (n, v))
                else:
                    out.append("    public static final int %s = %s;" % (n, v))
            out.append("  }")
        out.append("}\n")
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write("\n".join(out))


# ---------------------------------------------------------------- 3. sources
def left_out():
    path = os.path.join(ROOT, "build", "left-out.txt")
    pats = []
    if os.path.exists(path) and os.environ.get("CHECK_ALL") != "1":
        for line in open(path):
            line = line.split("#", 1)[0].strip()
            if line:
                pats.append(line)
    return pats


def sources(roots, pats, include_var="CHECK_INCLUDE"):
    include = [os.path.normpath(p) for p in os.environ.get(include_var, "").split()]
    files = []
    for root in roots:
        for dirpath, _, names in os.walk(root):
            for n in names:
                if not (n.endswith(".kt") or n.endswith(".java")):
                    continue
                full = os.path.join(dirpath, n)
                rel = os.path.relpath(full, ROOT)
                out = any(rel == p or rel.startswith(p.rstrip("/") + "/") or fnmatch.fnmatch(rel, p) for p in pats)
                if out and any(rel == p or rel.startswith(p + "/") for p in include):
                    out = False
                if not out:
                    files.append(full)
    return sorted(files)


def write_args(kind, roots, cp, classes):
    if kind == "main":
        files = sources(roots, left_out())
    elif os.environ.get("CHECK_TESTS"):  # only the tests a developer names
        files = sources(roots, ["src/test/java"], "CHECK_TESTS")
    else:
        files = sources(roots, left_out())
    os.makedirs(classes, exist_ok=True)
    cp_text = os.pathsep.join(cp)
    kt = [f for f in files if f.endswith(".kt")]
    java = [f for f in files if f.endswith(".java")]

    def q(s):
        return '"' + s.replace("\\", "\\\\").replace('"', '\\"') + '"'
    with open(os.path.join(OUT, "kotlinc-%s.args" % kind), "w") as f:
        f.write("\n".join([
            "-d", q(classes), "-classpath", q(cp_text), "-jvm-target", "17", "-no-stdlib", "-no-reflect",
            "-Xnullability-annotations=@android.annotation:warn", "-Xnullability-annotations=@io.reactivex.annotations:warn", "-nowarn", "-Xjvm-default=all-compatibility",
            "-module-name", "stock" if kind == "main" else "stock-test"]
            + ([] if kind == "main" else [q("-Xfriend-paths=" + cp[0])])  # tests see main's internal parts, as Gradle's do
            + [q(x) for x in files]) + "\n")
    with open(os.path.join(OUT, "javac-%s.args" % kind), "w") as f:
        f.write("\n".join(["-d", q(classes), "-classpath", q(classes + os.pathsep + cp_text), "-source", "17", "-target", "17",
                           "-encoding", "UTF-8", "-nowarn", "-proc:none", "-Xlint:none", "-Xmaxerrs", "100000"] + [q(x) for x in java]) + "\n")
    digest = hashlib.sha1()
    for x in files + cp:
        digest.update(x.encode())
        if os.path.exists(x):
            digest.update(str(os.path.getmtime(x)).encode())
    if kind == "test":  # the tests compile against main's classes (R's ids among them): rebuild when main's sources change
        digest.update(open(os.path.join(OUT, "sources-main.sha1")).read().encode())
    open(os.path.join(OUT, "sources-%s.sha1" % kind), "w").write(digest.hexdigest())
    open(os.path.join(OUT, "sources-%s.count" % kind), "w").write("%d %d\n" % (len(kt), len(java)))


def main():
    unpack_aars()
    gen = run_aapt()
    jars = [p for p in read_classpath("compile.classpath") if p.endswith(".jar")]
    aar_jars = sorted(glob.glob(os.path.join(TARGET, "aar-jars", "*.jar")))
    classes = os.path.join(OUT, "classes")
    roots = [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs"), gen]
    write_args("main", [r for r in roots if os.path.isdir(r)], jars + aar_jars, classes)
    test_jars = [p for p in read_classpath("test.classpath") if p.endswith(".jar")]
    test_aar_jars = sorted(glob.glob(os.path.join(TARGET, "aar-test-jars", "*.jar")))
    test_roots = [r for r in [os.path.join(ROOT, "src/test/java")] if os.path.isdir(r)]
    write_args("test", test_roots, [classes] + test_jars + aar_jars + test_aar_jars, os.path.join(OUT, "test-classes"))
    cfg = os.path.join(OUT, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_merged_resources=%s\nandroid_merged_assets=%s\n"
                "android_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, APP_RES, ASSETS, os.path.join(OUT, "resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    main()
