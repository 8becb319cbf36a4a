#!/bin/bash
# Lists the library classes (class path jars + the AAR classes in target/classes) for prefilter.py.
# Run after a build: bash build/stage/known_classes.sh
cd "$(dirname "$0")/../.."
mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
( for j in $(tr ':' '\n' < target/cp.txt); do unzip -Z1 "$j" 2>/dev/null | grep '\.class$'; done
  (cd target/classes && find . -name '*.class' | sed 's#^\./##') ) \
  | sed 's#\.class$##; s#/#.#g; s#\$#.#g' | sort -u > target/libclasses.txt
wc -l target/libclasses.txt
