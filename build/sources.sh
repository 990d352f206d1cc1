#!/bin/bash
# Writes the argument files of the kotlinc and javac executions: every source under src/main/java and
# stubs/ (the replacements; stubs/server is the test-scope Sync API server) and the generated R classes,
# less the files pom.xml's build.excluded names.
# Usage: sources.sh <basedir> "<excluded files, relative to basedir, space separated>"
set -euo pipefail
BASE=$1; EXCLUDED=${2:-}; T=$BASE/target
cd "$BASE"
{ find src/main/java -name '*.kt' -o -name '*.java'
  if [ -d stubs ]; then find stubs -path stubs/server -prune -o \( -name '*.kt' -o -name '*.java' \) -print; fi
} | sort > "$T/all-sources.txt"
printf '%s\n' $EXCLUDED | grep -v '^$' | sort > "$T/excluded-sources.txt" || true
comm -23 "$T/all-sources.txt" "$T/excluded-sources.txt" | sed "s|^|$BASE/|" > "$T/kotlin-sources.txt"
find "$T/generated-sources/r" -name '*.java' >> "$T/kotlin-sources.txt"
grep '\.java$' "$T/kotlin-sources.txt" > "$T/java-sources.txt"
echo "sources: $(wc -l < "$T/kotlin-sources.txt") files ($(wc -l < "$T/excluded-sources.txt") left out)"
