#!/bin/sh -e
# Installs what it needs, builds the app and runs its test under Robolectric.
command -v aapt >/dev/null && [ -f /usr/share/java/ivy.jar ] || { apt-get update; apt-get install -y aapt ivy; }
java -jar /usr/share/java/ivy.jar -warn -types jar aar bundle -retrieve 'build/[artifact]-[revision].[ext]'
npm ci
C=node_modules/@capacitor/android/capacitor/src/main
S=; P=; J=$(ls build/*.jar | tr '\n' :)
for a in build/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; v=$d/res/values/values.xml
  [ -f $v ] && sed -i 's/<id /<item type="id" /g' $v
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  J=$J$d/classes.jar:
done
mkdir -p build/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S \
  -A src/main/assets -A $C/assets -I build/android-all-14-*.jar -J build/gen -F build/app.apk \
  --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d build/classes -cp $J $(find src/main/java src/test/java $C/java build/gen -name '*.java')
java -cp build/classes:src/test/resources:$J org.junit.runner.JUnitCore com.galnorel.app.MainActivityTest
