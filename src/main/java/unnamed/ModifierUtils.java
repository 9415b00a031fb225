/*
 * Modifier-node helpers: a lookup that climbs ancestor coordinators to find a node providing a
 * local key, a combiner for two modifier chains, string concatenation, and a name table for layout
 * states 1 to 5. The class also implements a callback whose invoke calls three methods on a bb.b_2
 * target. A lookup returns the first matching provider found while climbing, or the key's default
 * value when none matches.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class ModifierUtils implements zc.o_2.a_2 {
    /**
     * Requires node.z().k to be true; when it is false the first check throws
     * IllegalArgumentException, so the second check never fails on its own.
     */
    public static Object resolveLocalProvider(d3.f_2 node, d3.j_2 localKey) {
        if (!node.z().k) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!node.z().k) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // Scanning starts at node.z().e and steps through .e links, so node.z() itself is not
        // tested.
        k2.f_2.c_2 current = node.z().e;
        e3.c0_2 coordinator = e3.j_2.e(node);
        // Walk up through the ancestors looking for a node (kind flag 0x20) that provides the key.
        while (coordinator != null) {
            // The inner scan runs only when coordinator.A.e.d has bit 0x20 set, and a candidate
            // must carry bit 0x20 in c and be a d3.f_2. The first candidate whose u() answers
            // K(localKey) wins.
            if ((coordinator.A.e.d & 0x20) != 0) {
                for (; current != null; current = current.e) {
                    if ((current.c & 0x20) != 0 && current instanceof d3.f_2) {
                        d3.f_2 match = (d3.f_2) current;
                        if (match.u().K(localKey)) {
                            return match.u().O(localKey);
                        }
                    }
                }
            }
            // After each coordinator, current restarts at the next coordinator's A.d; it becomes
            // null when there is no next coordinator, which ends the loop.
            coordinator = coordinator.A();
            if (coordinator != null) {
                e3.u0_2 layoutNode = coordinator.A;
                if (layoutNode != null) {
                    current = layoutNode.d;
                    continue;
                }
            }
            current = null;
        }
        // No provider found: use the key's default value.
        return localKey.a.invoke();
    }

    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatWithOid(String prefix, ASN1ObjectIdentifier oid, String suffix) {
        return new StringBuilder(prefix).append(oid).append(suffix).toString();
    }

    public static StringBuilder newStringBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    @Override
    public void invoke(Object target) {
        // A target that is not a bb.b_2 throws ClassCastException, and the three calls run in the
        // order a0, l0, v0.
        bb.b_2 owner = (bb.b_2) target;
        owner.a0();
        owner.l0();
        owner.v0();
    }

    /**
     * All arguments are ignored, and the instance keeps no state.
     */
    public ModifierUtils(bb.b_2.a_2 callback, String name, long first, long second) {}

    public static void throwUnsupportedFactory() {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    public static k2.f_2 combineModifiers(k2.f_2 outer, k2.f_2 inner) {
        int w = k2.f_2.W;
        // Combining with the empty companion element leaves the outer one unchanged.
        return inner != k2.f_2.a_2.a ? new k2.c_2(outer, inner) : outer;
    }

    /**
     * throw null always raises NullPointerException, so this method never returns normally.
     */
    public static void unreachable() {
        throw null;
    }

    public static String layoutStateName(int state) {
        if (state == 1) {
            return "Measuring";
        }
        if (state == 2) {
            return "LookaheadMeasuring";
        }
        if (state == 3) {
            return "LayingOut";
        }
        if (state == 4) {
            return "LookaheadLayingOut";
        }
        if (state == 5) {
            return "Idle";
        }
        // Codes outside 1 to 5 return the text "null".
        return "null";
    }
}
