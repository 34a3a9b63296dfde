#!/usr/bin/env python3
"""Build steps that Maven has no plugin for; run by maven-antrun in generate-sources.

1. sources: src/main/java less build/excluded-sources.txt, plus stubs/<lib>/ (all but stubs/server),
   kept in sync in target/generated-sources/app (mtimes kept, stale files removed).
2. AARs (copied by maven-dependency-plugin to target/aars and target/test-aars): each is unzipped
   once into target/aar/<name>; its classes.jar and libs/*.jar go into target/classes
   (test AARs: target/test-classes); its res/ is rewritten for aapt v1 into res-fixed/.
3. aapt (Debian's, v1) links src/main/res with the AARs' resources against Debian's framework-res.apk:
   R classes into target/generated-sources/r, the resource APK target/resources.ap_ and
   com/android/tools/test_config.properties for Robolectric's binary resource mode.
Each step is skipped when its inputs are unchanged.
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.fenvemex.hsbb'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# packages whose R.java is in the tree: their values are kept by res/values/public.xml
TREE_R = {'com.fenvemex.hsbb.statistics', 'com.fenvemex.videoplayer', 'com.umeng', 'com.umeng.message.push'}
# the app's other R packages (imported by the code, besides what the scan below finds)
OWN_R = ['com.fenvemex.hsbb.movie', 'com.fenvemex.hsbb.chat', 'com.fenvemex.hsbb.common',
         'com.fenvemex.nfygframework', 'com.fenvemex.infoflow', 'com.melnera.browser',
         'com.syvovan.metro', 'nfyg.hskj.hsgamesdk', 'com.fenvemex.hsbb.checkupdata',
         'com.zhihu.matisse', 'com.fenvemex.podcast', 'com.bigkoo.pickerview']


def sync_sources():
    src = os.path.join(ROOT, 'src', 'main', 'java')
    out = os.path.join(T, 'generated-sources', 'app')
    excl = set()
    lst = os.path.join(ROOT, 'build', 'excluded-sources.txt')
    if os.path.exists(lst):
        excl = {l.strip() for l in open(lst, encoding='utf-8') if l.strip() and not l.startswith('#')}
    want = {}
    for d, _, files in os.walk(src):
        for f in files:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, src).replace(os.sep, '/')
            if rel not in excl and f.endswith(('.java', '.kt')):
                want[rel] = p
    stubs = os.path.join(ROOT, 'stubs')
    if os.path.isdir(stubs):
        for lib in sorted(os.listdir(stubs)):
            base = os.path.join(stubs, lib)
            if lib == 'server' or not os.path.isdir(base):
                continue
            for d, _, files in os.walk(base):
                for f in files:
                    if f.endswith(('.java', '.kt')):
                        p = os.path.join(d, f)
                        want[os.path.relpath(p, base).replace(os.sep, '/')] = p
    have = set()
    for d, _, files in os.walk(out):
        for f in files:
            have.add(os.path.relpath(os.path.join(d, f), out).replace(os.sep, '/'))
    changed = False
    for rel in have - set(want):
        os.remove(os.path.join(out, rel))
        changed = True
    for rel, p in want.items():
        q = os.path.join(out, rel)
        st = os.stat(p)
        if os.path.exists(q):
            qs = os.stat(q)
            if int(qs.st_mtime) == int(st.st_mtime) and qs.st_size == st.st_size:
                continue
        os.makedirs(os.path.dirname(q), exist_ok=True)
        shutil.copy2(p, q)
        changed = True
    return want, changed


def clean_app_classes():
    """Removes the app's own classes from target/classes (the AARs' classes stay), so that no class
    of a file that left the build lingers there."""
    classes = os.path.join(T, 'classes')
    stamps = os.path.join(classes, '.aar-stamps')
    if not os.path.isdir(stamps):
        return
    keep = set()
    for f in os.listdir(stamps):
        if f.endswith('.list'):
            keep.update(l.rstrip('\n') for l in open(os.path.join(stamps, f), encoding='utf-8'))
    for d, _, files in os.walk(classes):
        if d.startswith(stamps):
            continue
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), classes).replace(os.sep, '/')
            if rel not in keep:
                os.remove(os.path.join(d, f))


def fix_res(src, dst, support):
    """Rewrites an AAR's res/ so that aapt v1 takes it."""
    for d, _, files in os.walk(src):
        folder = os.path.basename(d)
        for f in files:
            p = os.path.join(d, f)
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(p, q)
                continue
            text = open(p, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<declare-styleable.*?</declare-styleable>', fix_styleable, text, flags=re.S)
                if support:
                    text = re.sub(r'(<attr\b[^>]*[^/])>(.*?)</attr>', plain_attr, text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(q, 'w', encoding='utf-8').write(text)


def fix_styleable(m):
    return re.sub(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>', lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)),
                  m.group(0))


def plain_attr(m):
    if '<enum' in m.group(2) or '<flag' in m.group(2):
        return '<attr name="%s"/>' % re.search(r'\bname="([^"]+)"', m.group(1)).group(1)
    return m.group(0)


def unpack_aars():
    """Returns [(name, package, res-fixed dir or None)] for the main AARs."""
    result = []
    for folder, classes in (('aars', os.path.join(T, 'classes')), ('test-aars', os.path.join(T, 'test-classes'))):
        d = os.path.join(T, folder)
        if not os.path.isdir(d):
            continue
        stamps = os.path.join(classes, '.aar-stamps')
        os.makedirs(stamps, exist_ok=True)
        for f in sorted(os.listdir(d)):
            if not f.endswith('.aar'):
                continue
            aar = os.path.join(d, f)
            name = f[:-4]
            out = os.path.join(T, 'aar', name)
            stamp = os.path.join(stamps, name)
            mtime = str(int(os.stat(aar).st_mtime))
            if not (os.path.exists(stamp) and open(stamp).read() == mtime and os.path.isdir(out)):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                jars = [os.path.join(out, 'classes.jar')]
                libs = os.path.join(out, 'libs')
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
                names = []
                for j in jars:
                    if os.path.exists(j):
                        with zipfile.ZipFile(j) as z:
                            for e in z.namelist():
                                if e.endswith('/') or e.startswith('META-INF/') or e == 'module-info.class':
                                    continue
                                z.extract(e, classes)
                                names.append(e)
                with open(stamp + '.list', 'w', encoding='utf-8') as lst:
                    lst.write(''.join(n + '\n' for n in names))
                if os.path.isdir(os.path.join(out, 'res')):
                    fix_res(os.path.join(out, 'res'), os.path.join(out, 'res-fixed'), f.startswith('com.android.support.'))
                open(stamp, 'w').write(mtime)
            if folder == 'aars':
                pkg = None
                man = os.path.join(out, 'AndroidManifest.xml')
                if os.path.exists(man):
                    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8', errors='replace').read())
                    pkg = m and m.group(1)
                res = os.path.join(out, 'res-fixed')
                result.append((name, pkg, res if os.path.isdir(res) and os.listdir(res) else None))
    return result


def arouter_register(classes, sources):
    """Does what ARouter's register plugin does in an Android build: LogisticsCenter.loadRouterMap()
    calls register(<name>) for each generated route root (com.alibaba.android.arouter.routes.
    ARouter$$Root$$<module>), so routes are found without scanning dex files."""
    lc = os.path.join(classes, 'com', 'alibaba', 'android', 'arouter', 'core', 'LogisticsCenter.class')
    roots = {'com.alibaba.android.arouter.routes.' + os.path.basename(rel)[:-5]
             for rel in sources if rel.startswith('com/alibaba/android/arouter/routes/ARouter$$Root$$')}
    # and the libraries' generated roots, providers and interceptors (arouter-api's own), as the plugin
    # registers every one it finds in the jars
    routes = os.path.join(classes, 'com', 'alibaba', 'android', 'arouter', 'routes')
    for f in os.listdir(routes) if os.path.isdir(routes) else []:
        if re.match(r'ARouter\$\$(Root|Providers|Interceptors)\$\$\w+\.class$', f):
            roots.add('com.alibaba.android.arouter.routes.' + f[:-6])
    roots = sorted(roots)
    # patches a fresh copy of arouter-api's class each time, so a root registers once however the
    # build's sources changed since the last run
    jars = glob.glob(os.path.join(T, 'aar', '*arouter-api*', 'classes.jar'))
    if not os.path.exists(lc) or not jars:
        return
    with zipfile.ZipFile(jars[0]) as z:
        data = z.read('com/alibaba/android/arouter/core/LogisticsCenter.class')
    pos = 10
    count = struct.unpack('>H', data[8:10])[0]
    pool = [None]
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            pool.append((1, data[pos + 3:pos + 3 + n].decode('utf-8', 'replace')))
            pos += 3 + n
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
                    18: 4, 19: 2, 20: 2}[tag]
            pool.append((tag, data[pos + 1:pos + 1 + size]))
            pos += 1 + size
            if tag in (5, 6):
                pool.append(None)
                i += 1
        i += 1
    cp_end = pos
    this_class = struct.unpack('>H', data[cp_end + 2:cp_end + 4])[0]
    extra = b''
    nxt = count

    def add(entry):
        nonlocal extra, nxt
        extra += entry
        nxt += 1
        return nxt - 1

    def utf8(text):
        b = text.encode('utf-8')
        return add(b'\x01' + struct.pack('>H', len(b)) + b)

    name = utf8('register')
    desc = utf8('(Ljava/lang/String;)V')
    nat = add(b'\x0c' + struct.pack('>HH', name, desc))
    mref = add(b'\x0a' + struct.pack('>HH', this_class, nat))
    calls = b''
    for root in roots:
        string = add(b'\x08' + struct.pack('>H', utf8(root)))
        calls += b'\x13' + struct.pack('>H', string) + b'\xb8' + struct.pack('>H', mref)

    def u2(at):
        return struct.unpack('>H', data[at:at + 2])[0]

    def u4(at):
        return struct.unpack('>I', data[at:at + 4])[0]

    pos = cp_end + 6
    pos += 2 + 2 * u2(pos)  # interfaces
    p = pos + 2
    for _ in range(u2(pos)):  # fields
        attrs = u2(p + 6)
        p += 8
        for _ in range(attrs):
            p += 6 + u4(p + 2)
    methods = p
    p = methods + 2
    code_at = None
    for _ in range(u2(methods)):
        mname, mdesc, attrs = pool[u2(p + 2)][1], pool[u2(p + 4)][1], u2(p + 6)
        p += 8
        for _ in range(attrs):
            if mname == 'loadRouterMap' and mdesc == '()V' and pool[u2(p)][1] == 'Code':
                code_at = p
            p += 6 + u4(p + 2)
    if code_at is None:
        sys.exit('LogisticsCenter.loadRouterMap not found')
    code_len = u4(code_at + 10)
    code = data[code_at + 14:code_at + 14 + code_len]
    if code[-1:] != b'\xb1':
        sys.exit('LogisticsCenter.loadRouterMap: unexpected code')
    new_code = code[:-1] + calls + b'\xb1'
    attr_len = u4(code_at + 2) + len(new_code) - len(code)
    out = (data[:8] + struct.pack('>H', nxt) + data[10:cp_end] + extra + data[cp_end:code_at + 2]
           + struct.pack('>I', attr_len) + data[code_at + 6:code_at + 10] + struct.pack('>I', len(new_code))
           + new_code + data[code_at + 14 + code_len:])
    if open(lc, 'rb').read() != out:
        open(lc, 'wb').write(out)


def tree_state(path):
    st = []
    for d, _, files in os.walk(path):
        for f in files:
            p = os.path.join(d, f)
            s = os.stat(p)
            st.append('%s %d %d' % (p, s.st_size, int(s.st_mtime)))
    return sorted(st)


def aapt(aars, sources):
    res = os.path.join(ROOT, 'src', 'main', 'res')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    own = set(OWN_R)
    imp = re.compile(r'^import\s+([\w.]+)\.R\s*;?\s*$', re.M)
    for rel, p in sources.items():
        for m in imp.finditer(open(p, encoding='utf-8', errors='replace').read()):
            own.add(m.group(1))
    pkgs = []
    for _, pkg, _ in aars:
        if pkg and pkg not in pkgs:
            pkgs.append(pkg)
    for p in sorted(own):
        if p not in pkgs:
            pkgs.append(p)
    pkgs = [p for p in pkgs if p not in TREE_R and p != APP_PACKAGE]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--min-sdk-version', '21',
           '--target-sdk-version', '29', '-M', manifest, '-I', FRAMEWORK, '-S', res]
    for _, _, r in aars:
        if r:
            cmd += ['-S', r]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    gen = os.path.join(T, 'generated-sources', 'r')
    ap = os.path.join(T, 'resources.ap_')
    cmd += ['--extra-packages', ':'.join(pkgs), '-J', gen, '-F', ap]
    state = '\n'.join([' '.join(cmd)] + tree_state(res) + tree_state(assets) + tree_state(manifest)
                      + [str(os.path.getsize(manifest)), str(int(os.stat(manifest).st_mtime))])
    stamp = os.path.join(T, 'aapt.stamp')
    if os.path.exists(stamp) and open(stamp, encoding='utf-8').read() == state and os.path.exists(ap):
        write_test_config(ap, manifest)
        return False
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    msg = '\n'.join(l for l in r.stdout.splitlines() if 'libpng warning' not in l).strip()
    if msg:
        print(msg)
    if r.returncode != 0:
        sys.exit('aapt failed')
    open(stamp, 'w', encoding='utf-8').write(state)
    write_test_config(ap, manifest)
    return True


def write_test_config(ap, manifest):
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (ap, manifest, APP_PACKAGE))


def main():
    sources, changed = sync_sources()
    aars = unpack_aars()
    arouter_register(os.path.join(T, 'classes'), sources)
    if '--no-aapt' not in sys.argv and aapt(aars, sources):
        changed = True
    if changed:
        clean_app_classes()


if __name__ == '__main__':
    main()
