/*
 * Holds a named flag together with whether it is enabled and whether it is required. It defines no
 * equals, so instances compare by identity.
 */
package app.attestation;

public final class KeyDescriptionFlags {

    public final String name;
    public final boolean enabled;
    public final boolean required;


    public KeyDescriptionFlags(  String name, boolean enabled, boolean required) {
        this.name = name;
        this.enabled = enabled;
        this.required = required;
    }

}
