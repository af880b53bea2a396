#!/bin/sh
# Unpacks the AARs that Maven copied into $1/aar, puts their classes into $1/classes,
# and runs Debian's aapt over the app's and the libraries' res into R.java and $1/app.ap_.
set -e
out=$1
cd "$(dirname "$0")/.."
for f in "$out"/aar/*.aar; do
  d="${f%.aar}"
  [ -d "$d" ] || { mkdir -p "$d"; (cd "$d" && jar xf "$f"); }
  [ -f "$d/classes.jar" ] && (cd "$out/classes" && jar xf "$d/classes.jar")
done
rm -rf "$out/classes/META-INF"
res=""; pkgs=""
for d in "$out"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/app.ap_" --extra-packages "$pkgs" \
  -S src/main/res $res
