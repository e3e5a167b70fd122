#!/usr/bin/env bash
# Builds the app and runs its tests: bash build.sh [maven goals...]   (default: test)
# Unpacks the AARs listed in build/aars.xml, mends the four things in their res/ that Debian's aapt v1 rejects,
# generates R and the resources apk with aapt, copies the sources that are in the build (README.md lists the
# ones still out) to target/prep/src, then runs Maven.
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$PWD; T=$ROOT/${BUILD_DIR:-target}; A=$ROOT/target/aars-prep; P=$T/prep; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$P"
if [ ! -f "$A/done" ]; then
  rm -rf "$A"; mkdir -p "$A/aar" "$A/classes"
  mvn -B -q -f build/aars.xml dependency:copy-dependencies -DoutputDirectory="$A/aars"
  for f in "$A"/aars/*.aar; do
    d=$A/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$A/classes"; done
    [ -d "$d/res" ] || continue
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e '/<item name="android:lStar">/d' {} +
    find "$d/res" -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
    case "$f" in */material-*) find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + ;; esac
  done
  (cd "$A/classes" && jar cf "$A/aar-classes.jar" .)
  touch "$A/done"
fi
# sources in the build: src/main/java and stubs/, less the files README.md lists as out
rm -rf "$P/src" "$P/gen"; mkdir -p "$P/src" "$P/gen" "$P/test-config/com/android/tools"
sed -n '/^<!-- out:start -->/,/^<!-- out:end -->/s/^- `\([^`]*\)`.*/\1/p' README.md > "$P/out.txt"
(cd src/main/java && find . -type f) | sed 's#^\./##' | { grep -vxF -f <(sed "s#^src/main/java/##" "$P/out.txt") || true; } \
  | (cd src/main/java && xargs -r cp --parents -t "$P/src")
[ -d stubs ] && cp -r stubs/. "$P/src/"
# R for the app, for the second R package the code imports, and for every library with resources
pk=com.talnotec.sixtyfirststreet; res=()
for d in "$A"/aar/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${res[@]}" -A src/main/assets -J "$P/gen" --extra-packages "$pk" -F "$P/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.talnotec.app\n' \
  "$ROOT/src/main/AndroidManifest.xml" "$P/resources.apk" > "$P/test-config/com/android/tools/test_config.properties"
mvn -B -Dbuild.dir="$T" "${@:-test}"
