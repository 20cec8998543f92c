package zenvabex.com.girlstrouserdesigns.model;

/**
 * An entry of the category list that Category holds.
 */
public class Urlmodel {
}
