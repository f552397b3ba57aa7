package provider

import app.repository.CommentRepository
import javax.inject.Provider

/**
 * The comment repository handed out on demand: VideoDetailActivity receives the provider and
 * asks for the repository when it needs it.
 */
interface Provider2 : Provider<CommentRepository>
