/*
 * Provides one shared GlideModuleHolder through the static instance field.
 */
package app.home3;

public final class GlideModuleHolder extends com.bumptech.glide.e_2 {
    public static final GlideModuleHolder instance = new GlideModuleHolder();
}
