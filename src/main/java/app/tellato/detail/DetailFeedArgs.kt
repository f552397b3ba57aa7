/*
 * Injectable holder that takes a page repository and the application context but keeps neither and
 * declares no members.
 */
package app.tellato.detail

import android.content.Context
import app.repository.PageRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DetailFeedArgs @Inject constructor(
    detailRepository: PageRepository,
    @ApplicationContext context: Context
){


}
