/*
 * Contract for rendering a Declaration to text, given a ButtonHolder.
 */
package app.format;

import descriptors.Declaration;

public interface Printer {

    String format(Declaration declaration, ButtonHolder buttonHolder);
}
