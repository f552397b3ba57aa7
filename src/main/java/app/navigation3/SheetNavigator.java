package app.navigation3;

/** The sheet that shows a {@link NavigatorView} page; the sheet sets itself on each page it pushes. */
public interface SheetNavigator {
}
