#!/bin/bash
# Makes tools/left-out.txt by fixpoint: compile from a clean target/classes, add every file with errors to the
# list, repeat until the build passes. It only adds; to see what compiles now, empty the list first (keep the
# lines the README names as left out for good, such as the R$*.java copies).
cd "$(dirname "$0")/.." || exit 1
for i in $(seq 1 40); do
  # classes of files that are now listed would stay in target/classes and mislead the compiler
  rm -rf target/classes target/aar-res/stamp.txt
  mvn -B -q -o compile > target/fixpoint.log 2>&1; rc=$?
  grep -oE "$PWD/target/src-main/[^: \[]+\.(kt|java)" target/fixpoint.log | sed "s|$PWD/target/src-main/||" | sort -u > target/fixpoint.new
  n=$(wc -l < target/fixpoint.new)
  echo "fixpoint round $i: build rc=$rc, files with errors: $n"
  if [ $rc -eq 0 ]; then exit 0; fi
  if [ $n -eq 0 ]; then echo "the build fails naming no file: see target/fixpoint.log"; exit 1; fi
  sort -u tools/left-out.txt target/fixpoint.new | grep -v '^$' > target/fixpoint.list && cp target/fixpoint.list tools/left-out.txt
done
