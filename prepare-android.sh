#!/bin/sh
# Build step run by Maven (generate-sources): takes the classes and resources out of the AARs that
# maven-dependency-plugin copied to target/aar, then has Debian's aapt make R for the app and each
# library, and the resource APK that Robolectric loads.
set -e
fw="$1"
t=target
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools $t/aar/test
res="-S src/main/res"
pkgs="com.syretec.library"
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$name.aar")
  case "$name" in
    *.monitor-*) cp "$dir/classes.jar" $t/aar/test/classes.jar; continue ;;
    *.espresso-*) continue ;;
  esac
  [ -f "$dir/classes.jar" ] && (cd $t/classes && jar xf "../aar/$name/classes.jar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ] && res="$res -S $dir/res"
done
rm -rf $t/classes/META-INF
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml $res -I "$fw" -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.syretec.workman\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
