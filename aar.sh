#!/usr/bin/env bash
# Build step called by Maven (pom.xml): unpacks the AARs that Maven copied into target/aar
# ("main") or target/aar-test ("test") and puts their classes on the class path; for "main"
# it then runs aapt to make R (app and libraries) and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
top=$PWD
JAR=${JAR:-jar}
if [ "$1" = test ]; then aars=target/aar-test; out=target/test-classes; else aars=target/aar; out=target/classes; fi
mkdir -p "$out"
res=(); pkgs=()
for a in "$aars"/*/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  mkdir -p "$d" && (cd "$d" && "$JAR" xf "$top/$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && "$JAR" xf "$top/$j")
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
[ "$1" = test ] && exit 0
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$2" -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J target/generated-sources/r -F target/resources.ap_
