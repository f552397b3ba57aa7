/*
 * Direction of a history record: INCOME or EXPENSE.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

enum class HistoryRecordType { INCOME, EXPENSE }
