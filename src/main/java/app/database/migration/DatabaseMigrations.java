/*
 * Declares eight shared SchemaMigration constants, built from consecutive version pairs 1 to 2
 * through 8 to 9 with a third argument counting from 0 to 7. The class is abstract, so it only
 * serves as a holder for these fields.
 */
package app.database.migration;

public abstract class DatabaseMigrations {
    public static final SchemaMigration migration1To2 = new SchemaMigration(1, 2, 0);
    public static final SchemaMigration migration2To3 = new SchemaMigration(2, 3, 1);
    public static final SchemaMigration migration3To4 = new SchemaMigration(3, 4, 2);
    public static final SchemaMigration migration4To5 = new SchemaMigration(4, 5, 3);
    public static final SchemaMigration migration5To6 = new SchemaMigration(5, 6, 4);
    public static final SchemaMigration migration6To7 = new SchemaMigration(6, 7, 5);
    public static final SchemaMigration migration7To8 = new SchemaMigration(7, 8, 6);
    public static final SchemaMigration migration8To9 = new SchemaMigration(8, 9, 7);
}
