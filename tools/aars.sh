#!/usr/bin/env bash
# Unpacks the AARs Maven copied (classes onto the class path, res/ and manifests to aapt), then links
# src/main/res with their res into one resource package (target/resources.ap_) and writes R for the
# app's three packages and each AAR's package, all with the same ids.
set -euo pipefail
out=$1; framework=$2
unpack() { # dir-of-aars classes-dir
  for f in "$1"/*.aar; do
    d=$out/aars/$(basename "$f" .aar)
    [ -d "$d" ] || python3 -m zipfile -e "$f" "$d"
    [ -f "$d/classes.jar" ] && python3 -m zipfile -e "$d/classes.jar" "$2"
  done
}
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
if [ ! -f "$out/aars/.unpacked" ]; then
  unpack "$out/test-aar-files" "$out/test-classes"
  unpack "$out/aar-files" "$out/classes"
  touch "$out/aars/.unpacked"
fi
res=(); [ -d src/main/res ] && res=(-S src/main/res); pkgs=com.synerel.main:com.renlabex.cms
for f in "$out"/aar-files/*.aar; do
  d=$out/aars/$(basename "$f" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$pkgs"
