/*
 * Supplies the SQL text for fifteen reusable Room statements over download_items, favorites,
 * playback_history_records and watch_history. The statement is selected by an integer kind fixed
 * at construction. The tasks in this package cast DAO fields to this class, then acquire, bind and
 * release them.
 */
package app.database.migration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDeleteStatement extends SharedSQLiteStatement {

    // Selects which statement this instance compiles.
    public final int kind;

    public UpdateDeleteStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Kind 0 binds state, failureReason and id in that order, which is the order
                // DownloadStateUpdateTask uses.
                return "UPDATE download_items SET state = ?, failureReason = ? WHERE id = ?";
            case 1:
                return "UPDATE download_items SET progress = ?, downloadedBytes = ?, totalBytes = ? WHERE id = ?";
            case 2:
                // The placeholders are localPath, then id; state and failureReason are set by the
                // SQL itself.
                return "UPDATE download_items SET state = 3, localPath = ?, failureReason = NULL WHERE id = ?";
            case 3:
                return "UPDATE download_items SET playbackProgressMs = ? WHERE id = ?";
            case 4:
                // No placeholders: every row in state 1 is moved to state 2 in one statement.
                return "UPDATE download_items SET state = 2 WHERE state = 1";
            case 5:
                return "DELETE FROM download_items WHERE id = ?";
            case 6:
                return "DELETE FROM favorites WHERE videoId = ?";
            case 7:
                return "UPDATE playback_history_records SET userScope = ?, pendingSync = 1 WHERE id = ?";
            case 8:
                return "UPDATE playback_history_records SET remoteId = ?, pendingSync = 0 WHERE id = ?";
            case 9:
                return "DELETE FROM playback_history_records WHERE userScope = ? AND remoteId = ?";
            case 10:
                return "DELETE FROM playback_history_records WHERE userScope = ?";
            case 11:
                return "DELETE FROM playback_history_records WHERE userScope = ? AND remoteId IS NULL";
            case 12:
                // updatedAt binds first and userScope second. Only rows that have a remoteId and
                // are not yet pendingDelete are flagged; kind 13 deletes the rows flagged this
                // way.
                return "UPDATE playback_history_records SET pendingDelete = 1, updatedAt = ? WHERE userScope = ? AND remoteId IS NOT NULL AND pendingDelete = 0";
            case 13:
                return "DELETE FROM playback_history_records WHERE userScope = ? AND pendingDelete = 1 AND remoteId IS NOT NULL";
            default:
                // The default has no WHERE clause, so it empties watch_history.
                return "DELETE FROM watch_history";
        }
    }
}
