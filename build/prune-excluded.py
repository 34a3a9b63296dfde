#!/usr/bin/env python3
"""Keeps build/excluded-sources.txt (paths relative to src/main/java) in step with the compiler.

  build/prune-excluded.py            prints the excluded files that would compile now (changes nothing)
  build/prune-excluded.py --shrink   takes those files out of the list
  build/prune-excluded.py --add      (build part only) also puts every failing file in the list

How: it takes every listed file back into the build, runs build/compile.sh (kotlinc, then javac),
puts back each listed file that has an error and repeats until both compilers pass. A file that
is not in the list and fails is never added silently: it is printed, and without --add the run
stops there (exit 2). Each round takes about a minute.
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'excluded-sources.txt')
SRC = os.path.join(ROOT, 'target', 'generated-sources', 'app')
MAIN = os.path.join(ROOT, 'src', 'main', 'java')
ERR = re.compile(r'^([^:\s]+\.(?:kt|java)):\d+(?::\d+)?: error:', re.M)
SUPER = re.compile(r'^\s*class ([\w.$]+), unresolved supertypes:', re.M)


def read_list():
    if not os.path.exists(LIST):
        return []
    return sorted({l.strip() for l in open(LIST, encoding='utf-8') if l.strip()})


def write_list(files):
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write(''.join(p + '\n' for p in sorted(set(files))))


def class_file(fqcn):
    parts = fqcn.replace('$', '.').split('.')
    while parts:
        for ext in ('.kt', '.java'):
            rel = '/'.join(parts) + ext
            if os.path.exists(os.path.join(MAIN, rel)):
                return rel
        parts = parts[:-1]
    return None


def failing(step):
    """Runs one compiler; returns (ok, set of failing paths relative to src/main/java, log text)."""
    r = subprocess.run([os.path.join(ROOT, 'build', 'compile.sh'), step], capture_output=True, text=True)
    log = open(os.path.join(ROOT, 'target', 'kotlinc.log' if step == 'kotlin' else 'javac.log'),
               encoding='utf-8', errors='replace').read()
    if r.returncode == 0:
        return True, set(), log
    bad = set()
    for m in ERR.finditer(log):
        p = os.path.abspath(os.path.join(ROOT, m.group(1)))
        if p.startswith(SRC + os.sep):
            bad.add(os.path.relpath(p, SRC).replace(os.sep, '/'))
        else:
            bad.add(p)  # a stub or generated R file: cannot be listed
    for m in SUPER.finditer(log):
        rel = class_file(m.group(1))
        if rel:
            bad.add(rel)
    return False, bad, log


def main():
    add = '--add' in sys.argv
    shrink = '--shrink' in sys.argv or add
    listed = set(read_list())
    out = set()  # files kept out in this run
    forced = {p for p in listed if re.search(r'\.2\.(java|kt)$', p)}
    out |= forced
    write_list(out)
    rounds = 0
    try:
        while True:
            rounds += 1
            progressed = False
            for step in ('kotlin', 'java'):
                ok, bad, log = failing(step)
                if ok:
                    continue
                new = bad - out
                if not new:
                    sys.stderr.write(log[-3000:])
                    sys.exit('%s fails, but in no file this script can list (see target/%s.log)'
                             % (step, 'kotlinc' if step == 'kotlin' else 'javac'))
                unlisted = sorted(p for p in new if p not in listed)
                for p in unlisted:
                    print('%s: %s fails and is not in the list%s' % (step, p, ' (added)' if add else ''))
                if unlisted and not add:
                    shrink = False  # leave the list as it was
                    sys.exit(2)
                bad_stub = [p for p in unlisted if p.startswith('/')]
                if bad_stub:
                    sys.exit('errors outside src/main/java: %s' % ', '.join(bad_stub))
                out |= new
                write_list(out)
                print('round %d, %s: %d more files kept out (%d in all)' % (rounds, step, len(new), len(out)))
                progressed = True
                break
            if not progressed:
                break
    finally:
        if not shrink:
            write_list(listed)
    now = sorted(listed - out)
    print('compile now (%d): ' % len(now) + ('' if now else 'none'))
    for p in now:
        print('  ' + p)
    if shrink:
        print('build/excluded-sources.txt now lists %d files' % len(out))


if __name__ == '__main__':
    main()
