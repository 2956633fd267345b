#!/usr/bin/env bash
# check.sh: compiles the main sources into a private folder, for a developer checking work in
# progress while others build in the same tree. Needs one earlier `mvn -q test-compile` (or
# `mvn -q compile`) for target/compile.classpath, target/kotlinc.classpath and the unpacked AARs.
#   CHECK_OUT=/tmp/x   the private folder (default /tmp/check-$$); errors in $CHECK_OUT/errors.txt
#   CHECK_ALL=1        compile every source, ignoring build/left-out.txt
#   CHECK_INCLUDE="p1 p2"  compile these left-out paths too
set -uo pipefail
cd "$(dirname "$0")/.."
out=${CHECK_OUT:-/tmp/check-$$}
mkdir -p "$out"; rm -rf "$out/classes" "$out/compiled-main.sha1"
python3 build/prepare.py target "$out" || exit 1
# at most three checks compile at once (memory): wait for a free slot
for ((i = 0; ; i = (i + 1) % 3)); do
  exec 9>/tmp/check-slot-$i.lock
  flock -n 9 && break
  [ $i = 2 ] && sleep 5
done
bash build/compile.sh main target "${CHECK_MEMORY:-3g}" "$out" > "$out/errors.txt" 2>&1
rc=$?
exec 9>&-
grep -E '^[^ ]+\.(kt|java):[0-9]+:[0-9]+: error|^e: |\.java:[0-9]+: error' "$out/errors.txt" | sed -E 's#^e: (file://)?##; s#^([^:]*):.*#\1#' | sed "s#$PWD/##" | sort | uniq -c | sort -rn > "$out/errors-by-file.txt"
echo "check.sh: exit $rc; $(grep -cE '^e: |: error' "$out/errors.txt" || true) errors; see $out/errors.txt and $out/errors-by-file.txt"
exit $rc
