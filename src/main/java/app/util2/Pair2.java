/*
 * Immutable two-value holder whose equality compares each component and tolerates nulls.
 */
package app.util2;

public final class Pair2<F, S> {
  public final F first;
  public final S second;

  public Pair2(F first, S second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    // Accepts any Pair2 whatever its type arguments, because generics are erased at run time.
    if (!(o instanceof Pair2)) {
      return false;
    }
    Pair2 pair = (Pair2) o;
    return ObjectsUtil.equal(pair.first, first) && ObjectsUtil.equal(pair.second, second);
  }

  @Override
  public int hashCode() {
    // XOR of the two component hashes, with null counting as zero; (a, b) and (b, a) hash alike,
    // and (x, x) hashes to 0.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override
  public final String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
