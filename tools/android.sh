#!/bin/sh
# The Android part of the build: unpacks the AARs that Maven copied to target/aar, links their resources with
# the app's (aapt2, R classes into target/generated-sources/r), writes Robolectric's test config and compiles
# the native-lib stand-in.
set -e
T=$(pwd)/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/res" "$T/generated-sources/r" "$T/native"
libs=""; pkgs=""
for kind in main test; do
    out="$T/classes"; [ $kind = test ] && out="$T/aar-test-classes"
    for a in "$T"/aar/$kind/*.aar; do
        [ -f "$a" ] || continue
        name=$(basename "$a" .aar); d="$T/aar/x/$name"
        if [ ! -d "$d" ]; then
            mkdir -p "$d"; unzip -oq "$a" -d "$d"
            for j in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -f "$j" ] && unzip -oq "$j" -d "$out" -x 'META-INF/*'
            done
        fi
        [ $kind = main ] || continue
        if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
            [ -f "$T/res/$name.zip" ] || aapt2 compile --dir "$d/res" -o "$T/res/$name.zip"
            libs="$libs -R $T/res/$name.zip"
        fi
        if [ -f "$d/R.txt" ]; then
            p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
            pkgs="$pkgs:$p"
        fi
    done
done
rm -f "$T/res/app.zip"
aapt2 compile --dir src/main/res -o "$T/res/app.zip"
aapt2 link -o "$T/app.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay --warn-manifest-validation \
    --java "$T/generated-sources/r" --extra-packages "${pkgs#:}" $libs -R "$T/res/app.zip"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=photo.music.video.menphoto.suiteditor.callerid
EOF
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
gcc -I"$JH/include" -I"$JH/include/linux" -shared -fPIC -o "$T/native/libnative-lib.so" stubs/native-lib/*.c
