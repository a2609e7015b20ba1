#!/usr/bin/env python3
"""Links the app's resources with the AARs' resources (Debian's aapt) and writes the R classes.

usage: resources.py <project root> <target dir>

- The AARs' res/ (unpacked by the build into target/aar/<group>.<artifact>/) are copied to
  target/aar-res with two rewrites that Debian's aapt (API 29 framework) needs: <macro> values are
  inlined, and android: attributes that the framework does not know are dropped.
- aapt makes the resource table (target/resources.ap_) and its symbols (target/r-txt/R.txt).
- R classes: one for every library package whose AAR has an R.txt (with the symbols of that
  R.txt), and one for every package whose R the sources in the build use (with the names that
  they use); none for the packages whose R.java is checked in.
- Debian's aapt knows no res/navigation: the graphs are linked as xml resources (which is how
  the navigation library reads them) and R.navigation names the same ids.
- Styleable entries for framework attributes newer than API 29 (e.g. android:lStar) are dropped by
  aapt; their index constants are put back (ids from the library's own R.txt), as the libraries'
  classes read them and the SDK 35 runtime knows those attributes.
- target/test-classes/com/android/tools/test_config.properties points Robolectric at the APK.
"""
import glob, os, re, subprocess, sys, shutil

root, target = sys.argv[1], sys.argv[2]
FW = '/usr/share/android-framework-res/framework-res.apk'
SRC = os.path.join(target, 'build-src')
RES = os.path.join(root, 'src/main/res')
MANIFEST = os.path.join(root, 'src/main/AndroidManifest.xml')
ASSETS = os.path.join(root, 'src/main/assets')
RJAVA = os.path.join(target, 'generated-sources/r')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', out))


def rewrite_aar_res(src, dst, known, defined, everywhere):
    """Copies one AAR's res/, dropping its folders for APIs past 29, inlining <macro>s, dropping unknown android: attributes, turning
    <id> tags into <item type="id">, and keeping one definition of each attr: an attr that an
    earlier AAR defines (the support library and AndroidX define many twice, in other formats)
    is only referenced."""
    macros = {}
    for d, _, fs in os.walk(src):
        for f in fs:
            if f.endswith('.xml') and os.path.basename(d).startswith('values'):
                t = open(os.path.join(d, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2).strip()

    def unknown(name):
        return name not in known

    for d, _, fs in os.walk(src):
        rel = os.path.relpath(d, src)
        v = re.search(r'-v(\d+)$', rel)
        if v and int(v.group(1)) > 29:
            continue  # overrides for APIs past the framework that aapt links against
        od = os.path.join(dst, rel)
        os.makedirs(od, exist_ok=True)
        for f in fs:
            p = os.path.join(d, f)
            if not f.endswith('.xml'):
                shutil.copyfile(p, os.path.join(od, f))
                continue
            t = open(p, encoding='utf-8').read()
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', t)
            if os.path.basename(d).startswith('values'):
                t = dedupe_attrs(t, defined, everywhere)
                t = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            else:
                t = t.replace('"@id/', '"@+id/')  # aapt links a file before the ids of later ones
            for _ in range(3):
                t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), '@null'), t)
            t = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), t)
            t = re.sub(r'\s*<attr name="android:(\w+)"[^/>]*>.*?</attr>', lambda m: '' if unknown(m.group(1)) else m.group(0), t, flags=re.S)
            t = re.sub(r'\s*<item name="android:(\w+)"\s*>[^<]*</item>', lambda m: '' if unknown(m.group(1)) else m.group(0), t)
            t = re.sub(r'\s*<item name="android:(\w+)"\s*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), t)
            t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), t)
            t = re.sub(r'\?android:attr/(\w+)', lambda m: '@null' if unknown(m.group(1)) else m.group(0), t)
            t = re.sub(r'\?android:(?!attr/)(\w+)', lambda m: '@null' if unknown(m.group(1)) else m.group(0), t)
            open(os.path.join(od, f), 'w', encoding='utf-8').write(t)


ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)


def attr_defs(t):
    """Names of the attrs that a values file defines (with a format or values)."""
    return {re.search(r'name="([\w:]+)"', m.group(1)).group(1)
            for m in ATTR.finditer(t) if 'format=' in m.group(1) or (m.group(3) or '').strip()}


def dedupe_attrs(t, defined, everywhere):
    """Keeps the first definition of each attr; a later one in a declare-styleable becomes a
    reference, a later top-level one (or a top-level one without format) is dropped."""
    mine = set()

    def one(m, top):
        rest = m.group(1)
        name = re.search(r'name="([\w:]+)"', rest).group(1)
        has_def = 'format=' in rest or (m.group(3) or '').strip()
        if not has_def:
            return '' if top and name in everywhere else m.group(0)
        if name.startswith('android:'):
            return '' if top else '<attr name="%s"/>' % name
        if name in defined and name not in mine:
            return '' if top else '<attr name="%s"/>' % name
        mine.add(name)
        return m.group(0)

    out, last = [], 0
    for s in STYLEABLE.finditer(t):
        out.append(ATTR.sub(lambda m: one(m, True), t[last:s.start()]))
        out.append(ATTR.sub(lambda m: one(m, False), s.group(0)))
        last = s.end()
    out.append(ATTR.sub(lambda m: one(m, True), t[last:]))
    defined |= mine
    return ''.join(out)


def aar_dirs():
    """AndroidX and Material before the support library, whose attrs are older and narrower."""
    base = os.path.join(target, 'aar')
    old = ('com.android.support', 'android.arch')
    return sorted((os.path.join(base, d) for d in os.listdir(base)), key=lambda p: (os.path.basename(p).startswith(old), p))


def aar_package(d):
    m = re.search(r'package="([\w.]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1) if m else None


def prepare_aar_res():
    known = None
    defined, everywhere = set(), set()
    for d in aar_dirs():
        for v in glob.glob(os.path.join(d, 'res/values*/*.xml')):
            everywhere |= attr_defs(open(v, encoding='utf-8').read())
    out = []
    for d in aar_dirs():
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dst = os.path.join(target, 'aar-res', os.path.basename(d))
        if known is None:
            known = framework_attrs()
        shutil.rmtree(dst, ignore_errors=True)
        rewrite_aar_res(res, dst, known, defined, everywhere)
        out.append(dst)
    return out


def link(aar_res):
    rtxt = os.path.join(target, 'r-txt')
    raw = os.path.join(target, 'r-raw')
    for x in (rtxt, raw):
        shutil.rmtree(x, ignore_errors=True)
        os.makedirs(x)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST, '-I', FW,
           '-F', os.path.join(target, 'resources.ap_'), '-J', raw, '--output-text-symbols', rtxt]
    if os.path.isdir(RES):
        cmd += ['-S', app_res()]
    for d in aar_res:
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('aapt failed')
    return os.path.join(rtxt, 'R.txt')


def nav_graphs():
    return sorted(glob.glob(os.path.join(RES, 'navigation', '*.xml')))


def app_res():
    """res/ as aapt reads it (hard links): the navigation graphs stand among the xml files."""
    if not nav_graphs():
        return RES
    out = os.path.join(target, 'app-res')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(RES, out, copy_function=os.link, ignore=shutil.ignore_patterns('navigation'))
    os.makedirs(os.path.join(out, 'xml'), exist_ok=True)
    for f in nav_graphs():
        os.link(f, os.path.join(out, 'xml', os.path.basename(f)))
    return out


def read_symbols(path):
    """R.txt lines: '<int|int[]> <type> <name> <value>'."""
    syms = {}
    for line in open(path, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def ids(value):
    return [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', value)]


def restore_framework_attrs(syms, lib_syms):
    """Put back the styleable entries of framework attributes that aapt did not know."""
    arrays = {k[1] for k in syms if k[0] == 'styleable' and syms[k][0] == 'int[]'}
    extra = {}
    for lsyms in lib_syms:
        for (typ, name), (jt, value) in lsyms.items():
            if typ != 'styleable' or jt != 'int' or '_android_' not in name or ('styleable', name) in syms:
                continue
            parent = name[:name.index('_android_')]
            lib_array = lsyms.get(('styleable', parent))
            if parent in arrays and lib_array:
                extra.setdefault(parent, {})[name] = ids(lib_array[1])[int(value)]
    for parent, new in extra.items():
        old = ids(syms[('styleable', parent)][1])
        longer = [a for a in arrays if a.startswith(parent + '_')]  # their children share the prefix
        children = {k[1]: old[int(v[1])] for k, v in syms.items()
                    if k[0] == 'styleable' and v[0] == 'int' and k[1].startswith(parent + '_')
                    and int(v[1]) < len(old) and not any(k[1].startswith(a + '_') for a in longer)}
        children.update(new)
        array = sorted(set(old) | set(new.values()))
        syms[('styleable', parent)] = ('int[]', '{ ' + ', '.join('0x%08x' % i for i in array) + ' }')
        for name, attr in children.items():
            syms[('styleable', name)] = ('int', str(array.index(attr)))


def write_r(pkg, names, syms):
    by_type = {}
    for typ, name in sorted(names):
        if (typ, name) in syms:
            by_type.setdefault(typ, []).append((name,) + syms[(typ, name)])
    lines = ['/* Generated by build/resources.py from aapt\'s symbols. */', f'package {pkg};', '',
             'public final class R {', '    private R() {}']
    for typ in sorted(by_type):
        lines.append(f'    public static final class {typ} {{')
        lines.append(f'        private {typ}() {{}}')
        for name, jt, value in by_type[typ]:
            lines.append(f'        public static final {jt} {name} = {value};')
        lines.append('    }')
    lines.append('}')
    d = os.path.join(RJAVA, pkg.replace('.', '/'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


REF = re.compile(r'(?<![\w.])R\.(\w+)\.(\w+)')
QREF = re.compile(r'\b([a-z][\w]*(?:\.[a-z_][\w]*)+)\.R\.(\w+)\.(\w+)')


def source_refs():
    """{package: {(type, name)}} for each R that the sources in the build use."""
    uses, checked = {}, set()
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith(('.java', '.kt')):
                continue
            t = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
            pkg = m.group(1) if m else ''
            if f == 'R.java':
                checked.add(pkg)
                continue
            imports = re.findall(r'^\s*import\s+([\w.]+)\.R\s*;?\s*$', t, re.M)
            typed = re.findall(r'^\s*import\s+([\w.]+)\.R\.(\w+)\s*;?\s*$', t, re.M)
            rpkg = imports[0] if imports else pkg
            for typ, name in REF.findall(t):
                uses.setdefault(rpkg, set()).add((typ, name))
            for p, typ in typed:
                for name in re.findall(r'(?<![\w.])' + typ + r'\.(\w+)', t):
                    uses.setdefault(p, set()).add((typ, name))
            for p, typ, name in QREF.findall(t):
                if p != 'android':
                    uses.setdefault(p, set()).add((typ, name))
    return uses, checked


def styleable_children(names, syms):
    """A styleable array brings its index constants."""
    out = set(names)
    for typ, name in names:
        if typ == 'styleable':
            out |= {k for k in syms if k[0] == 'styleable' and k[1].startswith(name + '_')}
    return out


def main():
    aar_res = prepare_aar_res()
    syms = read_symbols(link(aar_res))
    for f in nav_graphs():
        name = os.path.basename(f)[:-4]
        syms[('navigation', name)] = syms[('xml', name)]
    shutil.rmtree(RJAVA, ignore_errors=True)
    libs, lib_syms = {}, []
    for d in aar_dirs():
        rt = os.path.join(d, 'R.txt')
        pkg = aar_package(d)
        if pkg and os.path.exists(rt) and os.path.getsize(rt) > 0:
            lib_syms.append(read_symbols(rt))
            libs.setdefault(pkg, set()).update((k[0], k[1]) for k in lib_syms[-1])
    restore_framework_attrs(syms, lib_syms)
    uses, checked = source_refs()
    for pkg, names in uses.items():
        libs.setdefault(pkg, set()).update(styleable_children(names, syms))
    for pkg, names in libs.items():
        if pkg not in checked:
            write_r(pkg, names, syms)
    cfg = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_merged_assets=%s\n' % ASSETS)
        f.write('android_custom_package=bbc.mobile.news.v3\n')


main()
