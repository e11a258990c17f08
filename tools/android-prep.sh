#!/usr/bin/env bash
# Turns the project's AAR dependencies into something javac, kotlinc, surefire and Robolectric can use.
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin wrote
# target/aar-main.cp and target/aar-test.cp (paths of .aar files, in Maven's resolution order).
#   - classes.jar (+ libs/*.jar) of main AARs        -> unzipped into target/classes
#   - classes.jar of test-only AARs                  -> unzipped into target/test-classes
#   - res/ of all main AARs + src/main/res            -> aapt 1: R.java (app + every library package) and resources.apk
set -euo pipefail
BASE=${1:?basedir}; T=${2:?build dir}; PKG=${3:?app package}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
X=$T/aar-x; GEN=$T/generated-sources/aapt; ASSETS=$T/merged-assets
mkdir -p "$X" "$GEN" "$ASSETS" "$T/classes" "$T/test-classes"
command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-prep: $FW missing (apt-get install android-framework-res)" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main=$(split "$T/aar-main.cp"); test_all=$(split "$T/aar-test.cp")

res_args=(); pkgs=()
fix_res() { # rewrite the few constructs of AGP-built values.xml that aapt 1 rejects
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # aapt 1 cannot resolve a forward @id/x to an @+id/x declared later in the same file
  find "$1/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}
extract() { # $1 = aar path, $2 = classes destination; echoes the unpack dir
  local a=$1 n d
  n=$(basename "$(dirname "$(dirname "$a")")")__$(basename "$a" .aar)
  d=$X/$n
  if [ ! -f "$d/.stamp" ] || [ "$a" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ] # 11: nothing to exclude
    done
    fix_res "$d"
    touch "$d/.stamp"
  fi
  echo "$d"
}
# target/classes may have been cleaned by someone else: re-unzip if the marker is gone
[ -f "$T/classes/.aar-classes" ] || rm -f "$X"/*/.stamp
touch "$T/classes/.aar-classes"

for a in $main; do
  d=$(extract "$a" "$T/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library whose R.txt is non-empty has code that may use its own R class
  if [ -s "$d/R.txt" ] && [ -n "$p" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
done
for a in $test_all; do
  grep -qxF "$a" <<<"$main" && continue
  extract "$a" "$T/test-classes" >/dev/null
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
# aapt 1 rejects asset names outside ASCII: it packs a copy without them, jar adds them afterwards
A1=$T/aapt-assets; rm -rf "$A1" "$T/apk-extra"; cp -r "$ASSETS" "$A1"
wide=$(cd "$ASSETS" && LC_ALL=C find . -type f -name '*[! -~]*' | sed 's#^\./#assets/#')
for f in $wide; do rm "$A1/${f#assets/}"; done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
app_res=(); [ -d "$BASE/src/main/res" ] && app_res=(-S "$BASE/src/main/res")
rm -rf "$GEN"; mkdir -p "$GEN"
echo "android-prep: $(( ${#res_args[@]} / 2 )) library res dirs, R.java for $PKG + ${#pkgs[@]} library packages"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${app_res[@]}" "${res_args[@]}" \
  -A "$A1" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$T/resources.apk"
if [ -n "$wide" ]; then mkdir -p "$T/apk-extra"; ln -s "$ASSETS" "$T/apk-extra/assets"; jar uf "$T/resources.apk" -C "$T/apk-extra" $wide; fi
