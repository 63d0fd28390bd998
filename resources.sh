#!/bin/sh
# Unpacks the AARs; aapt links all resources into R and res.apk.
set -e
cd target
mkdir -p r
for aar in dependency/*.aar; do
  lib=${aar%.aar}
  unzip -qo $aar -d $lib
  unzip -qo $lib/classes.jar -d classes
  [ -d $lib/res ] || continue
  res="$res -S $lib/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $lib/AndroidManifest.xml)"
done
sed -i 's/<id name=/<item type="id" name=/' dependency/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  --extra-packages ${packages#:} -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk
javac -d classes $(find r -name '*.java')
