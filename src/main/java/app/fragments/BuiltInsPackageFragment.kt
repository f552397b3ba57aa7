package app.fragments

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * The built-in declarations of one package, read from a parsed built-ins file of the given
 * binary version.
 */
class BuiltInsPackageFragment(
    fqName: FqName,
    storageManager: StorageManager,
    module: ModuleDescriptor,
    proto: ProtoBuf.PackageFragment,
    metadataVersion: BinaryVersion,
) : DeserializedPackageFragmentImpl(fqName, storageManager, module, proto, metadataVersion, null),
    kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment
