/*
 * Implements each ScopeContributor callback by iterating a contributor list inside a
 * MemberGenerationContext: name queries flatten every contributor's names into one new ArrayList,
 * and generate calls pass the caller's result list through so contributors append to it.
 */
package scope.contributors

import kotlin.reflect.jvm.internal.impl.name.Name
import descriptor.ClassDescriptor
import generation.MemberGenerationContext
import lookup.LookupLocation
import metadata.signature.TypeProjection

/**
 * 复合贡献者
 *
 * 将每个调用依次转发给所组合的贡献者，并汇总名称查询的结果。
 * 当前组合的贡献者列表为空，因此生成方法不产生任何成员，名称查询返回空列表。
 */
class CompositeContributor : ScopeContributor {

    /**
     * Callers must have a MemberGenerationContext in scope, as every method here declares it as a
     * context receiver.
     */
    context(MemberGenerationContext)
    override fun getFunctionNames(
        thisDescriptor: ClassDescriptor
    ): ArrayList<Name> {
        // flatMapTo concatenates names in contributor order and keeps duplicates, so callers get a
        // fresh mutable list they may change.
        return emptyList<ScopeContributor>().flatMapTo(ArrayList()) { it.getFunctionNames(thisDescriptor) }
    }

    context(MemberGenerationContext)
    override fun getNestedClassNames(
        thisDescriptor: TypeProjection
    ): ArrayList<Name> {
        return emptyList<ScopeContributor>().flatMapTo(ArrayList()) { it.getNestedClassNames(thisDescriptor) }
    }

    context(MemberGenerationContext)
    override fun getConstructorNames(
        thisDescriptor: ClassDescriptor
    ): ArrayList<Name> {
        return emptyList<ScopeContributor>().flatMapTo(ArrayList()) { it.getConstructorNames(thisDescriptor) }
    }

    context(MemberGenerationContext)
    override fun generateFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<Any>
    ) {
        // Results are added to the caller's list rather than returned, so anything already in
        // result stays and new entries follow it.
        emptyList<ScopeContributor>().forEach { it.generateFunctions(thisDescriptor, name, result) }
    }

    context(MemberGenerationContext)
    override fun generateProperties(
        thisDescriptor: TypeProjection,
        name: Name,
        result: ArrayList<Any>
    ) {
        emptyList<ScopeContributor>().forEach { it.generateProperties(thisDescriptor, name, result) }
    }

    context(MemberGenerationContext)
    override fun generateConstructors(
        thisDescriptor: ClassDescriptor,
        result: ArrayList<Any>
    ) {
        emptyList<ScopeContributor>().forEach { it.generateConstructors(thisDescriptor, result) }
    }

    context(MemberGenerationContext)
    override fun recordLookup(
        thisDescriptor: ClassDescriptor,
        name: Name,
        location: LookupLocation?
    ) {
        // Passes location through unchanged, including null.
        emptyList<ScopeContributor>().forEach { it.recordLookup(thisDescriptor, name, location) }
    }
}
