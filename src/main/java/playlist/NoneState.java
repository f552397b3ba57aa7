/*
 * Stateless singleton playlist action that carries no data.
 */
package playlist;

public final class NoneState implements PlaylistAction {
    public static final NoneState INSTANCE;
    static {
        NoneState noneState = new NoneState();
        INSTANCE = noneState;
    }
}
