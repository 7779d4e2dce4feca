#!/usr/bin/env bash
# The start command: builds, then starts the API stand-in and the app (SplashAty under Robolectric) and reads
# commands from standard input (see README).  Usage: ./start.sh [-Dsetting=value ...] [< commands.txt]
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null >&2
exec java "$@" --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="${MAVEN_REPO:-$HOME/.m2/repository}" \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" com.weldatix.sz.app.Launch
