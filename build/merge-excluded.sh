#!/usr/bin/env bash
# Resolves a conflict in build/excluded-sources.txt during a rebase or merge: a line stays only if
# both sides keep it; a line that one side added (a new file that does not compile yet) stays too.
# Then: git add build/excluded-sources.txt && git rebase --continue (or git commit).
set -euo pipefail
cd "$(dirname "$0")/.."
f=build/excluded-sources.txt
git show :1:$f > /tmp/excl.base.$$ 2>/dev/null || : > /tmp/excl.base.$$
git show :2:$f > /tmp/excl.ours.$$
git show :3:$f > /tmp/excl.theirs.$$
python3 - /tmp/excl.base.$$ /tmp/excl.ours.$$ /tmp/excl.theirs.$$ "$f" <<'PY'
import sys
base, ours, theirs = ({l.strip() for l in open(p) if l.strip()} for p in sys.argv[1:4])
keep = (ours & theirs) | (ours - base) | (theirs - base)
open(sys.argv[4], 'w').write(''.join(l + '\n' for l in sorted(keep)))
PY
rm -f /tmp/excl.base.$$ /tmp/excl.ours.$$ /tmp/excl.theirs.$$
git add $f
echo "$f merged: $(wc -l < $f) files"
