#!/usr/bin/env python3
"""Turns the copied AARs into classes, aapt (v1) resources, R classes and Robolectric's test config.

Usage: build_resources.py <project dir> <aar dir holding main/ and test/>
"""
import io, os, re, shutil, subprocess, sys, zipfile
from xml.dom import minidom

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.telnero.profitablechartpatterns"
ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction"
INLINE_TYPES = {"drawable": "drawable", "animation": "animator", "fillColor": "color", "strokeColor": "color"}


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True, check=True).stdout
    return set(re.findall(r"spec resource 0x\w+ android:attr/(\w+): flags=0x4", out))


def extract_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/") and not name.startswith("META-INF/services/") \
                    or name.endswith("module-info.class"):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(jar.read(name))


def too_new(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in folder.split("-")[1:])


class Rewriter:
    def __init__(self, known):
        self.known = known
        self.missing = set()

    def attr(self, m):
        # <attr name="android:x" .../> in a declare-styleable
        name = m.group(1)
        if name in self.known:
            return '<attr name="android:%s"/>' % name
        self.missing.add(name)
        return '<attr name="android_%s"/>' % name

    def values(self, text, macros):
        text = re.sub(r"<macro\b[^>]*>.*?</macro>\s*", "", text, flags=re.S)
        text = re.sub(r"<id\b([^>]*?)/>", r'<item type="id"\1/>', text)
        text = re.sub(r"<id\b([^>]*)>\s*</id>", r'<item type="id"\1/>', text)
        text = re.sub(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?(/>|>\s*</attr>)', self.attr, text)
        text = re.sub(r'<item\b[^>]*?\bname="android:(\w+)"[^>]*?(/>|>.*?</item>)\s*',
                      lambda m: m.group(0) if m.group(1) in self.known else "", text, flags=re.S)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        return self.macros(text, macros)

    def other(self, text, macros):
        text = text.replace('"@id/', '"@+id/')
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in self.known else "", text)
        return self.macros(text, macros)

    @staticmethod
    def macros(text, macros):
        return re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)


def split_inline(path, folder, out_res):
    """Moves each inline <aapt:attr> resource into a file of its own and references it."""
    doc = minidom.parse(path)
    base = os.path.splitext(os.path.basename(path))[0]
    qualifiers = folder[len(folder.split("-")[0]):]
    root_attrs = {k: v for k, v in doc.documentElement.attributes.items() if k.startswith("xmlns:")}
    for n, node in enumerate(reversed(doc.getElementsByTagName("aapt:attr"))):
        attr = node.getAttribute("name")
        child = next(c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE)
        kind = INLINE_TYPES[attr.split(":")[-1]]
        name = "%s__inline%d" % (base, n)
        for k, v in root_attrs.items():
            if not child.hasAttribute(k):
                child.setAttribute(k, v)
        os.makedirs(os.path.join(out_res, kind + qualifiers), exist_ok=True)
        with open(os.path.join(out_res, kind + qualifiers, name + ".xml"), "w", encoding="utf-8") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + child.toxml())
        node.parentNode.setAttribute(attr, "@%s/%s" % (kind, name))
        node.parentNode.removeChild(node)
    with open(path, "w", encoding="utf-8") as f:
        f.write(doc.toxml())


def copy_res(aar, out_res, rw):
    entries = [n for n in aar.namelist() if n.startswith("res/") and not n.endswith("/")]
    macros = {}
    for n in entries:
        if n.startswith("res/values") and n.endswith(".xml"):
            text = aar.read(n).decode("utf-8")
            macros.update(re.findall(r'<macro name="(\w+)">\s*([^<]*?)\s*</macro>', text))
    for n in entries:
        folder = n.split("/")[1]
        if too_new(folder):
            continue
        path = os.path.join(out_res, n[4:])
        os.makedirs(os.path.dirname(path), exist_ok=True)
        data = aar.read(n)
        if n.endswith(".xml"):
            text = data.decode("utf-8")
            text = rw.values(text, macros) if folder.startswith("values") else rw.other(text, macros)
            data = text.encode("utf-8")
        with open(path, "wb") as f:
            f.write(data)
        if b"aapt:attr" in data:
            split_inline(path, folder, out_res)


def read_symbols(text):
    symbols = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, names, app_symbols, gen_dir):
    by_type = {}
    for (rtype, name), (jtype, _) in sorted(names.items()):
        jtype, value = app_symbols.get((rtype, name), (jtype, "{ }" if jtype == "int[]" else "0"))
        by_type.setdefault(rtype, []).append("    public static final %s %s = %s;" % (jtype, name, value))
    body = "".join("  public static final class %s {\n%s\n  }\n" % (t, "\n".join(f)) for t, f in sorted(by_type.items()))
    out = os.path.join(gen_dir, *package.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def main():
    root, aar_dir = sys.argv[1], sys.argv[2]
    target = os.path.join(root, "target")
    res_work = os.path.join(target, "aar-res")
    gen_dir = os.path.join(target, "generated-sources", "r")
    apk = os.path.join(target, "resources.ap_")
    for d in (res_work, gen_dir):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)

    main_aars = sorted(os.listdir(os.path.join(aar_dir, "main")))
    test_aars = [a for a in sorted(os.listdir(os.path.join(aar_dir, "test"))) if a not in main_aars]
    rw = Rewriter(framework_attrs())
    res_dirs, libraries = [], {}
    for scope, aars, classes in (("main", main_aars, "classes"), ("test", test_aars, "test-classes")):
        for file in aars:
            with zipfile.ZipFile(os.path.join(aar_dir, scope, file)) as aar:
                names = aar.namelist()
                for jar in [n for n in names if n == "classes.jar" or re.fullmatch(r"libs/[^/]+\.jar", n)]:
                    extract_jar(aar.read(jar), os.path.join(target, classes))
                if scope == "test":
                    continue
                package = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode("utf-8")).group(1)
                if "R.txt" in names:
                    libraries.setdefault(package, {}).update(read_symbols(aar.read("R.txt").decode("utf-8")))
                if any(n.startswith("res/") and not n.endswith("/") for n in names):
                    out_res = os.path.join(res_work, file[:-4], "res")
                    copy_res(aar, out_res, rw)
                    res_dirs.append(out_res)

    if rw.missing:
        extra = os.path.join(res_work, "_missing-android-attrs", "res", "values")
        os.makedirs(extra)
        with open(os.path.join(extra, "attrs.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n%s</resources>\n" % "".join(
                '  <attr name="android_%s" format="%s"/>\n' % (a, ANY_FORMAT) for a in sorted(rw.missing)))
        res_dirs.append(os.path.dirname(extra))

    src_main = os.path.join(root, "src", "main")
    manifest = os.path.join(src_main, "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-J", gen_dir, "--output-text-symbols", target, "-F", apk]
    for res in [os.path.join(src_main, "res")] + res_dirs:
        if os.path.isdir(res):
            cmd += ["-S", res]
    if os.path.isdir(os.path.join(src_main, "assets")):
        cmd += ["-A", os.path.join(src_main, "assets")]
    subprocess.run(cmd, check=True)

    with open(os.path.join(target, "R.txt"), encoding="utf-8") as f:
        app_symbols = read_symbols(f.read())
    for package, names in libraries.items():
        if package != APP_PACKAGE and names:
            write_r(package, names, app_symbols, gen_dir)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (apk, manifest, APP_PACKAGE))


if __name__ == "__main__":
    main()
