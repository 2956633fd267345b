#!/usr/bin/env bash
# compile.sh main|test TARGET [MEMORY] [OUT]
# Runs kotlinc (K2JVMCompiler from kotlin-compiler-embeddable, with the Compose and Parcelize
# plugins) over the argument file that build/prepare.py wrote, then javac over the Java sources.
# Skips the work when the sources and class path are unchanged since the last good run.
set -euo pipefail
kind=$1; target=$2; mem=${3:-4g}; out=${4:-$target}
classes=$out/classes; [ "$kind" = test ] && classes=$out/test-classes
stamp=$out/compiled-$kind.sha1
if [ -f "$stamp" ] && cmp -s "$stamp" "$out/sources-$kind.sha1" && [ -d "$classes" ]; then
  echo "compile.sh: $kind sources unchanged"; exit 0
fi
read -r nkt njava < "$out/sources-$kind.count"
# classes of sources that have since been left out or deleted must not linger
[ -d "$classes" ] && find "$classes" -name '*.class' -delete
cp=$(cat "$target/kotlinc.classpath")
plugins=()
IFS=: read -ra jars <<< "$cp"
for j in "${jars[@]}"; do
  case "$(basename "$j")" in
    kotlin-compose-compiler-plugin-embeddable-*.jar|kotlin-parcelize-compiler-*.jar) plugins+=("-Xplugin=$j") ;;
  esac
done
if [ "$nkt" -gt 0 ]; then
  java -Xmx"$mem" -Xss8m -cp "$cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler @"$out/kotlinc-$kind.args" "${plugins[@]}"
fi
if [ "$njava" -gt 0 ]; then
  javac -J-Xmx2g @"$out/javac-$kind.args"
fi
cp "$out/sources-$kind.sha1" "$stamp"
