#!/bin/bash
# Build helper: unpacks the AAR dependencies, links all resources with Debian's aapt into R.java
# and target/resources.ap_, writes BuildConfig.java and Robolectric's test_config.properties.
set -euo pipefail
BASE="$1"; TARGET="$2"; PKG="$3"
AAR_DIR="$TARGET/aar"; GEN="$TARGET/generated-sources/r"
rm -rf "$AAR_DIR" "$GEN"; mkdir -p "$AAR_DIR" "$GEN" "$TARGET/classes" "$TARGET/assets" "$TARGET/test-classes/com/android/tools"

RES_ARGS=(-S "$BASE/src/main/res")
EXTRA=()
for aar in "$TARGET"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$AAR_DIR/$name"
  unzip -q -o "$aar" -d "$dir"
  # The library classes go on the compile and test class paths through target/classes.
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$TARGET/classes" && unzip -q -o "$jar" -x "META-INF/*" 2>/dev/null || true)
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not take these aapt2 forms.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    RES_ARGS+=(-S "$dir/res")
    lib_pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
    EXTRA+=("$lib_pkg")
  fi
done

aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${RES_ARGS[@]}" -A "$TARGET/assets" -J "$GEN" \
  --extra-packages "$(IFS=:; echo "${EXTRA[*]}")" -0 wav -F "$TARGET/resources.ap_"

VERSION_CODE=$(perl -ne 'print $1 if /android:versionCode="([^"]+)"/' "$BASE/src/main/AndroidManifest.xml")
VERSION_NAME=$(perl -ne 'print $1 if /android:versionName="([^"]+)"/' "$BASE/src/main/AndroidManifest.xml")
mkdir -p "$GEN/${PKG//.//}"
cat > "$GEN/${PKG//.//}/BuildConfig.java" <<JAVA
package $PKG;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$PKG";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
}
JAVA

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_merged_assets=$TARGET/assets
android_custom_package=$PKG
PROPS
