#!/bin/bash
# Prepares Android inputs for the Maven build (no Android SDK, no Gradle):
#  1. unzips each unpacked AAR's classes.jar (and libs/*.jar) into target/classes
#  2. runs Debian's aapt to generate R.java for the app package and every AAR package,
#     and packages a binary resource apk (target/android/resources.ap_) for Robolectric.
# Usage: android-resources.sh <basedir> <app-package>
set -euo pipefail
BASE=$1; PKG=$2
T=$BASE/target; AARS=$T/aars; OUT=$T/android; RJ=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/assets" "$RJ" "$T/classes" "$AARS"
res_args=(); pkgs=()
# unzip every AAR copied by maven-dependency-plugin:copy-dependencies (includeTypes=aar)
for f in "$T"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); [ -d "$AARS/$n" ] || unzip -q -o "$f" -d "$AARS/$n"
done
for d in "$AARS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  # unzip exit 11 = "no matching files": umbrella AARs (support-v4 28.0.0, ...) ship a classes.jar with only META-INF
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  # Kotlin libraries (core-ktx, ...): kotlinc finds their top-level functions through META-INF/*.kotlin_module
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi; done
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # assets of libraries go into the merged assets folder
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
done
# AAPT1 can't link the same attr defined by two libraries (old support vs androidx), nor android: attrs with a format
python3 "$BASE/build/dedupe_attrs.py" $(for a in "${res_args[@]}"; do [ "$a" = -S ] || echo "$a"; done)
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -A "$OUT/assets" \
  -I "$FRAMEWORK" \
  -J "$RJ" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
# library R classes: only each AAR's own R.txt symbols (aapt --extra-packages "$extra" would put all ~30k in each)
python3 "$BASE/build/lib_r.py" "$OUT/R.txt" "$RJ" "$PKG" "$AARS"/*/
echo "aapt: R for $PKG + $(echo "$extra" | tr ':' '\n' | wc -l) library packages; apk $(stat -c %s "$OUT/resources.ap_") bytes"
