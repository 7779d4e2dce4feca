#!/usr/bin/env bash
# Called by exec-maven-plugin at generate-sources:  aapt.sh BASEDIR TARGET APP_PACKAGE
# Needs Debian packages: aapt (ships aapt AND aapt2), android-framework-res (API 29); python3, unzip.
set -euo pipefail
B=$1; T=$2; PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
R2=$(grep -rl --include=R2.java 'class R2' "$B/src/main/java" | head -1 || true)
mkdir -p "$T/classes" "$T/test-classes" "$T/assets"

# 0. the sources compiled: src/main/java and stubs/, less the files named in build/hold.txt
#    (HOLD_FILE=/dev/null compiles everything, to see what a held file still lacks)
HOLD=${HOLD_FILE:-$B/build/hold.txt}
rm -rf "$T/src"; mkdir -p "$T/src"
for root in "$B/src/main/java" "$B/stubs"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
    if ! grep -qxF "$f" "$HOLD" 2>/dev/null; then mkdir -p "$T/src/$(dirname "$f")"; cp "$root/$f" "$T/src/$f"; fi
  done
done
if [ -d "$B/src/main/assets" ]; then cp -r "$B/src/main/assets/." "$T/assets/"; fi

# 1. unzip each AAR copied by maven-dependency-plugin (target/aar/{main,test}/*.aar)
for s in main test; do
  for a in "$T"/aar/$s/*.aar; do
    [ -f "$a" ] || continue
    d="${a%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  done
done

# 2. AAR classes onto the class path: classes.jar (+ libs/*.jar) unzipped into the output dirs
put() { # put AAR_DIR DEST
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; fi
  done
}
for a in "$T"/aar/main/*.aar; do put "${a%.aar}" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do if [ -f "$a" ]; then put "${a%.aar}" "$T/test-classes"; fi; done

# 3. library res made linkable against API 29 (drop -v30+, expand <macro>, android:lStar)
AARS=(); for a in "$T"/aar/main/*.aar; do AARS+=("${a%.aar}"); done
rm -rf "$T/libres" "$T/flat"; mkdir -p "$T/flat"
python3 "$B/build/prep_res.py" "$T/libres" "${AARS[@]}"

# 4. aapt2 compile per library + app, one link (later -R wins: libraries A-Z, then the app);
#    ids pinned from R2.java with --stable-ids
R=()
for r in "$T"/libres/*/res; do
  n=$(basename "$(dirname "$r")"); aapt2 compile --dir "$r" -o "$T/flat/$n.zip"; R+=(-R "$T/flat/$n.zip")
done
aapt2 compile --dir "$B/src/main/res" -o "$T/flat/_app.zip"
STABLE=()
if [ -n "$R2" ]; then
  python3 "$B/build/stable_ids.py" "$R2" "$PKG" > "$T/stable-ids.txt"; STABLE=(--stable-ids "$T/stable-ids.txt")
fi
rm -f "$T/app-res.apk"
aapt2 link -o "$T/app-res.apk" -I "$FW" -A "$T/assets" --manifest "$B/src/main/AndroidManifest.xml" \
  "${R[@]}" -R "$T/flat/_app.zip" --auto-add-overlay \
  --output-text-symbols "$T/R.txt" "${STABLE[@]}" --emit-ids "$T/emitted-ids.txt" 2>&1 \
  | grep -v "warn: generated id 'android:id/" || true
[ -f "$T/app-res.apk" ] || { echo "aapt2 link failed" >&2; exit 1; }

# 5. R.java: app package gets all symbols; each library package only those in its R.txt
LIBS=()
while IFS=$'\t' read -r n p; do [ -f "$T/aar/main/$n/R.txt" ] && LIBS+=("$p=$T/aar/main/$n/R.txt"); done < "$T/libres/packages.txt"
rm -rf "$T/generated-sources/r"
python3 "$B/build/gen_r.py" "$T/R.txt" "$PKG" "$T/generated-sources/r" "${LIBS[@]}"
echo "aapt2: app-res.apk $(stat -c %s "$T/app-res.apk") bytes"
