package app.text;

/**
 * Stand-in for the app's hidden-string table. The real strings are not decoded here: each id gives
 * a stable placeholder made from the id alone (its digits), so different ids give different
 * values and a key read in one place matches the same id read in another.
 */
public final class StringLookup {
    private StringLookup() {
    }

    public static String lookup(long id) {
        return Long.toString(id);
    }
}
