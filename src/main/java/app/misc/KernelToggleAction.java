package app.misc;

/** The type Singletons.instance is handed out as. */
public interface KernelToggleAction {
}
