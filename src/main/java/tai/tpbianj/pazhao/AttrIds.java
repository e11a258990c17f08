/*
 * Holds a fixed array of three integer ids that other code can read through the static field.
 */
package tai.tpbianj.pazhao;

public final class AttrIds {
  public static final int[] ids = new int[] { 2130903492, 2130903495, 2130903701 };
}
