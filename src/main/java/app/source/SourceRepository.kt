package app.source

/**
 * The repository that the login/share flow holds; the share report runs on its implementation
 * (app.repository.SourceRepositoryImpl).
 */
interface SourceRepository {
    /** Reports one completed share to the task center; false when the report failed. */
    suspend fun reportShare(): Boolean
}
