/*
 * Type constructor for an integer value whose exact type is not fixed: possibleTypes serves as its
 * supertypes, value appears only in toString, and built-ins come from the delegate module.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntegerValueType implements TypeConstructor {
    @NotNull public ModuleDescriptor delegate;
    public long value;
    @NotNull public ArrayList<KotlinType> possibleTypes;

    @NotNull
    @Override
    public Collection<KotlinType> getSupertypes() {
        // Returns the list itself, so later changes to possibleTypes show through.
        return this.possibleTypes;
    }

    @NotNull
    @Override
    public TypeConstructor refine(@NotNull KotlinTypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        // The refiner is checked for null but otherwise unused; the constructor stays the same
        // under any refinement.
        return this;
    }
    
    @Override
    public boolean isDenotable() {
        // Not denotable, so it cannot be written as a type in source; it also has no declaring
        // classifier and no type parameters.
        return false;
    }

    @Nullable 
    @Override
    public ClassifierDescriptor getDeclarationDescriptor() {
        return null;
    }
    
    @NotNull 
    @Override
    public List<TypeParameterDescriptor> getParameters() {
        return CollectionsKt.emptyList();
    }

    @NotNull
    @Override
    public KotlinBuiltIns getBuiltIns() {
        return this.delegate.getBuiltIns();
    }

    @NotNull
    @Override
    public String toString() {
        return "IntegerValueType(" + value + ")";        
    }
}
