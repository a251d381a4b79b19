#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path, and there is no Android SDK here: this script unpacks the
libraries' AARs listed by dependency:build-classpath (classes into target/classes, test-only ones
into target/test-classes), runs Debian's aapt over the app's res and the libraries' res (R classes
and target/resources.ap_ for Robolectric), compiles the R classes into target/classes and writes
Robolectric's test_config.properties.

It also stages the sources that the compilers read: src/main/java less the files named in
build/excluded.txt (first-commit files that don't compile yet) goes to TARGET_DIR/src.

Usage: python3 build/android-res.py TARGET_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

AAPT = os.environ.get("AAPT", "aapt")
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
API_MAX = 29  # resource folders for newer APIs use attributes aapt's framework lacks
APP_PACKAGE = "stickers.network"


def read_paths(path):
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p]


def unpack_jars(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if not entry.endswith("/") and entry != "META-INF/MANIFEST.MF":
                            j.extract(entry, dest)


def aapt1_compat(folder):
    """Rewrites what aapt v1 can't read, in a copy of a res folder."""
    for sub in os.listdir(folder):
        path = os.path.join(folder, sub)
        m = re.search(r"-v(\d+)(-|$)", sub)
        if m and int(m.group(1)) > API_MAX:
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            if not name.endswith(".xml"):
                continue
            f = os.path.join(path, name)
            text = open(f, encoding="utf-8").read()
            new = text
            if sub.startswith("values"):
                new = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                             lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(f, "w", encoding="utf-8").write(new)


def stage_app_res(src, dest):
    """aapt v1 knows no res/navigation: graphs go to res/xml, @navigation/ becomes @xml/."""
    graphs = []
    if os.path.isdir(src):
        shutil.copytree(src, dest)
    else:
        os.makedirs(dest)
    for sub in sorted(os.listdir(dest)):
        if sub.startswith("navigation"):
            xml = os.path.join(dest, "xml" + sub[len("navigation"):])
            os.makedirs(xml, exist_ok=True)
            for name in os.listdir(os.path.join(dest, sub)):
                shutil.move(os.path.join(dest, sub, name), os.path.join(xml, name))
                graphs.append(name[:-4])
            os.rmdir(os.path.join(dest, sub))
    for base, _, names in os.walk(dest):
        for name in names:
            f = os.path.join(base, name)
            if name.endswith(".xml"):
                text = open(f, encoding="utf-8").read()
                new = text.replace("@navigation/", "@xml/")
                if new != text:
                    open(f, "w", encoding="utf-8").write(new)
    aapt1_compat(dest)
    return sorted(set(graphs))


WIDGET_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                   "TextureView": "android.view", "WebView": "android.webkit"}


def camel(name, upper):
    parts = [p for p in re.split(r"[_\W]+", name) if p]
    text = "".join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def view_type(tag, attrs):
    if tag == "view":
        tag = re.search(r'\sclass="([^"]+)"', attrs).group(1)
    if tag == "include":
        layout = re.search(r'layout="@layout/([^"]+)"', attrs)
        return "databinding." + camel(layout.group(1), True) + "Binding", True
    if tag in ("fragment", "merge", "requestFocus", "tag"):
        return None, False
    if "." in tag:
        return tag, False
    return WIDGET_PACKAGES.get(tag, "android.widget") + "." + tag, False


def write_bindings(res, out):
    """View bindings in the generated style: one class a layout, a field for each view with an id."""
    layouts = {}
    for sub in sorted(os.listdir(res)):
        if sub == "layout" or sub.startswith("layout-"):
            for name in sorted(os.listdir(os.path.join(res, sub))):
                layouts.setdefault(name[:-4], []).append(open(os.path.join(res, sub, name), encoding="utf-8").read())
    package_dir = os.path.join(out, "databinding")
    shutil.rmtree(package_dir, ignore_errors=True)
    os.makedirs(package_dir)
    for layout, texts in layouts.items():
        fields, root_type = {}, None
        for text in texts:
            for m in re.finditer(r"<([\w.]+)((?:\s+[\w:]+\s*=\s*\"[^\"]*\")*)\s*/?>", re.sub(r"<!--.*?-->", "", text, flags=re.S)):
                vtype, include = view_type(m.group(1), m.group(2))
                if root_type is None:
                    root_type = vtype or "android.view.View"
                    if m.group(1) == "merge":
                        root_type = "android.view.View"
                ident = re.search(r'android:id="@\+?id/([^"]+)"', m.group(2))
                if ident and vtype:
                    fields.setdefault(camel(ident.group(1), False), (ident.group(1), vtype, include))
        cls = camel(layout, True) + "Binding"
        lines = ["package databinding;", "", "public final class %s {" % cls,
                 "  private final %s rootView;" % root_type]
        lines += ["  public final %s %s;" % (t, f) for f, (_, t, _) in fields.items()]
        lines += ["", "  private %s(%s rootView%s) {" % (cls, root_type, "".join(", %s %s" % (t, f) for f, (_, t, _) in fields.items())),
                  "    this.rootView = rootView;"]
        lines += ["    this.%s = %s;" % (f, f) for f in fields]
        lines += ["  }", "", "  public %s getRoot() {" % root_type, "    return rootView;", "  }", "",
                  "  public static %s inflate(android.view.LayoutInflater inflater) {" % cls,
                  "    return inflate(inflater, null, false);", "  }", "",
                  "  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {" % cls,
                  "    android.view.View root = inflater.inflate(stickers.network.R.layout.%s, parent, false);" % layout,
                  "    if (attachToParent) {", "      parent.addView(root);", "    }", "    return bind(root);", "  }", "",
                  "  public static %s bind(android.view.View rootView) {" % cls]
        args = []
        for f, (ident, t, include) in fields.items():
            find = "rootView.findViewById(stickers.network.R.id.%s)" % ident
            args.append("%s.bind(%s)" % (t, find) if include else "(%s) %s" % (t, find))
        lines += ["    return new %s((%s) rootView%s);" % (cls, root_type, "".join(", " + a for a in args)), "  }", "}", ""]
        open(os.path.join(package_dir, cls + ".java"), "w", encoding="utf-8").write("\n".join(lines))


def referenced_packages(candidates, class_dir, source_dirs):
    found = set()
    pattern = re.compile(rb"([A-Za-z0-9_/]+)/R\$")
    for base, _, names in os.walk(class_dir):
        for name in names:
            if name.endswith(".class"):
                found.update(m.decode().replace("/", ".") for m in pattern.findall(open(os.path.join(base, name), "rb").read()))
    for src in source_dirs:
        for base, _, names in os.walk(src):
            for name in names:
                if name.endswith((".java", ".kt")):
                    text = open(os.path.join(base, name), encoding="utf-8", errors="replace").read()
                    found.update(p for p in candidates if p + ".R" in text)
    return [p for p in candidates if p in found]


def stage_sources(root, target):
    excluded = {line.strip() for line in open(os.path.join(root, "build/excluded.txt")) if line.strip()}
    src, staged = os.path.join(root, "src/main/java"), os.path.join(target, "src")
    shutil.rmtree(staged, ignore_errors=True)
    for base, _, names in os.walk(src):
        for name in names:
            rel = os.path.relpath(os.path.join(base, name), src)
            if rel not in excluded:
                os.makedirs(os.path.join(staged, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(staged, rel))
    return staged


def main():
    target = os.path.abspath(sys.argv[1])
    root = os.getcwd()
    staged = stage_sources(root, target)
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    main_aars = read_paths(os.path.join(target, "aar-main.txt"))
    test_aars = [a for a in read_paths(os.path.join(target, "aar-test.txt")) if a not in main_aars]

    res_dirs, packages = [], []
    for aar in main_aars + test_aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(target, "aar", name)
        done = os.path.join(out, ".done")
        if not os.path.exists(done):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            unpack_jars(aar, classes if aar in main_aars else test_classes)
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry.startswith("res/") or entry == "AndroidManifest.xml":
                        z.extract(entry, out)
            if os.path.isdir(os.path.join(out, "res")):
                aapt1_compat(os.path.join(out, "res"))
            open(done, "w").close()
        if aar in main_aars:
            if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
                res_dirs.append(os.path.join(out, "res"))
            manifest = os.path.join(out, "AndroidManifest.xml")
            if os.path.exists(manifest):
                m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
                if m and m.group(1) not in packages:
                    packages.append(m.group(1))

    app_res = os.path.join(target, "res-app")
    shutil.rmtree(app_res, ignore_errors=True)
    graphs = stage_app_res(os.path.join(root, "src/main/res"), app_res)
    write_bindings(app_res, os.path.join(target, "generated-sources", "bindings"))
    sources = [staged] + [os.path.join(root, d) for d in ("src/test/java", "stubs")]
    extra = referenced_packages(packages, classes, sources)

    gen = os.path.join(target, "aapt", "gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(root, "src/main/AndroidManifest.xml")
    cmd = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(root, "src/main/assets")):
        cmd += ["-A", os.path.join(root, "src/main/assets")]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    cmd += ["-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    shutil.copy(manifest, os.path.join(target, "AndroidManifest.xml"))

    r_files = []
    for base, _, names in os.walk(gen):
        for name in names:
            f = os.path.join(base, name)
            text = re.sub(r"/\*\*.*?\*/\s*", "", open(f, encoding="utf-8").read(), flags=re.S)
            if f.endswith(os.path.join(*APP_PACKAGE.split("."), "R.java")) and graphs:
                nav = "".join("        public static final int %s = xml.%s;\n" % (g, g) for g in graphs)
                text = text.rstrip()[:-1] + "    public static final class navigation {\n" + nav + "    }\n}\n"
            open(f, "w", encoding="utf-8").write(text)
            r_files.append(f)
    os.makedirs(classes, exist_ok=True)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + r_files, check=True)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % os.path.join(target, "AndroidManifest.xml"))
        out.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        out.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
