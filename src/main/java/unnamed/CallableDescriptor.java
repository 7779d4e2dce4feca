/*
 * Describes a callable member by its possibly null return type, parameters, extension receiver,
 * annotations and suspend flag; substitute returns a descriptor derived through a Substitutor.
 */
package unnamed;

public interface CallableDescriptor extends CallableMember {
    @MaybeNull
    ReturnTypeDescriptor getReturnType();

    @NonNullable
    java.util.List<ParameterDescriptor> getParameters();

    @NonNullable
    ReceiverDescriptor getExtensionReceiver();

    @NonNullable
    java.util.Collection<DescriptorAnnotation> getAnnotations();

    @NonNullable
    CallableDescriptor substitute(@NonNullable Substitutor substitutor);

    boolean isSuspend();
}
