#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt (v1) and writes the R classes.

Usage: aapt.py ROOT OUT
  ROOT  the repository (src/main/res, src/main/AndroidManifest.xml, android-libs/)
  OUT   the app-res module's target folder

The app's res/ goes first, then each AAR's res/ as an overlay, dependents before
dependencies (the order of android-libs/aar-order.txt). AAR resources are
rewritten into OUT/aar-res first, since aapt v1 doesn't take some current forms.
Writes OUT/resources.ap_, OUT/R.txt, the R classes under OUT/generated-sources/r and
com/android/tools/test_config.properties (for Robolectric) under OUT/classes.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT, OUT = (os.path.abspath(p) for p in sys.argv[1:3])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.jaldavia.app'
# Packages whose code names an R of their own; each gets every symbol (as Gradle does for an app).
APP_R_PACKAGES = [l.strip() for l in open(os.path.join(ROOT, 'build-tools', 'r-packages.txt'))
                  if l.strip() and not l.startswith('#')]
# R classes the first commit ships: kept, not generated (their values are pinned in res/values/public.xml).
SHIPPED_R = {'androidx.recyclerview', 'androidx.lifecycle.runtime', 'com.mobile.videoplayer'}
LSTAR = 0x0101063d  # android:lStar (API 31); the framework-res.apk here is API 29

AARS = os.path.join(ROOT, 'android-libs', 'target', 'aars')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')


def aar_order():
    names = [l.strip() for l in open(os.path.join(ROOT, 'android-libs', 'aar-order.txt')) if l.strip()]
    files = os.listdir(AARS)
    out = []
    for n in names:  # "artifactId-version"
        for f in files:
            if f == n + '.aar':
                out.append(f)
    return out + sorted(f for f in files if f not in out)


def high_api(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m and int(m.group(1)) >= 30


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = MACRO.sub('', text)

    def android_attr(m):
        return re.sub(r'\s+format="[^"]*"', '', m.group(0)) if 'name="android:' in m.group(0) else m.group(0)

    def styleable(m):
        return re.sub(r'<attr\b[^>]*>', android_attr, m.group(0))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    return text


def rewrite_xml(text):
    return re.sub(r'\s+android:lStar="[^"]*"', '', text)


def expand_macros(text, macros):
    while '@macro/' in text:
        new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        if new == text:
            break
        text = new
    return text


def unpack_aar(aar, dest):
    """Unpacks res/, R.txt and the manifest of an AAR; returns (package, symbol set)."""
    with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
        manifest = z.read('AndroidManifest.xml').decode()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        symbols = set()
        if 'R.txt' in z.namelist():
            for line in z.read('R.txt').decode().splitlines():
                p = line.split()
                if len(p) >= 3:
                    symbols.add((p[1], p[2]))
        macros = {}
        for n in z.namelist():
            if n.startswith('res/values') and n.endswith('.xml'):
                macros.update(MACRO.findall(z.read(n).decode('utf-8')))
        for n in z.namelist():
            if not n.startswith('res/') or n.endswith('/'):
                continue
            folder = n.split('/')[1]
            if high_api(folder):
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                text = rewrite_values(text, macros) if folder.startswith('values') else rewrite_xml(text)
                text = expand_macros(text, macros)
                data = text.encode('utf-8')
            path = os.path.join(dest, n[4:])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)
    return package, symbols


def referenced_ids(dirs):
    refs = set()
    for d in dirs:
        for base, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml'):
                    text = open(os.path.join(base, f), encoding='utf-8', errors='replace').read()
                    refs.update(re.findall(r'@id/([A-Za-z0-9_]+)', text))
    return refs


def main():
    shutil.rmtree(os.path.join(OUT, 'aar-res'), ignore_errors=True)
    gen_r = os.path.join(OUT, 'generated-sources', 'r')
    shutil.rmtree(gen_r, ignore_errors=True)
    os.makedirs(gen_r)
    overlays, libs = [], []
    for aar in aar_order():
        dest = os.path.join(OUT, 'aar-res', aar[:-4])
        package, symbols = unpack_aar(aar, dest)
        libs.append((package, symbols))
        if os.path.isdir(dest):
            overlays.append(dest)
    ids_dir = os.path.join(OUT, 'gen-res')
    shutil.rmtree(ids_dir, ignore_errors=True)
    os.makedirs(os.path.join(ids_dir, 'values'))
    res_dirs = [APP_RES] + overlays
    with open(os.path.join(ids_dir, 'values', 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(referenced_ids(res_dirs)):
            f.write(f'  <item type="id" name="{i}"/>\n')
        f.write('</resources>\n')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', os.path.join(OUT, 'aapt-r'),
           '-F', os.path.join(OUT, 'resources.ap_'), '--output-text-symbols', OUT]
    shutil.rmtree(os.path.join(OUT, 'aapt-r'), ignore_errors=True)
    os.makedirs(os.path.join(OUT, 'aapt-r'))
    for d in [d for d in [APP_RES] if os.path.isdir(d)] + [ids_dir] + overlays:
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit('aapt failed')
    write_r_classes(os.path.join(OUT, 'R.txt'), gen_r, libs)
    write_test_config()


def parse_r_txt(path):
    entries = []  # (type, name, decl) in order
    for line in open(path):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
        if m:
            entries.append((m.group(2), m.group(3), m.group(1), m.group(4)))
    return entries


def fix_lstar(entries):
    """Keeps R.styleable.ColorStateListItem_android_lStar defined: androidx core reads it."""
    out = list(entries)
    for i, (t, n, kind, value) in enumerate(out):
        if t == 'styleable' and n == 'ColorStateListItem' and kind == 'int[]' and '0x0101063d' not in value:
            items = [v.strip() for v in value.strip('{} ').split(',') if v.strip()]
            out[i] = (t, n, kind, '{ ' + ', '.join(items + [hex(LSTAR)]) + ' }')
            if not any(e[1] == 'ColorStateListItem_android_lStar' for e in out):
                out.append(('styleable', 'ColorStateListItem_android_lStar', 'int', str(len(items))))
    return out


def write_r(package, entries, gen_r):
    by_type = {}
    for t, n, kind, value in entries:
        by_type.setdefault(t, []).append((n, kind, value))
    d = os.path.join(gen_r, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'/* Generated by build-tools/aapt.py from aapt\'s R.txt. */\npackage {package};\n\n'
                'public final class R {\n')
        for t in sorted(by_type):
            f.write(f'  public static final class {t} {{\n')
            for n, kind, value in by_type[t]:
                if kind == 'int[]':
                    f.write(f'    public static final int[] {n} = {value};\n')
                else:
                    f.write(f'    public static final int {n} = {value};\n')
            f.write('  }\n')
        f.write('}\n')


def styleable_aliases(entries):
    """The code names some styleable indexes by short names alone (R.styleable.M5): an attr named
    'M5__' in a declare-styleable also gives R.styleable.M5, its index there."""
    out = list(entries)
    for t, n, kind, value in entries:
        m = re.match(r'\w+?_(\w+)__$', n)
        if t == 'styleable' and kind == 'int' and m:
            out.append((t, m.group(1), kind, value))
    return out


def package_entries(package, entries):
    """The modules name different layouts by the same short names: a resource named
    '<package, '.' as '_'>__<name>' is <name> in that package's R (and in no R under its own name)."""
    prefixes = tuple(p.replace('.', '_') + '__' for p in APP_R_PACKAGES)
    own = package.replace('.', '_') + '__'
    override = {(t, n[len(own):]): (t, n[len(own):], kind, value)
                for t, n, kind, value in entries if n.startswith(own)}
    out = [override.pop((t, n), (t, n, kind, value)) for t, n, kind, value in entries
           if not n.startswith(prefixes)]
    return out + list(override.values())


def write_r_classes(r_txt, gen_r, libs):
    entries = styleable_aliases(fix_lstar(parse_r_txt(r_txt)))
    written = set(SHIPPED_R)
    for package in APP_R_PACKAGES:
        if package not in written:
            write_r(package, package_entries(package, entries), gen_r)
            written.add(package)
    for package, symbols in libs:
        if package in written:
            continue
        written.add(package)
        lib = [e for e in entries if (e[0], e[1]) in symbols]
        write_r(package, lib, gen_r)


def write_test_config():
    d = os.path.join(OUT, 'classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n'
                f'android_resource_apk={os.path.join(OUT, "resources.ap_")}\n'
                f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main()
