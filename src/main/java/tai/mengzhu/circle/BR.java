/*
 * Data-binding id table holding a single id, _all, equal to 0.
 */
package tai.mengzhu.circle;

public class BR {
  public static final int _all = 0;
}
