#!/usr/bin/env bash
# The start command: builds what is needed, starts the backend replacement (stubs/server) and runs the
# app under Robolectric from its launcher, as Android would, writing a PNG screenshot and the visible
# text of each screen it reaches to a folder that it prints at the end (host/src/cn/braterio/host/AppHost).
#
#   scripts/start.sh [-Dname=value ...] [ActivityClass [key=value | key:int=1 | key:long=1 | key:boolean=true ...]]
#
# -D settings go to the app's JVM, e.g. -Dbraterio.backend=http://127.0.0.1:18080 to use a running
# backend instead of starting one, -Dbraterio.location=13.75,100.50 for the location stand-in.
# An activity (full or simple class name from the manifest) is started with the extras instead of the
# launcher. The folder is target/screens, or $BRATERIO_SCREENS.
set -euo pipefail
cd "$(dirname "$0")/.."
settings=()
while [ $# -gt 0 ] && [[ "$1" == -D* ]]; do
    settings+=("$1")
    shift
done
activity="${1:-}"
[ $# -gt 0 ] && shift
extras="$(IFS=$'\x1f'; echo "$*")"
out="${BRATERIO_SCREENS:-$PWD/target/screens}"
status=0
mvn -B -q -Dstyle.color=never test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
    -Dbraterio.start.out="$out" -Dbraterio.start.activity="$activity" -Dbraterio.start.extras="$extras" \
    ${settings[@]+"${settings[@]}"} || status=$?
echo "Screens: $out"
ls "$out" 2>/dev/null || true
exit $status
