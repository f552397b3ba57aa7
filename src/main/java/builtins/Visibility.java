/*
 * Four constants in order HIDDEN, VISIBLE, NOT_CONSIDERED, DROP, so ordinal() runs 0 to 3.
 */
package builtins;

public enum Visibility {
   HIDDEN,
   VISIBLE,
   NOT_CONSIDERED,
   DROP;
}
