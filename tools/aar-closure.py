#!/usr/bin/env python3
"""Flatten an AndroidX dependency graph into an explicit Maven dependency list.

Why: AndroidX POMs (Gradle-generated) break plain Maven resolution in two ways:
  * hard ranges like [2.8.3,2.8.3] on sibling artifacts -> "Could not resolve version conflict";
  * references without <type>aar</type> to AAR-only artifacts -> "Could not find artifact ...:jar".
This tool lets Maven collect the graph (dependency:tree only reads POMs), pins every conflicting
artifact to the highest version it saw (as Gradle would), repeats until the graph collects with every
artifact at its highest version, then prints each artifact once with the type its own POM declares
(<packaging>aar</packaging> -> aar, else jar) and a wildcard exclusion, ready to paste into pom.xml.

usage: tools/aar-closure.py roots.txt [pom.xml]
  prints the list, or with pom.xml replaces the lines between
  <!-- BEGIN aar-closure --> and <!-- END aar-closure --> in it.
roots.txt: one "groupId:artifactId:version[:type][:scope]" a line (scope test marks test roots), # comments.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
KOTLIN = os.environ.get("KOTLIN_VERSION")          # pin org.jetbrains.kotlin:kotlin-stdlib* to this
SKIP_GROUPS = {"org.robolectric"}   # declared directly in pom.xml, resolved transitively as usual


def vmax(vs):
    def k(v):
        nums = [int(x) for x in re.findall(r"\d+", v.split("-")[0])]
        pre = 0 if re.search(r"(alpha|beta|rc|dev)", v) else 1
        rest = [int(x) for x in re.findall(r"\d+", v.split("-", 1)[1])] if "-" in v else []
        return (nums, pre, rest)
    return max(vs, key=k)


def clean(v):
    return v.strip("[]()").split(",")[0].strip()


def pom_xml(roots, pins):
    deps = []
    for g, a, v, t, s in roots:
        deps.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                    f"<type>{t}</type><scope>compile</scope></dependency>")
    mgmt = []
    for (g, a), v in sorted(pins.items()):
        for t in ("jar", "aar"):
            mgmt.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>")
    return f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>gen</groupId><artifactId>closure</artifactId><version>0</version><packaging>pom</packaging>
<dependencyManagement><dependencies>{''.join(mgmt)}</dependencies></dependencyManagement>
<dependencies>{''.join(deps)}</dependencies></project>"""


NODE = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle)(?::[\w.\-]+)?:([\w.\-]+)(?::(compile|runtime|test|provided|system))?")


def pom_deps(g, a, v):
    """(groupId, artifactId, version) of the compile/runtime dependencies a POM in the local repo declares."""
    pom = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
    try:
        root = ET.parse(pom).getroot()
    except (OSError, ET.ParseError):
        return []
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    out = []
    # <dependencyManagement> of a Gradle-made POM holds the library group's alignment constraints
    for d in root.findall("m:dependencies/m:dependency", ns) + root.findall("m:dependencyManagement/m:dependencies/m:dependency", ns):
        get = lambda k: (d.findtext(f"m:{k}", default="", namespaces=ns) or "").strip()
        if get("scope") in ("test", "provided", "system") or get("optional") == "true":
            continue
        ver = get("version")
        if ver and "$" not in ver:
            out.append((get("groupId"), get("artifactId"), clean(ver)))
    return out


def collect(roots):
    pins = {}
    if KOTLIN:
        for a in ("kotlin-stdlib", "kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8", "kotlin-stdlib-common"):
            pins[("org.jetbrains.kotlin", a)] = KOTLIN
    os.makedirs("target", exist_ok=True)
    work = os.path.abspath(tempfile.mkdtemp(prefix="aar-closure-", dir="target"))
    for rnd in range(60):
        with open(os.path.join(work, "pom.xml"), "w") as f:
            f.write(pom_xml(roots, pins))
        out = os.path.join(work, "collect.txt")
        p = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(work, "pom.xml"),
                            "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:collect",
                            f"-DoutputFile={out}"], capture_output=True, text=True)
        log = p.stdout + p.stderr
        m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", log, re.S)
        if m:
            seen = {}
            for path in m.group(1).split(", "):
                last = path.split(" -> ")[-1]
                g, a, t, v = last.split(":")[:4]
                seen.setdefault((g, a), []).append(clean(v))
            for ga, vs in seen.items():
                pins[ga] = vmax(vs + ([pins[ga]] if ga in pins else []))
            print(f"round {rnd}: range conflict, pinned {list(seen)}", file=sys.stderr)
            continue
        m = re.search(r"No versions available for ([\w.\-]+):([\w.\-]+):\w+:\S+ within specified range", log)
        if m:   # a hard range to a version the repository lacks: align with the group's version among the roots
            g, a = m.group(1), m.group(2)
            same = [v for (rg, ra, v, t, s) in roots if rg == g] + [v for (pg, pa), v in pins.items() if pg == g]
            if not same or pins.get((g, a)) == vmax(same):
                sys.exit(f"{g}:{a}: a POM asks for a version the repository lacks; add a root of group {g}\n" + log[-2000:])
            pins[(g, a)] = vmax(same)
            print(f"round {rnd}: {g}:{a} not served at the asked version, pinned {pins[(g, a)]}", file=sys.stderr)
            continue
        if p.returncode != 0:
            sys.exit(log[-3000:])
        winners = {}
        for line in open(out):
            f = line.strip().split(" ")[0].split(":")
            if len(f) in (5, 6) and f[2] in ("jar", "aar", "pom", "bundle"):
                winners[(f[0], f[1])] = (f[-2], f[-1])
        refs = {}
        for (g, a), (v, s) in winners.items():
            refs.setdefault((g, a), set()).add(v)
            for dg, da, dv in pom_deps(g, a, v):
                refs.setdefault((dg, da), set()).add(dv)
        for g, a, v, t, s in roots:
            refs.setdefault((g, a), set()).add(v)
        bumped = []
        for ga, (v, s) in winners.items():
            hi = vmax(list(refs[ga]) + ([pins[ga]] if ga in pins else []))
            if hi != v:
                pins[ga] = hi
                bumped.append(f"{ga[0]}:{ga[1]} {v}->{hi}")
        if bumped:
            print(f"round {rnd}: raised {len(bumped)}: {bumped[:6]}", file=sys.stderr)
            continue
        missing = [f"{g}:{a}:{v}" for (g, a), (v, s) in winners.items()
                   if not os.path.exists(os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom"))]
        if missing:
            sys.exit("not served by the repository (pick another version of the root that brings them): " + " ".join(missing))
        return {ga: v for ga, (v, s) in winners.items()}
    sys.exit("no fixpoint")


def packaging(g, a, v):
    pom = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
    try:
        txt = open(pom).read()
    except OSError:
        return "jar"
    m = re.search(r"<packaging>\s*([\w-]+)\s*</packaging>", txt)
    pk = m.group(1) if m else "jar"
    return "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")


def main():
    roots_main, roots_all = [], []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        f = line.split(":")
        g, a, v = f[:3]
        t = f[3] if len(f) > 3 and f[3] else "jar"
        s = f[4] if len(f) > 4 else "compile"
        roots_all.append((g, a, v, t, s))
        if s != "test":
            roots_main.append((g, a, v, t, s))
    full = collect(roots_all)
    main_set = set(collect(roots_main)) if len(roots_main) != len(roots_all) else set(full)
    lines = []
    for (g, a), v in sorted(full.items(), key=lambda kv: (kv[0] not in main_set, kv[0])):
        if g in SKIP_GROUPS:
            continue
        t = packaging(g, a, v)
        if t == "pom":
            continue     # KMP/BOM parents: their children are listed themselves
        scope = "" if (g, a) in main_set else "<scope>test</scope>"
        typ = "" if t == "jar" else "<type>aar</type>"
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{scope}"
                     f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    if len(sys.argv) > 2:
        pom = open(sys.argv[2]).read()
        b, e = "<!-- BEGIN aar-closure -->", "<!-- END aar-closure -->"
        i, j = pom.index(b) + len(b), pom.index(e)
        open(sys.argv[2], "w").write(pom[:i] + "\n" + "\n".join(lines) + "\n    " + pom[j:])
    else:
        print("\n".join(lines))


if __name__ == "__main__":
    main()
