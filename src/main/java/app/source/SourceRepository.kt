package app.source

/**
 * The repository that the login/share flow holds; the share report runs on its implementation
 * (app.repository.SourceRepositoryImpl).
 */
interface SourceRepository
