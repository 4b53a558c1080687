#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

  android.py BASEDIR BUILD_DIR FILES_LIST FRAMEWORK_RES

1. Unpacks each AAR that maven-dependency-plugin copied into BUILD_DIR/aars: its classes.jar and
   libs/*.jar go into BUILD_DIR/classes (test AARs into BUILD_DIR/test-classes), which start empty.
2. Copies each AAR's res/ with the rewrites Debian's aapt (v1) needs, then links src/main/res and
   them against framework-res.apk: R for the app, R for every library package and every other
   package name the code reads R under (their inner classes extend the app's), and the resource APK
   that Robolectric reads through com/android/tools/test_config.properties.
3. Copies the first-commit files named in FILES_LIST (paths under src/main/java) into
   BUILD_DIR/app-src, the folder the compilers read.
"""
import os, re, shutil, subprocess, sys, zipfile

basedir, build, files_list, framework = sys.argv[1:5]
aars_dir = os.path.join(build, 'aars')
unpacked = os.path.join(build, 'aar')
classes = os.path.join(build, 'classes')
test_classes = os.path.join(build, 'test-classes')
manifest = os.path.join(basedir, 'src/main/AndroidManifest.xml')
app_res = os.path.join(basedir, 'src/main/res')
assets = os.path.join(basedir, 'src/main/assets')
r_dir = os.path.join(build, 'r')

# Package names the code reads R under besides the manifest's.
APP_R_ALIASES = ['com.jalratix.fangyouquan.main', 'com.jalratix.fangyouquan.core', 'com.cyrotor.fastuilib',
                 'app', 'res', 'app.res', 'resources', 'resource', 'base', 'common']


def unpack_aars():
    libs = []
    for name in sorted(os.listdir(aars_dir)):
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(unpacked, name[:-4])
        target = os.path.join(build, 'aar-test-classes' if name.startswith('androidx.test') else 'aar-classes')
        stamp = os.path.join(dest, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars_dir, name)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, 'classes.jar')]
            libdir = os.path.join(dest, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member != 'META-INF/MANIFEST.MF' and not member.endswith('/'):
                                z.extract(member, target)
            open(stamp, 'w').close()
        if not name.startswith('androidx.test'):
            libs.append(dest)
    # The output folders start anew each build, with only the libraries' classes, so no class of a
    # file that has left the list stays behind.
    for cache, out in (('aar-classes', classes), ('aar-test-classes', test_classes)):
        shutil.rmtree(out, ignore_errors=True)
        if os.path.isdir(os.path.join(build, cache)):
            shutil.copytree(os.path.join(build, cache), out)
    return libs


def package_of(manifest_path):
    text = open(manifest_path, encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def rewrite_res(libs):
    """Copies the libraries' res folders in a form aapt v1 links."""
    macros = {}
    for lib in libs:
        values = os.path.join(lib, 'res', 'values', 'values.xml')
        if os.path.exists(values):
            for m in MACRO.finditer(open(values, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    out_dirs = []
    for lib in libs:
        src = os.path.join(lib, 'res')
        # The old support library declares the same attributes as AndroidX in other formats; its
        # code reads them by the same names through its R, which extends the app's.
        if os.path.basename(lib).startswith(('com.android.support', 'android.arch')):
            continue
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dest = os.path.join(build, 'aar-res', os.path.basename(lib))
        out_dirs.append(dest)
        if os.path.exists(dest + '.done'):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        for folder in os.listdir(src):
            v = re.search(r'-v(\d+)(-|$)', folder)
            if v and int(v.group(1)) >= 31:
                continue
            os.makedirs(os.path.join(dest, folder))
            for f in os.listdir(os.path.join(src, folder)):
                path = os.path.join(src, folder, f)
                target = os.path.join(dest, folder, f)
                if not f.endswith('.xml'):
                    shutil.copy(path, target)
                    continue
                text = open(path, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
                    text = MACRO.sub('', text)
                    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                    text = text.replace('<attr name="android:lStar"/>', '')
                else:
                    text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
                open(target, 'w', encoding='utf-8').write(text)
        open(dest + '.done', 'w').close()
    return out_dirs


def link(libs, res_dirs):
    gen = os.path.join(build, 'r-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', gen, '-F', os.path.join(build, 'resources.ap_')]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    app_pkg = package_of(manifest)
    r_java = os.path.join(gen, *app_pkg.split('.'), 'R.java')
    text = open(r_java, encoding='utf-8').read()
    text = text.replace('public static final class', 'public static class')
    m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', text)
    if m and 'ColorStateListItem_android_lStar' not in text:
        text = text.replace(m.group(0), m.group(0) + '\n        public static final int ColorStateListItem_android_lStar=%s;' % m.group(1))
    shutil.rmtree(r_dir, ignore_errors=True)
    write(os.path.join(r_dir, *app_pkg.split('.'), 'R.java'), text)
    inner = re.findall(r'public static class (\w+) \{', text)
    packages = {package_of(os.path.join(lib, 'AndroidManifest.xml')) for lib in libs
                if os.path.exists(os.path.join(lib, 'AndroidManifest.xml'))}
    packages.update(APP_R_ALIASES)
    packages.discard(app_pkg)
    for pkg in sorted(packages):
        body = ''.join('    public static class %s extends %s.R.%s {}\n' % (c, app_pkg, c) for c in inner)
        write(os.path.join(r_dir, *pkg.split('.'), 'R.java'),
              'package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))
    props = os.path.join(test_classes, 'com/android/tools/test_config.properties')
    write(props, 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
          % (manifest, os.path.join(build, 'resources.ap_'), app_pkg))


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(text)


def copy_sources():
    src_root = os.path.join(basedir, 'src/main/java')
    out = os.path.join(build, 'app-src')
    shutil.rmtree(out, ignore_errors=True)
    for line in open(files_list, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        target = os.path.join(out, line)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        shutil.copy(os.path.join(src_root, line), target)


libs = unpack_aars()
link(libs, rewrite_res(libs))
copy_sources()
