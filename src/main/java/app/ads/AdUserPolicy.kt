package app.ads

/** The user-level ad policy (positions hidden for the signed-in user or guest). */
typealias AdUserPolicy = app.dravovex.AdUserPolicyManager
