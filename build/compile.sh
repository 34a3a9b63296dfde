#!/usr/bin/env bash
# Fast compile check: kotlinc then javac over the same sources as `mvn compile`, with the class
# path Maven resolved (cached in target/classpath.txt). Needs one `mvn -o compile` (or
# `mvn -o generate-sources`) run before, for the AARs, the renamed plugin jar and R.
# Logs: target/kotlinc.log, target/javac.log. Exit status non-zero when either fails.
#   build/compile.sh          kotlinc + javac
#   build/compile.sh kotlin   kotlinc only
#   build/compile.sh java     javac only (uses the Kotlin classes of the last kotlinc run)
set -u
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
M2=${M2_REPO:-$HOME/.m2/repository}
KV=1.7.22
what=${1:-all}
python3 build/prepare.py || exit 1
if [ ! -s "$T/classpath.txt" ] || [ pom.xml -nt "$T/classpath.txt" ]; then
  mvn -o -q dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile="$T/classpath.txt" >/dev/null || exit 1
fi
CP="$T/classes:$(cat "$T/classpath.txt")"
SRC="$T/generated-sources/app"
GEN_R="$T/generated-sources/r"
mkdir -p "$T/classes"
rc=0
if [ "$what" != java ]; then
  KC="$M2/org/jetbrains/kotlin"
  KCP="$KC/kotlin-compiler/$KV/kotlin-compiler-$KV.jar:$KC/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$KC/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$KC/kotlin-reflect/$KV/kotlin-reflect-$KV.jar:$KC/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar"
  java -Xmx6g -Xss8m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -d "$T/classes" -classpath "$CP" -jvm-target 1.8 -no-stdlib -no-reflect -nowarn \
    -Xplugin="$T/kae/kotlin-android-extensions-jarjar.jar" \
    -P plugin:org.jetbrains.kotlin.android:package=com.fenvemex.hsbb \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$ROOT/src/main/res" \
    -Xskip-metadata-version-check -Xuse-old-class-files-reading \
    -Xnullability-annotations=@android.annotation:warn \
    "$SRC" "$GEN_R" > "$T/kotlinc.log" 2>&1 || rc=1
  grep -c '^.*: error:' "$T/kotlinc.log" | sed 's/^/kotlinc errors: /'
fi
if [ "$what" != kotlin ] && [ $rc = 0 ]; then
  find "$SRC" "$GEN_R" -name '*.java' > "$T/javac-sources.txt"
  javac -nowarn -source 8 -target 8 -encoding UTF-8 -proc:none -Xlint:-options -Xmaxerrs 100000 -Xmaxwarns 0 \
    -d "$T/classes" -cp "$CP" @"$T/javac-sources.txt" > "$T/javac.log" 2>&1 || rc=1
  grep -c ': error:' "$T/javac.log" | sed 's/^/javac errors: /'
fi
exit $rc
