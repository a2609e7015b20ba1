#!/usr/bin/env bash
# Build step (generate-sources, called by pom.xml): links the resources with Debian's aapt.
# Installs aapt where it is missing, then build/resources.py writes the R classes and the
# resource APK that Robolectric loads.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  if [ "$(id -u)" = 0 ]; then apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
  else sudo apt-get update -qq && sudo apt-get install -y -qq aapt android-framework-res >/dev/null; fi
fi
exec python3 "$(dirname "$0")/resources.py" "$@"
