#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (their jars into target/classes, the test
# ones into target/test-classes) and compiles the app's res/ with every AAR's res/ in one aapt
# run: R for com.fenvatec.wallet and each library package, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/generated-sources/r
res=(-S src/main/res); pkgs=()
unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    [ "$2" = target/test-classes ] && [ -f "target/aar/$(basename "$aar")" ] && continue
    dir=${aar%.aar}; rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
    done
    if [ "$2" = target/classes ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
    fi
  done
  rm -rf "$2/META-INF/MANIFEST.MF"
}
unpack target/aar target/classes
unpack target/aar-test target/test-classes
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J target/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
