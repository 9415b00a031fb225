import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step (java tools/SourceSet.java SRC OUT LIST): copies the source tree SRC to OUT, leaving out the paths
 * (relative to SRC, one a line, # comments) listed in LIST: the files that do not compile yet. kotlinc and javac
 * then compile OUT. The list only shrinks as files are mended.
 */
public class SourceSet {
    public static void main(String[] args) throws IOException {
        Path src = Path.of(args[0]), out = Path.of(args[1]);
        Set<String> leftOut = Files.readAllLines(Path.of(args[2])).stream().map(String::strip)
                .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
            }
        }
        int copied = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (leftOut.contains(rel)) continue;
                Path to = out.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
                copied++;
            }
        }
        System.out.println("SourceSet: " + copied + " files compiled, " + leftOut.size() + " left out");
    }
}
