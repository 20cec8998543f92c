package zenvabex.com.girlstrouserdesigns.json;

/**
 * Made by the promotion task beside ServiceHandler; the task parses the reply with org.json itself.
 */
public class JSONParser {
}
