/*
 * Holds the module data that the container's createModuleData produces, delegated through
 * LazyFactory.create.
 */
package app.reflect3

import org.jetbrains.kotlin.descriptors.runtime.components.RuntimeModuleData

abstract class RuntimeModuleHolder(container: DeserializationContainer) {

    private val moduleData: RuntimeModuleData by LazyFactory.create(null) { container.createModuleData() }
}
