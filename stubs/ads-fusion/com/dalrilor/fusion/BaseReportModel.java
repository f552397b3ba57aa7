/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion;

/** Base of the report models: the fields marked with {@link Macro} fill a report URL's macros. */
public abstract class BaseReportModel {
}
