package app.reflect

/**
 * Runs the body of a library's own lambda, the private method [name] of [owner] that the compiler
 * made for it ([receiver] null for a static one). R8 merged such bodies into the app's dispatcher
 * classes; the library keeps them private, so they are reached by name.
 */
fun runLibraryLambda(owner: Class<*>, name: String, types: Array<Class<*>>, receiver: Any?, vararg args: Any?): Any? =
    owner.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(receiver, *args)
