/*
 * Single-method callback that receives a string and a boolean for each change.
 */
package app.work;

public interface ChangeListener {
  void onChanged(String str, boolean z);
}
