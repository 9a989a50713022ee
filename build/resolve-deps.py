#!/usr/bin/env python3
"""Resolves the Android libraries' dependency closure the way Gradle does (Gradle module
metadata first, then the POM; highest version wins; multiplatform roots to their -android or
-jvm variant) and prints the <dependency> entries for pom.xml, each with its real type and a
*:* exclusion, so that Maven fetches exactly that closure. Run once when a library changes:
  python3 build/resolve-deps.py > /tmp/deps.xml   (then paste between the markers in pom.xml)
"""
import json, os, re, sys, urllib.request
import xml.etree.ElementTree as ET

REPO = "https://repo1.maven.org/maven2"
CACHE = os.path.expanduser("~/.m2/repository")
ROOTS = [l.split("#")[0].strip() for l in open(os.path.join(os.path.dirname(__file__), "libraries.txt"))]
ROOTS = [r for r in ROOTS if r]
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:kotlin-stdlib-(jdk7|jdk8|common)|com\.google\.android:android|org\.jetbrains:annotations-java5)$")

def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, "rb").read()
    if os.path.exists(local + ".missing"):
        return None
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except Exception:
        os.makedirs(os.path.dirname(local), exist_ok=True)
        open(local + ".missing", "w").close()
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, "wb").write(data)
    return data

def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            low = p.lower()
            rank = 0 if re.match(r"(alpha|beta|rc|dev|m\d)", low) else 1
            out.append((rank, 0, low))
    out.append((1.5, 0, ""))
    return out

def clean(v):
    v = (v or "").strip()
    m = re.match(r"^\[([^,\]]+)\]$", v) or re.match(r"^\[([^,]+),", v) or re.match(r"^\(,?([^,\]]+)\]$", v)
    return m.group(1).strip() if m else v

NS = "{http://maven.apache.org/POM/4.0.0}"
pom_cache = {}

def pom(g, a, v):
    key = (g, a, v)
    if key in pom_cache:
        return pom_cache[key]
    data = fetch(g, a, v, "pom")
    if data is None:
        pom_cache[key] = None
        return None
    root = ET.fromstring(data)
    def t(el, name):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else None
    props, mgmt = {}, {}
    parent = root.find(NS + "parent")
    if parent is not None:
        pp = pom(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"))
        if pp:
            props.update(pp["props"]); mgmt.update(pp["mgmt"])
    pg = t(root, "groupId") or (t(parent, "groupId") if parent is not None else g)
    pv = t(root, "version") or (t(parent, "version") if parent is not None else v)
    props.update({"project.version": pv, "project.groupId": pg, "pom.version": pv, "version": pv})
    pr = root.find(NS + "properties")
    if pr is not None:
        for el in pr:
            props[el.tag.replace(NS, "")] = (el.text or "").strip()
    def sub(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
            if s2 == s: break
            s = s2
        return s
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    if dm is not None:
        for d in dm.findall(NS + "dependency"):
            dg, da, dv = sub(t(d, "groupId")), sub(t(d, "artifactId")), sub(t(d, "version"))
            if t(d, "scope") == "import":
                bp = pom(dg, da, clean(dv))
                if bp: mgmt.update(bp["mgmt"])
            else:
                mgmt[(dg, da)] = clean(dv)
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds.findall(NS + "dependency"):
            scope = t(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or t(d, "optional") == "true":
                continue
            dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
            dv = clean(sub(t(d, "version"))) or mgmt.get((dg, da))
            if dv:
                deps.append((dg, da, dv, t(d, "type")))
    res = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": t(root, "packaging") or "jar"}
    pom_cache[key] = res
    return res

JVM_FIRST = ("io.realm.kotlin", "org.mongodb.kbson")  # the host is a plain JVM: Android builds of native code don't load

def pick_variants(mod, g):
    ranked = []
    for var in mod.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") != "java-runtime" or at.get("org.gradle.category", "library") != "library":
            continue
        if at.get("com.android.build.api.attributes.BuildTypeAttr", "release") != "release":
            continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        s = {"androidJvm": 3, "jvm": 2, None: 1}.get(plat, -1)
        if g.startswith(JVM_FIRST) and plat == "jvm": s = 4
        if at.get("org.gradle.jvm.environment") == "android": s += 0.5
        if s >= 0: ranked.append((s, var))
    # a variant published elsewhere counts only where that module is served
    ranked = [v for s, v in sorted(ranked, key=lambda x: -x[0])
              if "available-at" not in v or fetch(v["available-at"]["group"], v["available-at"]["module"], v["available-at"]["version"], "pom")]
    return ranked[0] if ranked else None

info = {}
def node(g, a, v):
    """-> (deps [(g,a,v)], constraints [(g,a,v)], type or None, redirect (g,a,v) or None)"""
    key = (g, a, v)
    if key in info:
        return info[key]
    data = fetch(g, a, v, "module")
    out = None
    if data:
        mod = json.loads(data)
        var = pick_variants(mod, g)
        if var is not None:
            if "available-at" in var:
                at = var["available-at"]
                out = ([], [], None, (at["group"], at["module"], at["version"]))
            else:
                deps = []
                for d in var.get("dependencies", []):
                    ver = d.get("version", {})
                    dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                    if dv: deps.append((d["group"], d["module"], clean(dv)))
                cons = []
                for d in var.get("dependencyConstraints", []):
                    ver = d.get("version", {})
                    dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                    if dv: cons.append((d["group"], d["module"], clean(dv)))
                files = [f["name"] for f in var.get("files", [])]
                typ = None
                for f in files:
                    if f.endswith(".aar"): typ = "aar"
                    elif f.endswith(".jar") and typ is None: typ = "jar"
                out = (deps, cons, typ, None)
    if out is None:
        p = pom(g, a, v)
        if p is None:
            sys.stderr.write(f"not found: {g}:{a}:{v}\n")
            out = ([], [], None, None)
        else:
            pk = p["packaging"]
            typ = "aar" if pk == "aar" else (None if pk == "pom" else "jar")
            if typ == "jar" and fetch(g, a, v, "jar") is None and fetch(g, a, v, "aar") is not None:
                typ = "aar"
            out = ([(dg, da, dv) for dg, da, dv, _ in p["deps"]], [], typ, None)
    info[key] = out
    return out

selected = {}
for _ in range(30):
    want, cons = {}, {}
    seen = set()
    todo = [tuple(r.split(":")) for r in ROOTS]
    order = []
    while todo:
        g, a, v = todo.pop(0)
        if SKIP.match(f"{g}:{a}"): continue
        cur = selected.get((g, a), v)
        if vkey(v) > vkey(cur): cur = v
        want[(g, a)] = max([want.get((g, a), v), v], key=vkey)
        if (g, a, cur) in seen: continue
        seen.add((g, a, cur)); order.append((g, a))
        deps, cs, typ, redirect = node(g, a, cur)
        if redirect: todo.append(redirect)
        todo.extend(deps)
        for c in cs:
            cons[(c[0], c[1])] = max([cons.get((c[0], c[1]), c[2]), c[2]], key=vkey)
    new = dict(want)
    for ga, v in cons.items():
        if ga in new and vkey(v) > vkey(new[ga]): new[ga] = v
    if new == selected:
        break
    selected = new

print("    <!-- generated by build/resolve-deps.py from build/libraries.txt -->")
for (g, a) in sorted(selected):
    v = selected[(g, a)]
    typ = node(g, a, v)[2]
    if typ is None: continue
    t = "" if typ == "jar" else f"<type>{typ}</type>"
    print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
          f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
