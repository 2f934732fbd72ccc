/*
 * Eagerly created single instance with no state, reached through INSTANCE or getInstance.
 */
package app.startup;

public class SharedInstance {

    public static final SharedInstance INSTANCE = new SharedInstance();

    public static SharedInstance getInstance() {
        return INSTANCE;
    }
}
