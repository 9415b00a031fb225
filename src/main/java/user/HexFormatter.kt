/*
 * Formats one byte as two lowercase hex digits: -1 gives "ff", 10 gives "0a".
 */
package user

object HexFormatter : (Byte) -> CharSequence {
    override fun invoke(arg: Byte): CharSequence {
        return "%02x".format(arg)
    }
}
