#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into <target>/aars:
# their classes go into <target>/classes, and aapt makes R for the app,
# the helper library and each AAR's package from all their resources.
set -e
TARGET="$1"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
GEN="$TARGET/generated-sources/r"
mkdir -p "$TARGET/classes" "$GEN" "$TARGET/aar"
RES_ARGS=()
PACKAGES="com.sylezo.complextoolkit"
for aar in "$TARGET"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$TARGET/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$TARGET/classes"
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$TARGET/classes"
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        PACKAGES="$PACKAGES:$pkg"
    fi
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$GEN" \
    -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$PACKAGES" "${ASSETS[@]}" -F "$TARGET/resources.ap_"
