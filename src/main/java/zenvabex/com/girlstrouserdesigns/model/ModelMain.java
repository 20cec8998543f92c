package zenvabex.com.girlstrouserdesigns.model;

/**
 * An entry of the main screen data that Category holds.
 */
public class ModelMain {
}
