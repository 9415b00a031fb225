/*
 * Holds twenty-eight public static int arrays of attribute ids for styled-attribute lookups and
 * declares nothing else. Eleven of them are empty, and the others hold between one and seven ids
 * each. Several arrays mix ids from the two numeric ranges that appear here.
 */
package styleables;

/**
 * Attribute id arrays used for styled attribute lookups.
 */
public final class StyleableAttrs {
    /**
     * A zero-length array rather than null, so code that loops over it does nothing instead of
     * failing; the other empty arrays work the same way.
     */
    public static final int[] EmptyAttrsA = new int[0];
    /**
     * Every non-empty array here lists its ids in ascending order; keep that order when adding or
     * changing entries.
     */
    public static final int[] AttrsB = {16842931};
    public static final int[] AttrsC = {16843071};
    public static final int[] AttrsD = {2130968663, 2130968671, 2130968834, 2130969153, 2130969927, 2130970076};
    public static final int[] EmptyAttrsE = new int[0];
    public static final int[] AttrsF = {16843033, 2130969891, 2130970059, 2130970060};
    public static final int[] AttrsG = {16843074, 2130970054, 2130970055, 2130970056};
    /**
     * The longest array, with seven ids, all from the lower numeric range.
     */
    public static final int[] AttrsH = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] EmptyAttrsI = new int[0];
    public static final int[] EmptyAttrsJ = new int[0];
    public static final int[] AttrsK = {2130968632};
    public static final int[] AttrsL = {16843016, 2130968777, 2130968778, 2130968779};
    public static final int[] AttrsM = {16843015, 2130968728, 2130968740, 2130968741};
    public static final int[] EmptyAttrsN = new int[0];
    public static final int[] AttrsO = {16843436, 16843437};
    public static final int[] AttrsP = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] EmptyAttrsQ = new int[0];
    public static final int[] EmptyAttrsR = new int[0];
    public static final int[] AttrsS = {16843126, 16843465, 2130969555};
    public static final int[] AttrsT = {2130969557, 2130969563};
    public static final int[] EmptyAttrsU = new int[0];
    public static final int[] AttrsV = {16842930, 16843126, 16843131, 16843362, 2130969600};
    public static final int[] EmptyAttrsW = new int[0];
    public static final int[] EmptyAttrsX = new int[0];
    public static final int[] EmptyAttrsY = new int[0];
    public static final int[] AttrsZ = {16842752, 16842970, 2130969559, 2130969562, 2130970038};
    public static final int[] AttrsAa = {16842964, 2130968673, 2130968674};
    /**
     * Ids may repeat across arrays: 16842960 appears in both AttrsP and AttrsBb, and 16843126
     * appears in both AttrsS and AttrsV, so changing one entry does not change the others.
     */
    public static final int[] AttrsBb = {16842960, 16842994, 16842995};
}
