package app.resolver;

/** The settings an AppResources groups with its entries, store and content resolver. */
public interface DanmakuLevels {
}
