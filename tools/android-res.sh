#!/bin/bash
# android-res.sh BASEDIR BUILDDIR
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin copied every aar to BUILDDIR/aar-files/<scope>/.
#  1. unzips each aar; its classes.jar (+ libs/*.jar) is unzipped into BUILDDIR/classes
#     (test-scope aars into BUILDDIR/test-classes) so javac, kotlinc and surefire all see it;
#  2. copies each aar's res/ through a few rewrites that aapt v1 needs (see filter_res);
#  3. runs aapt v1 once: R.java for the app package and every library package, and the resources .ap_;
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$(cd "$1" && pwd); build=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)

work=$build/android
mkdir -p "$build/classes" "$build/test-classes" "$work"

filter_res() { # src dst
  local src=$1 dst=$2
  rm -rf "$dst"; mkdir -p "$dst"; cp -r "$src"/. "$dst"/
  # values: <id name=""/> is aapt2-only; format= on android: attrs is a redefinition for aapt v1;
  # android:lStar is API 31 (kept as a local attr so R.styleable.ColorStateListItem_android_lStar still exists);
  # a percentage in <dimen> is a fraction for aapt v1.
  find "$dst" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:([^"]+)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:([^"]+)" format="[^"]*"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # <macro> (aapt2 only): inline every @macro/NAME, then drop the definitions
  local macros; macros=$(mktemp)
  grep -h -o '<macro name="[^"]*">[^<]*</macro>' -r "$dst" --include='*.xml' 2>/dev/null \
    | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#\1\t\2#' \
    | awk -F'\t' '{ v=$2; gsub(/[\\&#]/, "\\\\&", v); print "s#@macro/" $1 "([^A-Za-z0-9_]|$)#" v "\\1#g" }' > "$macros" || true
  if [ -s "$macros" ]; then
    grep -rl '@macro/' "$dst" --include='*.xml' | xargs -r sed -i -E -f "$macros" || true
    grep -rl '@macro/' "$dst" --include='*.xml' | xargs -r sed -i -E -f "$macros" || true   # macros naming macros
    find "$dst" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E '/<macro name=/d'
  fi
  rm -f "$macros"
  # layouts: aapt v1 wants an id declared before an @id/ reference to it; @+id/ is always accepted
  find "$dst" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  # resources for API > 29 (the framework-res.apk here is API 29) are dropped
  find "$dst" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
}

# --- 1+2: unzip aars (skipped when nothing changed since the last run) ---
stamp=$work/.unpacked
if [ ! -f "$stamp" ] || [ -n "$(find "$build/aar-files" "$0" -newer "$stamp" -print -quit)" ]; then
  rm -rf "$work/aar" "$work/res"; mkdir -p "$work/aar" "$work/res"
  for scopedir in "$build"/aar-files/*/; do
    scope=$(basename "$scopedir")
    dest=$build/classes; [ "$scope" = test ] && dest=$build/test-classes
    for f in "$scopedir"*.aar; do
      [ -e "$f" ] || continue
      n=$(basename "$f" .aar); d=$work/aar/$n
      mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
      done
      rm -rf "$dest/module-info.class" "$dest/META-INF/versions" "$dest/META-INF/MANIFEST.MF"
      if [ "$scope" != test ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        filter_res "$d/res" "$work/res/$n"
      fi
    done
  done
  touch "$stamp"
fi

# --- 3: aapt ---
S=(-S "$base/src/main/res")
for r in "$work"/res/*/; do S+=(-S "${r%/}"); done
libs=()   # "package dir" of every library with an R class (non-empty R.txt)
for d in "$work"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && libs+=("$p $d")
done
gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# R.java for the app only + R.txt of the final table; each library R gets just its own R.txt symbols
"$AAPT" package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${S[@]}" \
  -I "$FRAMEWORK" --output-text-symbols "$work" -F "$work/resources.ap_"
for l in "${libs[@]}"; do
  p=${l%% *}; d=${l#* }; out=$gen/${p//.//}
  mkdir -p "$out"
  awk -v pkg="$p" -f "$base/tools/lib-r.awk" "$work/R.txt" "$d/R.txt" > "$out/R.java"
done

# --- 4: Robolectric's build-system config ---
cfg=$build/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-res: $(ls "$work/aar" | wc -l) aars, $(( ${#S[@]} / 2 )) res dirs, R for $APP_PACKAGE + ${#libs[@]} library packages"
