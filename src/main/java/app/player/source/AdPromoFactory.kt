package app.player.source

import app.mock.MockDataSource
import javax.inject.Inject

// Takes the mock config dependency; keeps no state.
class AdPromoFactory @Inject constructor(
    mock: MockDataSource,
)
