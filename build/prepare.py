#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what Maven can't do for an Android app.
1. Copies the sources in the build (build/sources.txt, plus stubs/java) into target/src, and
   the Realm model classes (build/realm-models.txt) into target/realm-src.
2. Unpacks each AAR (target/aars.txt, written by maven-dependency-plugin): its classes.jar and
   libs/*.jar go into target/classes, which every class path holds; its res/ is rewritten
   from aapt2-only syntax into target/aar-res/ for aapt v1.
3. Links the app's and the libraries' resources with Debian's aapt into target/resources.ap_
   and writes R.java (the app's and each library's package) into target/r-src.
4. Builds the native stand-ins (stubs/native) into target/native.
5. Writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC = os.path.join(T, "src")
RSRC = os.path.join(T, "r-src")
PKG = "com.obtefen.police"

def copy_sources():
    shutil.rmtree(SRC, ignore_errors=True)
    base = os.path.join(ROOT, "src/main/java")
    chosen = set()
    for line in open(os.path.join(ROOT, "build/sources.txt")):
        pat = line.split("#")[0].strip()
        if not pat:
            continue
        drop = pat.startswith("!")
        hits = {os.path.relpath(p, base) for p in glob.glob(os.path.join(base, pat.lstrip("!")), recursive=True)
                if os.path.isfile(p)}
        if not hits:
            sys.exit(f"build/sources.txt: {pat} matches nothing")
        chosen = chosen - hits if drop else chosen | hits
    realm = [l.split("#")[0].strip() for l in open(os.path.join(ROOT, "build/realm-models.txt"))]
    realm = [f for f in realm if f]
    shutil.rmtree(os.path.join(T, "realm-src"), ignore_errors=True)
    files = [(os.path.join(base, f), os.path.join(T, "realm-src" if f in realm else "src", f)) for f in chosen | set(realm)]
    stubs = os.path.join(ROOT, "stubs/java")
    for p in glob.glob(os.path.join(stubs, "**/*.*"), recursive=True):
        files.append((p, os.path.join(SRC, os.path.relpath(p, stubs))))
    for a, b in files:
        os.makedirs(os.path.dirname(b), exist_ok=True)
        shutil.copyfile(a, b)
    print(f"prepare: {len(chosen | set(realm))} sources in the build")

def fix_values(text):
    """aapt2-only syntax in a library's values file, rewritten for aapt v1."""
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r"<attr\b[^>]*\bname=\"([^\"]+)\"", line)
            if a and "/>" in line:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith("android:"):
                    line = re.sub(r"\s+format=\"[^\"]*\"", "", line)
            out.append(line)
        return "\n".join(out)
    return re.sub(r"<declare-styleable[\s\S]*?</declare-styleable>", styleable, text)

def unpack_aars():
    aars = [a for a in open(os.path.join(T, "aars.txt")).read().strip().split(os.pathsep) if a]
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    for aar in sorted(aars):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar-res", name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if "AndroidManifest.xml" in names:
                m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
                if m and "R.txt" in names and z.read("R.txt").strip():
                    packages.append(m.group(1).decode())
            if not os.path.exists(out + ".done"):
                for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                    tmp = os.path.join(T, "aar-jar.tmp")
                    with open(tmp, "wb") as f:
                        f.write(z.read(jar))
                    with zipfile.ZipFile(tmp) as j:
                        j.extractall(classes, [n for n in j.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module") or "services/" in n])
                    os.remove(tmp)
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        dest = os.path.join(out, n)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        data = z.read(n)
                        if n.endswith(".xml"):
                            t = data.decode("utf-8")
                            if n.startswith("res/values"):
                                t = fix_values(t)
                            else:
                                t = re.sub(r"\"@id/", '"@+id/', t)
                            data = t.encode("utf-8")
                        with open(dest, "wb") as f:
                            f.write(data)
                open(out + ".done", "w").close()
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
    return packages, res_dirs

def inline_macros(res_dirs):
    """<macro> (aapt2 only) is inlined at each @macro/ use."""
    macros = {}
    for d in res_dirs:
        for p in glob.glob(os.path.join(d, "values*/*.xml")):
            for k, v in re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", open(p).read()):
                macros[k] = v
    if not macros:
        return
    for d in res_dirs:
        for p in glob.glob(os.path.join(d, "**/*.xml"), recursive=True):
            t = open(p).read()
            n = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", t)
            for _ in range(3):
                n = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], n)
            if n != t:
                open(p, "w").write(n)

def link(packages, res_dirs):
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    os.makedirs(RSRC, exist_ok=True)
    cmd += ["-I", os.path.join(T, "aapt-framework.jar"), "-J", RSRC,
            "--extra-packages", ":".join(p for p in sorted(set(packages)) if p != PKG),
            "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    cfg = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_merged_assets={assets}\n"
                f"android_resource_apk={os.path.join(T, 'resources.ap_')}\nandroid_custom_package={PKG}\n")

if sys.argv[1:] != ["link"]:
    copy_sources()
packages, res_dirs = unpack_aars()
inline_macros(res_dirs)
link(packages, res_dirs)
subprocess.run(["bash", os.path.join(ROOT, "stubs/native/build.sh"), os.path.join(T, "native")], check=True)
