#!/usr/bin/env bash
# Builds the plug-in, the model, the stubs and the test bundle and runs the tests in an IDE
# workbench (Tycho). Fetches Maven 3.9 from Maven Central and starts Xvfb when there is no display.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
MVN_VER=3.9.12
TOOLS="$HERE/.tools"
case "$(uname -m)" in
  x86_64)  ARCH=amd64 ;;
  aarch64) ARCH=arm64 ;;
esac
export JAVA_HOME="${JAVA_HOME_25:-/usr/lib/jvm/temurin-25-jdk-$ARCH}"
if [ ! -x "$TOOLS/apache-maven-$MVN_VER/bin/mvn" ]; then
  # the system Maven only downloads Maven 3.9, outside the reactor (it cannot load Tycho 5)
  mkdir -p "$TOOLS" && (cd "$TOOLS" && JAVA_HOME=/usr/lib/jvm/java-17-openjdk-$ARCH \
    mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:unpack \
      -Dartifact=org.apache.maven:apache-maven:$MVN_VER:zip:bin -DoutputDirectory="$TOOLS" -DmarkersDirectory="$TOOLS/.markers")
fi
if [ -z "${DISPLAY:-}" ]; then
  Xvfb :97 -screen 0 1600x1000x24 -nolisten tcp >/dev/null 2>&1 &
  XVFB_PID=$!
  export DISPLAY=:97
  trap 'kill "$XVFB_PID"; wait "$XVFB_PID" 2>/dev/null || true' EXIT
  sleep 1
fi
cd "$HERE"
"$TOOLS/apache-maven-$MVN_VER/bin/mvn" -B -f releng/pom.xml clean verify "$@"
