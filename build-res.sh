#!/bin/sh
# Called by the pom in generate-sources: unpacks the AARs that Maven copied to target/aar-main and
# target/aar-test, puts their classes on the class path, rewrites what Debian's aapt 1 can't read
# in their resources, and makes R for the app and every library package with aapt.
set -e
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
S=""; P=""
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for a in $T/aar-$kind/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
    done
    [ $kind = main ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    P="$P${P:+:}$pkg"
    [ -d "$d/res" ] || continue
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    S="$S -S $d/res"
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $S \
  --extra-packages "$P" -J $T/generated-sources/r -F $T/app-res.apk
