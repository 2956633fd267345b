package cmoney.linenru.stock;

/**
 * A generated entry point for DataBinding. This class resides in the data binding gradle plugin
 * output directory and ensures java compiler always has an entry point for its annotation processor.
 */
public class DataBindingTriggerClass {
}
