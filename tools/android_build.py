#!/usr/bin/env python3
"""Android build steps that Maven has no plug-in for here.

Called by pom.xml in generate-sources with: android_build.py <basedir>
1. unpacks every aar that maven-dependency-plugin copied to target/aars, extracts their jars into
   target/classes (which is on every classpath; META-INF/*.kotlin_module kept) and mends their
   resources so that Debian's aapt (v1) reads them;
2. copies the sources (src/main/java and stubs/) to target/sources;
3. writes one view binding class per layout, as Android's build does;
4. runs aapt: R classes for the app and every aar package, and target/resources.ap_.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aars')
UNPACKED = os.path.join(TARGET, 'aar')
SOURCES = os.path.join(TARGET, 'sources')
GEN = SOURCES
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
APP_PACKAGE = 'saving.tracker.expense.planner'


def unpack_aars():
    # Unpacked once per set of aars: a stamp in target/aar names the set that is there.
    stamp = os.path.join(UNPACKED, 'stamp')
    names = '\n'.join(sorted(os.listdir(AARS)))
    fresh = not (os.path.exists(stamp) and open(stamp).read() == names
                 and os.path.isdir(os.path.join(TARGET, 'classes', 'androidx')))
    if fresh:
        shutil.rmtree(UNPACKED, ignore_errors=True)
    packages, res_dirs, jars = [], [], []
    for name in sorted(os.listdir(AARS)):
        path = os.path.join(AARS, name)
        if name.endswith('.jar'):
            jars.append(path)
            continue
        if not name.endswith('.aar'):
            continue
        out = os.path.join(UNPACKED, name[:-4])
        if fresh:
            with zipfile.ZipFile(path) as z:
                z.extractall(out)
        libs = os.path.join(out, 'libs')
        for jar in ['classes.jar'] + (['libs/' + j for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else []):
            if jar.endswith('.jar') and os.path.exists(os.path.join(out, jar)):
                jars.append(os.path.join(out, jar))
        manifest = ET.parse(os.path.join(out, 'AndroidManifest.xml')).getroot()
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            if fresh:
                mend_resources(res)
            res_dirs.append(res)
            packages.append(manifest.get('package'))
    classes = os.path.join(TARGET, 'classes')
    for jar in jars if fresh else []:
        with zipfile.ZipFile(jar) as z:
            z.extractall(classes, [n for n in z.namelist() if n.endswith(('.class', '.kotlin_module'))
                                   and not n.startswith('META-INF/versions/') and not n.endswith('module-info.class')])
    if fresh:
        open(stamp, 'w').write(names)
    return packages, res_dirs


def mend_resources(res):
    """The three things in current aar resources that aapt v1 rejects."""
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if not name.endswith('.xml'):
                continue
            text = original = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            if text != original:
                open(path, 'w', encoding='utf-8').write(text)


def lstar_include():
    """android:lStar (API 31) is missing from Debian's framework-res.apk (API 29)."""
    folder = os.path.join(TARGET, 'lstar')
    os.makedirs(os.path.join(folder, 'res', 'values'), exist_ok=True)
    open(os.path.join(folder, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(folder, 'res', 'values', 'public.xml'), 'w').write(
        '<resources><attr name="lStar" format="float"/>'
        '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    apk = os.path.join(folder, 'lstar.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(folder, 'AndroidManifest.xml'),
                    '-S', os.path.join(folder, 'res'), '-I', FRAMEWORK, '-F', apk],
                   check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return apk


def copy_sources():
    shutil.rmtree(SOURCES, ignore_errors=True)
    for root_name in ('src/main/java', 'stubs'):
        root = os.path.join(BASE, root_name)
        for folder, _, files in os.walk(root):
            for name in files:
                path = os.path.join(folder, name)
                if not name.endswith(('.java', '.kt')):
                    continue
                dest = os.path.join(SOURCES, os.path.relpath(path, root))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(path, dest)


def camel(name, upper):
    parts = [p for p in re.split(r'_', name) if p]
    text = ''.join(p[0].upper() + p[1:] for p in parts)
    return text if upper else text[0].lower() + text[1:]


VIEW_PACKAGES = {'View': 'android.view.View', 'ViewStub': 'android.view.ViewStub',
                 'SurfaceView': 'android.view.SurfaceView', 'TextureView': 'android.view.TextureView',
                 'WebView': 'android.webkit.WebView'}


def view_class(tag):
    if tag in ('include', 'merge', 'fragment', 'requestFocus', 'tag'):
        return None
    if '.' in tag:
        return tag
    return VIEW_PACKAGES.get(tag, 'android.widget.' + tag)


def write_bindings(layout_dir):
    out_dir = os.path.join(GEN, *APP_PACKAGE.split('.'), 'databinding')
    shutil.rmtree(out_dir, ignore_errors=True)
    os.makedirs(out_dir)
    if not os.path.isdir(layout_dir):
        return
    for name in sorted(os.listdir(layout_dir)):
        if not name.endswith('.xml'):
            continue
        layout = name[:-4]
        root = ET.parse(os.path.join(layout_dir, name)).getroot()
        cls = camel(layout, True) + 'Binding'
        root_type = view_class(root.tag) or 'android.view.View'
        fields = []
        for element in root.iter():
            view_id = element.get(ANDROID_NS + 'id')
            if not view_id or '/' not in view_id:
                continue
            ident = view_id.split('/', 1)[1]
            if element.tag == 'include':
                included = element.get('layout').split('/', 1)[1]
                fields.append((camel(ident, False), camel(included, True) + 'Binding', ident, True))
            elif view_class(element.tag):
                fields.append((camel(ident, False), view_class(element.tag), ident, 'root' if element is root else False))
        lines = ['// Generated from res/layout/%s by tools/android_build.py, as Android\'s view binding does.' % name,
                 'package %s.databinding;' % APP_PACKAGE, '',
                 'public final class %s implements androidx.viewbinding.ViewBinding {' % cls,
                 '    private final %s rootView;' % root_type]
        lines += ['    public final %s %s;' % (t, f) for f, t, _, _ in fields]
        lines += ['', '    private %s(%s rootView%s) {' % (cls, root_type, ''.join(
            ', %s %s' % (t, f) for f, t, _, _ in fields)), '        this.rootView = rootView;']
        lines += ['        this.%s = %s;' % (f, f) for f, _, _, _ in fields]
        lines += ['    }', '', '    @Override', '    public %s getRoot() {' % root_type, '        return rootView;', '    }', '',
                  '    public static %s inflate(android.view.LayoutInflater inflater) {' % cls,
                  '        return inflate(inflater, null, false);', '    }', '',
                  '    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {' % cls,
                  '        android.view.View root = inflater.inflate(%s.R.layout.%s, parent, false);' % (APP_PACKAGE, layout),
                  '        if (attachToParent) {', '            parent.addView(root);', '        }',
                  '        return bind(root);', '    }', '',
                  '    public static %s bind(android.view.View rootView) {' % cls]
        args = []
        for f, t, ident, include in fields:
            find = 'rootView.findViewById(%s.R.id.%s)' % (APP_PACKAGE, ident)
            # The root's own id field is the root itself: an <include> may give the root another id.
            args.append('(%s) rootView' % t if include == 'root' else '%s.bind(%s)' % (t, find) if include else '(%s) %s' % (t, find))
        lines += ['        return new %s((%s) rootView%s);' % (cls, root_type, ''.join(', ' + a for a in args)),
                  '    }', '}', '']
        open(os.path.join(out_dir, cls + '.java'), 'w', encoding='utf-8').write('\n'.join(lines))


def run_aapt(packages, res_dirs, lstar):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', GEN,
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-I', lstar, '--extra-packages', ':'.join(p for p in packages if p != APP_PACKAGE),
            '-F', os.path.join(TARGET, 'resources.ap_')]
    result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout)
        sys.exit(result.returncode)


def main():
    os.makedirs(GEN, exist_ok=True)
    packages, res_dirs = unpack_aars()
    copy_sources()
    write_bindings(os.path.join(BASE, 'src/main/res/layout'))
    run_aapt(packages, res_dirs, lstar_include())


if __name__ == '__main__':
    main()
