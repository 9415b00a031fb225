package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapUtils {
    /**
     * Copies first, so later changes to the argument do not show through. The returned map rejects
     * writes.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static z1.j0_2 createRegisteredNode(bu.e_2 scope, z1.i_2 composerImpl) {
        z1.j0_2 node = new z1.j0_2(scope);
        composerImpl.K0(node);
        return node;
    }
}
