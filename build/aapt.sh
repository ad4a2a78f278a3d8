#!/bin/sh
# Does what Android's build tools would, for Maven: unpacks the AARs that Maven copied to
# target/aar, puts their classes where javac and surefire see them, links the app's and the
# AARs' resources with Debian's aapt into R.java files and a resources apk, and tells
# Robolectric where the manifest and that apk are.
set -e
cd "$(dirname "$0")/.."
out=target
res=""
packages=""
for aar in $out/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d $out/classes; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
mkdir -p $out/generated-sources/r $out/test-classes/com/android/tools
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $res --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
    --extra-packages "${packages#:}" -F $out/resources.apk
cat > $out/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.apk
android_custom_package=com.zenvafen.electricdrumpad
END
