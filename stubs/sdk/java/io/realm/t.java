// Stand-in for a Realm configuration (Realm needs native code, not served here): the asset file
// and the delete-if-migration-needed flag.
package io.realm;

public class t {
    final String assetFile;
    final boolean deleteRealmIfMigrationNeeded;

    t(String assetFile, boolean deleteRealmIfMigrationNeeded) {
        this.assetFile = assetFile;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    /** Builder. */
    public static class a_2 {
        /** Asset file, none by default. */
        public String a;
        /** Delete the realm if a migration is needed. */
        public boolean b;

        public t a() {
            return new t(a, b);
        }
    }
}
