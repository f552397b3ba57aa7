package annotations

/** Marks a class that is sent to or read from the backend API as JSON. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ApiModel
