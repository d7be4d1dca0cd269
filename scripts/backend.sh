#!/usr/bin/env bash
# Starts the backend stand-in (stubs/backend) on port ${BACKEND_PORT:-8089}; see README "Start the app".
# Needs a build first (mvn -B test-compile): it runs from target/test-classes and target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/backend.classpath -Dmdep.includeScope=test 2>/dev/null || \
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/backend.classpath -Dmdep.includeScope=test
cp=$(cat target/backend.classpath)
exec java -Dfile.encoding=UTF-8 -Dbackend.port="${BACKEND_PORT:-8089}" \
  -cp "target/test-classes:target/classes:$cp" backend.BackendServer
