/*
 * Holds a single int constant, _all, whose value is zero.
 */
package cmoney.linenru.stock;

public class BR {
  public static final int _all = 0;
}
