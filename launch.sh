#!/usr/bin/env bash
# Starts the Eclipse IDE workbench with the plug-in, its model, the stubs and the platform
# bundles that ./build.sh put into runtime/target/repository/plugins. The workspace is
# runtime/target/ide-run/workspace; a copy of example/ is imported into it (build automatically
# off, so Project > Build runs the build). Without a display it runs under Xvfb.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
PLUGINS="$HERE/runtime/target/repository/plugins"
RUN="$HERE/runtime/target/ide-run"
case "$(uname -m)" in
  x86_64)  ARCH=amd64 ;;
  aarch64) ARCH=arm64 ;;
esac
JAVA_HOME="${JAVA_HOME_25:-/usr/lib/jvm/temurin-25-jdk-$ARCH}"

[ -d "$PLUGINS" ] || { echo "run ./build.sh first ($PLUGINS missing)" >&2; exit 1; }
rm -rf "$RUN/configuration"
mkdir -p "$RUN/configuration" "$RUN/workspace"
[ -d "$RUN/example" ] || cp -r "$HERE/example" "$RUN/example"

bundles=""
for j in "$PLUGINS"/*.jar; do
  f=$(basename "$j"); bsn=${f%_*}
  case "$bsn" in
    org.eclipse.osgi|org.eclipse.equinox.launcher) continue ;;
    org.apache.felix.scr|org.eclipse.equinox.common|org.eclipse.equinox.event) s="@2:start" ;;
    org.eclipse.core.runtime) s="@4:start" ;;
    *) s="" ;;
  esac
  bundles+="${bundles:+,}reference:file:$j$s"
done

cat > "$RUN/configuration/config.ini" <<INI
osgi.framework=file:$(ls "$PLUGINS"/org.eclipse.osgi_*.jar)
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
osgi.configuration.cascaded=false
eclipse.application=org.eclipse.ui.ide.workbench
eclipse.ignoreApp=false
INI
echo "org.eclipse.core.resources/description.autobuilding=false" > "$RUN/customization.ini"

if [ -z "${DISPLAY:-}" ]; then
  Xvfb :98 -screen 0 1600x1000x24 -nolisten tcp >/dev/null 2>&1 &
  trap 'kill $!' EXIT
  export DISPLAY=:98
  sleep 1
fi
"$JAVA_HOME/bin/java" -Dimport.projects="$RUN/example" \
  -jar "$(ls "$PLUGINS"/org.eclipse.equinox.launcher_*.jar)" \
  -configuration "$RUN/configuration" -data "$RUN/workspace" \
  -pluginCustomization "$RUN/customization.ini" -consoleLog -nosplash "$@"
