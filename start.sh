#!/usr/bin/env bash
# The start command: builds if needed, then runs the app under Robolectric from its manifest against
# stubs/server (src/test/java/start/AppStart.kt): prints the activity reached and its visible texts,
# and saves a PNG of its screen to target/start/screen.png. A fresh install reaches the blessing ceremony
# (BlessingCeremonyActivity); once the ceremony is done, a start reaches MainActivity on the Worship tab.
set -uo pipefail
cd "$(dirname "$0")"
stamp=target/test-classes/start/AppStart.class
if [ ! -f "$stamp" ] || [ -n "$(find src stubs pom.xml excluded-sources.txt -newer "$stamp" -print -quit)" ]; then
  mvn -B -q -Dkotlin.compiler.daemon=false test-compile "$@" || exit 1
fi
rm -f target/start/screen.txt
mvn -B -q surefire:test -Dtest=start.AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.redirectTestOutputToFile=true "$@"
status=$?
cat target/start/screen.txt 2>/dev/null
exit $status
