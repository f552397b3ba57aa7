package app.database.migration;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

// Binds the progress values and runs the DAO's update statement in a transaction.
public final class ProgressUpdateCallable implements Callable {
        /**
         * Binds in the order progress, positionMs, updatedAt, id. This must follow the placeholder
         * order of dao.progressStatement, or values end up in the wrong columns.
         */
        public final AudioRenderer dao;
        public final String id;
        public final float progress;
        public final long positionMs;
        public final long updatedAt;
        public ProgressUpdateCallable( AudioRenderer dao, float progress, long positionMs, long updatedAt, String id) {
            this.dao = dao;
            this.progress = progress;
            this.positionMs = positionMs;
            this.updatedAt = updatedAt;
            this.id = id;
        }
        @Override
        public Object call() {
            final SupportSQLiteStatement _stmt = ((UpdateDeleteStatement) dao.progressStatement).acquire();
            // The float progress is widened to double for binding.
            _stmt.bindDouble(1, progress);
            _stmt.bindLong(2, positionMs);
            _stmt.bindLong(3, updatedAt);
            _stmt.bindString(4, id);
            // The outer finally returns the statement to the dao even when the update throws. The
            // inner endTransaction rolls back unless setTransactionSuccessful was reached.
            try {
                dao.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            } finally {
                ((UpdateDeleteStatement) dao.progressStatement).release(_stmt);
            }
        }
    }
