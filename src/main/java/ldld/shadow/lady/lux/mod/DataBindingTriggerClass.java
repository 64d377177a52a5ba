/*
 * An empty public class that declares no fields, methods or constructors.
 */
package ldld.shadow.lady.lux.mod;

public class DataBindingTriggerClass {
}
