#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, resources
# for aapt), then runs aapt: R classes into target/generated-sources/r and the binary
# resource table that Robolectric loads into target/res-apk/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar-x $T/aar-classes $T/classes $T/generated-sources/r $T/res-apk
RES=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$a" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $T/aar-classes; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d $T/aar-classes; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
done
cp -r $T/aar-classes/. $T/classes/
echo "${RES[@]}" > $T/aar-res.txt
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
L=com.pelnevel.android.lyyd
PKGS=$L.base:$L.contact:$L.inspection:$L.reimburse:$L.schedule:$L.school:$L.social:$L.student_score:$L.timetable
PKGS=$PKGS:$L.report.baselibrary:$L.report.mobile.dlhl
PKGS=$PKGS:android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design
PKGS=$PKGS:android.support.v7.recyclerview:android.support.compat:android.support.transition
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" "${ASSETS[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages $PKGS -F $T/res-apk/resources.ap_
