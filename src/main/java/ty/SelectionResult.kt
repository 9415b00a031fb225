/*
 * Serializable navigation result that carries the id of the chosen item. Equality and hashing use
 * only that id.
 */
package ty

import java.io.Serializable

public class SelectionResult(
  public val id: String,
) : Serializable {
  override fun toString(): String = "SelectionResult(id=$id)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectionResult) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()
}
