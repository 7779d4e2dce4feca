/*
 * Declares a protobuf-style message and its builder, both also QueryResult, with covariant return
 * types so builder calls chain as Message2.Builder. Messages hand out builders. Builders change
 * fields by descriptor or merge from another message or from serialized input, then build or
 * buildPartial produces the finished message.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;

public interface Message2 extends MessageLite, QueryResult  {
  @Override
  Parser<? extends Message2> getParserForType();
  @Override
  boolean equals(Object other);
  @Override
  int hashCode();
  @Override
  String toString();
  /**
   * Under the MessageLite contract, newBuilderForType starts empty while toBuilder starts from
   * this message's fields.
   */
  Message2.Builder newBuilderForType();
  Message2.Builder toBuilder();
    
  public static interface Builder extends MessageLite.Builder, QueryResult {
    Message2.Builder clear();
    /**
     * Clears whichever field of the oneof is currently set.
     */
    Message2.Builder clearOneof(Descriptors.OneofDescriptor oneof);
    Message2.Builder clearField(Descriptors.FieldDescriptor field);
    Message2.Builder clearExtension(Descriptors.FieldDescriptor extension);
    Message2.Builder clearOneofField(Descriptors.FieldDescriptor field);
    Message2.Builder setField(Descriptors.FieldDescriptor field, Object value);
    /**
     * Replaces the element at index in a repeated field, whereas addRepeatedField appends a new
     * one.
     */
    Message2.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value);
    Message2.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value);
    Message2.Builder setUnknownFields(UnknownFieldSet unknownFields);
    
    /**
     * Under the MessageLite.Builder contract, build rejects a message with unset required fields,
     * while buildPartial returns it anyway.
     */
    Message2 build();
    Message2 buildPartial();
    Message2.Builder copy();
    Message2.Builder mergeFrom(Message2 m);
    Message2.Builder setEnumValue(Descriptors.FieldDescriptor field, int value);
    /**
     * Stream and CodedInputStream variants may throw any IOException. The byte[] and ByteString
     * variants declare only InvalidProtocolBufferException.
     */
    Message2.Builder mergeFrom(InputStream input) throws IOException;
    Message2.Builder mergeFrom(byte[] data) throws InvalidProtocolBufferException;
    Message2.Builder mergeFrom(ByteString data) throws InvalidProtocolBufferException;
    /**
     * Parses only the length bytes that start at offset in data.
     */
    Message2.Builder mergeFrom(byte[] data, int offset, int length) throws InvalidProtocolBufferException;
    Message2.Builder mergeFrom(CodedInputStream input) throws IOException;
    /**
     * The registry lets extension fields be parsed as known fields instead of unknown ones.
     */
    Message2.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;
    Message2.Builder mergeFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;
    Message2.Builder mergeFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
    Message2.Builder mergeFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
    Message2.Builder mergeFrom(byte[] data, int offset, int length, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
    Message2.Builder mergeUnknownFields(UnknownFieldSet unknownFields);
        
    @Override
    Descriptors.Descriptor getDescriptorForType();
        
    @Override
    boolean mergeDelimitedFrom(InputStream in) throws IOException;
    @Override
    boolean mergeDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws IOException;
  }
}
