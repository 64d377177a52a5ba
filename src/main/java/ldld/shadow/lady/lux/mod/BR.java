/*
 * Holds one int constant, _all, equal to zero, which DataBinderMapperImpl maps to the name "_all".
 */
package ldld.shadow.lady.lux.mod;

public class BR {
  public static final int _all = 0;
}
