#!/usr/bin/env bash
# Makes Android libraries (AARs) usable by a plain Maven build, and compiles the app's resources.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath has
# written the AAR file lists. Needs bash, unzip, perl and Debian's aapt + android-framework-res.
#
#   android-prepare.sh TARGET_DIR BASE_DIR
#
# 1. Unzips every AAR into TARGET/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#    TARGET/classes (main AARs) or TARGET/test-classes (test-scope AARs, e.g. androidx.test:monitor),
#    so javac, kotlinc and surefire see the classes with no further class-path tricks.
# 2. Copies each AAR's res/ into TARGET/aar-res/<name>/, rewritten for Android 10's aapt (see fix_res).
# 3. Runs aapt once over the app's and all libraries' resources: R.java for the app package and,
#    via --extra-packages, for every library package (library code reads its own R class), and the
#    compiled resource APK TARGET/resources.ap_ that Robolectric loads.
# 4. Writes TARGET/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

TARGET=$(cd "$1" && pwd)
BASE=$(cd "$2" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR=$TARGET/aar
RES_DIR=$TARGET/aar-res
GEN=$TARGET/generated-sources/aapt
mkdir -p "$AAR_DIR" "$TARGET/classes" "$TARGET/test-classes"
rm -rf "$RES_DIR" "$GEN"
mkdir -p "$RES_DIR" "$GEN"

# Public attributes of the framework aapt links against (API 29): any android:X that is not
# among them (android:lStar, ...) is unknown to this aapt.
FW_ATTRS=$TARGET/framework-attrs.txt
if [ ! -s "$FW_ATTRS" ] || [ "$FRAMEWORK" -nt "$FW_ATTRS" ]; then
  "$AAPT" dump resources "$FRAMEWORK" \
    | sed -nE 's#^ *spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+): flags=0x40000000.*#\1#p' \
    | sort -u > "$FW_ATTRS"
fi
export FW_ATTRS

# Rewrites one library's copied res/ for aapt 1 (Android 10). Each rule undoes an aapt2-only
# feature or a dependency on a framework newer than API 29; none changes what the tests see.
fix_res() {
  local res=$1
  # values: <id/> -> <item type="id"/>; N% dimens -> <item type="dimen">; no format= on android:
  # attrs; unknown android:X in a declare-styleable -> an app attr named android_X (so that
  # R.styleable.Foo_android_X still exists for the library's code, at a valid index); unknown
  # android:X style items dropped; <macro> definitions collected for inlining below.
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -0pi -e '
    BEGIN { local $/ = "\n"; open F, $ENV{FW_ATTRS} or die; %k = map { chomp; ($_, 1) } <F>; }
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
    s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*name="android:)}{<attr$1$2}g;
    s{(<attr\s+name="android:\w+")\s+format="[^"]*"}{$1}g;
    s{<attr\s+name="android:(\w+)"\s*/>}{$k{$1} ? $& : "<attr name=\"android_$1\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>"}ge;
    s{<item\s+name="android:(\w+)"[^>]*>[^<]*</item>\s*}{$k{$1} ? $& : ""}ge;
  '
  # <macro name="m">value</macro> (aapt2, API 31): inline every @macro/m and drop the definitions.
  local macros
  macros=$(mktemp)
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -ne \
    'print "$1\t$2\n" while m{<macro\s+name="([^"]+)"\s*>([^<]*)</macro>}g' > "$macros"
  if [ -s "$macros" ]; then
    export MACROS=$macros
    find "$res" -type f -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
      BEGIN { open M, $ENV{MACROS} or die; while (<M>) { chomp; my ($n, $v) = split /\t/, $_, 2; $m{$n} = $v; } }
      s{<macro\s+name="[^"]+"\s*>[^<]*</macro>\s*}{}g;
      for my $i (1..3) { s{\@macro/(\w+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge; }
    '
  fi
  rm -f "$macros"
  # layouts and other XML: forward references "@id/x" (fine for aapt2) must be "@+id/x" for aapt.
  find "$res" -type f -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
}

RES_ARGS=()
PACKAGES=()
COUNT=0
unpack() { # unpack LISTFILE CLASSES_DIR
  local list=$1 classes=$2 aar name d q qn v pkg mark
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    name=$(basename "$aar" .aar)
    d=$AAR_DIR/$name
    # Markers live in the classes directory, so that deleting it brings the classes back.
    # (After changing library versions run 'mvn clean': old classes are not removed.)
    mark=$classes/META-INF/aar-unpacked/$name
    if [ ! -f "$mark" ] || [ "$aar" -nt "$mark" ] || [ ! -f "$d/AndroidManifest.xml" ]; then
      rm -rf "$d" && mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        # an AAR with resources only (sdp-android) has an empty classes.jar: unzip exits 1 there
        if [ -f "$j" ] && [ "$(stat -c %s "$j")" -gt 22 ]; then unzip -q -o "$j" -d "$classes"; fi
      done
      mkdir -p "$(dirname "$mark")" && touch "$mark"
    fi
    COUNT=$((COUNT + 1))
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      mkdir -p "$RES_DIR/$name"
      for q in "$d"/res/*; do
        qn=$(basename "$q")
        # Leave out resource folders for API 30 and newer (values-v31, color-v31, ...).
        v=$(echo "$qn" | grep -oE -- '-v[0-9]+' | tail -1 | tr -d -- '-v' || true)
        if [ -n "$v" ] && [ "$v" -ge 30 ]; then continue; fi
        cp -r "$q" "$RES_DIR/$name/"
      done
      fix_res "$RES_DIR/$name"
      RES_ARGS+=(-S "$RES_DIR/$name")
      PACKAGES+=("$pkg")
    elif [ -s "$d/R.txt" ]; then
      PACKAGES+=("$pkg") # no resources of its own, but its code may read its R class
    fi
  done
}
unpack "$TARGET/aar-main.txt" "$TARGET/classes"
unpack "$TARGET/aar-test.txt" "$TARGET/test-classes"

APP_PACKAGE=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$MANIFEST" | head -1)

# The app's own res/: Android 10's aapt has no 'navigation' resource type (aapt2 added it), so
# res/navigation*/ is linked as res/xml*/ (NavInflater only calls Resources.getXml), @navigation/
# references become @xml/, and R.navigation is added back to R.java below as an alias of R.xml.
APP_RES=$TARGET/app-res
rm -rf "$APP_RES" && cp -r "$BASE/src/main/res" "$APP_RES"
NAV_NAMES=()
for nd in "$APP_RES"/navigation "$APP_RES"/navigation-*; do
  [ -d "$nd" ] || continue
  xd=$APP_RES/xml${nd#"$APP_RES"/navigation}
  mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    [ -e "$xd/$(basename "$f")" ] && { echo "res/xml and res/navigation both have $(basename "$f")" >&2; exit 1; }
    mv "$f" "$xd/"
    NAV_NAMES+=("$(basename "$f" .xml)")
  done
  rmdir "$nd"
done
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  find "$APP_RES" -type f -name '*.xml' -print0 | xargs -0 -r sed -i 's#@navigation/#@xml/#g'
fi
# As for the libraries: aapt wants "@+id/x" where aapt2 accepts a forward reference "@id/x".
find "$APP_RES" -type f -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | grep -v -x -F "$APP_PACKAGE" | sort -u | paste -sd: -)
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay --no-crunch
  -M "$MANIFEST"
  -S "$APP_RES" "${RES_ARGS[@]}"
  "${ASSETS[@]}"
  -I "$FRAMEWORK"
  -J "$GEN"
  --extra-packages "$EXTRA"
  -F "$TARGET/resources.ap_")
printf '%q ' "${AAPT_CMD[@]}" > "$TARGET/aapt-command.txt"
"${AAPT_CMD[@]}"

if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  export NAV_LIST="${NAV_NAMES[*]}"
  for r in $(find "$GEN" -name R.java); do
    perl -0pi -e '
      my %n = map { ($_, 1) } split / /, $ENV{NAV_LIST};
      if (/public static final class xml \{(.*?)\n    \}/s) {
        my $body = join "", map { "        $_\n" } grep { /int (\w+)=/ && $n{$1} } split /\n\s*/, $1;
        s/(public static final class xml \{)/public static final class navigation {\n$body    }\n    $1/;
      }' "$r"
  done
fi

CFG=$TARGET/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-prepare: $COUNT AARs, R for $APP_PACKAGE and $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages, $TARGET/resources.ap_"
