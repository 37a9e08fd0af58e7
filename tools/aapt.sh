#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to target/aars,
# puts their classes on the class path, makes R for the app and every library package with aapt, and
# writes the config that Robolectric reads to find the resources.
set -e
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=""
PKGS=""
for f in $T/aars/*.aar; do
    n=$(basename "$f" .aar)
    d=$T/aar/$n
    unzip -qo "$f" -d "$d"
    case $n in
        androidx.test.*) out=$T/test-classes ;;
        *) out=$T/classes ;;
    esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    case $n in androidx.test.*) continue ;; esac
    if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -A src/main/assets -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "${PKGS#:}" \
    -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<CONFIG
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.alsalia.sahihmoslim
CONFIG
