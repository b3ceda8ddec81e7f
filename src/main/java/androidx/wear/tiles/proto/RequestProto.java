package androidx.wear.tiles.proto;

public final class RequestProto {
  private RequestProto() {}

  public static void registerAllExtensions(
      androidx.wear.tiles.protobuf.ExtensionRegistryLite registry) {}

  public static final class TileRequest extends androidx.wear.tiles.protobuf.GeneratedMessageLite<
      TileRequest, TileRequest.Builder> implements TileRequestOrBuilder {
    private TileRequest() {}
    public static final int STATE_FIELD_NUMBER = 2;
    private androidx.wear.tiles.proto.StateProto.State state_;
    @java.lang.Override
    public boolean hasState() {
      return state_ != null;
    }
    @java.lang.Override
    public androidx.wear.tiles.proto.StateProto.State getState() {
      return state_ == null ? androidx.wear.tiles.proto.StateProto.State.getDefaultInstance() : state_;
    }
    private void setState(androidx.wear.tiles.proto.StateProto.State value) {
      value.getClass();
    state_ = value;
      
      }
    @SuppressWarnings({"ReferenceEquality", "UnusedVariable"})
    private void mergeState(androidx.wear.tiles.proto.StateProto.State value) {
      value.getClass();
    if (state_ != null &&
        state_ != androidx.wear.tiles.proto.StateProto.State.getDefaultInstance()) {
      state_ =
        androidx.wear.tiles.proto.StateProto.State.newBuilder(state_).mergeFrom(value).buildPartial();
    } else {
      state_ = value;
    }
      
    }
    private void clearState() {  state_ = null;
      
    }

    public static final int DEVICE_PARAMETERS_FIELD_NUMBER = 1;
    private androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters deviceParameters_;
    @java.lang.Override
    public boolean hasDeviceParameters() {
      return deviceParameters_ != null;
    }
    @java.lang.Override
    public androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters getDeviceParameters() {
      return deviceParameters_ == null ? androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters.getDefaultInstance() : deviceParameters_;
    }
    private void setDeviceParameters(androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters value) {
      value.getClass();
    deviceParameters_ = value;
      
      }
    @SuppressWarnings({"ReferenceEquality", "UnusedVariable"})
    private void mergeDeviceParameters(androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters value) {
      value.getClass();
    if (deviceParameters_ != null &&
        deviceParameters_ != androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters.getDefaultInstance()) {
      deviceParameters_ =
        androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters.newBuilder(deviceParameters_).mergeFrom(value).buildPartial();
    } else {
      deviceParameters_ = value;
    }
      
    }
    private void clearDeviceParameters() {  deviceParameters_ = null;
      
    }

    public static TileRequest parseFrom(
        java.nio.ByteBuffer data)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TileRequest parseFrom(
        java.nio.ByteBuffer data,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TileRequest parseFrom(
        androidx.wear.tiles.protobuf.ByteString data)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TileRequest parseFrom(
        androidx.wear.tiles.protobuf.ByteString data,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TileRequest parseFrom(byte[] data)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TileRequest parseFrom(
        byte[] data,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TileRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TileRequest parseFrom(
        java.io.InputStream input,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TileRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TileRequest parseDelimitedFrom(
        java.io.InputStream input,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TileRequest parseFrom(
        androidx.wear.tiles.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TileRequest parseFrom(
        androidx.wear.tiles.protobuf.CodedInputStream input,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TileRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        androidx.wear.tiles.protobuf.GeneratedMessageLite.Builder<
          TileRequest, Builder> implements
        TileRequestOrBuilder {
      // Construct using androidx.wear.tiles.proto.RequestProto.TileRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasState() {
        return instance.hasState();
      }
      @java.lang.Override
      public androidx.wear.tiles.proto.StateProto.State getState() {
        return instance.getState();
      }
      public Builder setState(androidx.wear.tiles.proto.StateProto.State value) {
        copyOnWrite();
        instance.setState(value);
        return this;
        }
      public Builder setState(
          androidx.wear.tiles.proto.StateProto.State.Builder builderForValue) {
        copyOnWrite();
        instance.setState(builderForValue.build());
        return this;
      }
      public Builder mergeState(androidx.wear.tiles.proto.StateProto.State value) {
        copyOnWrite();
        instance.mergeState(value);
        return this;
      }
      public Builder clearState() {  copyOnWrite();
        instance.clearState();
        return this;
      }

      @java.lang.Override
      public boolean hasDeviceParameters() {
        return instance.hasDeviceParameters();
      }
      @java.lang.Override
      public androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters getDeviceParameters() {
        return instance.getDeviceParameters();
      }
      public Builder setDeviceParameters(androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters value) {
        copyOnWrite();
        instance.setDeviceParameters(value);
        return this;
        }
      public Builder setDeviceParameters(
          androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters.Builder builderForValue) {
        copyOnWrite();
        instance.setDeviceParameters(builderForValue.build());
        return this;
      }
      public Builder mergeDeviceParameters(androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters value) {
        copyOnWrite();
        instance.mergeDeviceParameters(value);
        return this;
      }
      public Builder clearDeviceParameters() {  copyOnWrite();
        instance.clearDeviceParameters();
        return this;
      }

    }
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        androidx.wear.tiles.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TileRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field names in the order the encoded schema below refers to them.
            java.lang.Object[] objects = new java.lang.Object[] {
              "deviceParameters_",
              "state_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Parser is created lazily with double-checked locking.
          androidx.wear.tiles.protobuf.Parser<TileRequest> parser = PARSER;
          if (parser == null) {
            synchronized (TileRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TileRequest>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
          }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final TileRequest DEFAULT_INSTANCE;
    static {
      TileRequest defaultInstance = new TileRequest();
      DEFAULT_INSTANCE = defaultInstance;
      androidx.wear.tiles.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TileRequest.class, defaultInstance);
    }

    public static TileRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile androidx.wear.tiles.protobuf.Parser<TileRequest> PARSER;

    public static androidx.wear.tiles.protobuf.Parser<TileRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TileRequestOrBuilder extends
      androidx.wear.tiles.protobuf.MessageLiteOrBuilder {

    boolean hasState();
    androidx.wear.tiles.proto.StateProto.State getState();

    boolean hasDeviceParameters();
    androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters getDeviceParameters();
  }
  public static final class ResourcesRequest extends androidx.wear.tiles.protobuf.GeneratedMessageLite<
      ResourcesRequest, ResourcesRequest.Builder> implements ResourcesRequestOrBuilder {
    private ResourcesRequest() {
      version_ = "";
      resourceIds_ = emptyProtobufList();
    }
    public static final int VERSION_FIELD_NUMBER = 1;
    private java.lang.String version_;
    @java.lang.Override
    public java.lang.String getVersion() {
      return version_;
    }
    @java.lang.Override
    public androidx.wear.tiles.protobuf.ByteString
        getVersionBytes() {
      return androidx.wear.tiles.protobuf.ByteString.copyFromUtf8(version_);
    }
    private void setVersion(
        java.lang.String value) {
      value.getClass();
    version_ = value;
      }
    private void clearVersion() {
      
      version_ = getDefaultInstance().getVersion();
    }
    private void setVersionBytes(
        androidx.wear.tiles.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      version_ = value.toStringUtf8();
      
    }

    public static final int RESOURCE_IDS_FIELD_NUMBER = 2;
    private androidx.wear.tiles.protobuf.Internal.ProtobufList<java.lang.String> resourceIds_;
    @java.lang.Override
    public java.util.List<java.lang.String>
        getResourceIdsList() {
      return resourceIds_;
    }
    @java.lang.Override
    public int getResourceIdsCount() {
      return resourceIds_.size();
    }
    @java.lang.Override
    public java.lang.String getResourceIds(int index) {
      return resourceIds_.get(index);
    }
    @java.lang.Override
    public androidx.wear.tiles.protobuf.ByteString
        getResourceIdsBytes(int index) {
      return androidx.wear.tiles.protobuf.ByteString.copyFromUtf8(resourceIds_.get(index));
    }
    private void ensureResourceIdsIsMutable() {
      androidx.wear.tiles.protobuf.Internal.ProtobufList<java.lang.String> tmp = resourceIds_;
      if (!tmp.isModifiable()) {
        resourceIds_ =
            androidx.wear.tiles.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setResourceIds(
        int index, java.lang.String value) {
      value.getClass();
    ensureResourceIdsIsMutable();
      resourceIds_.set(index, value);
      }
    private void addResourceIds(
        java.lang.String value) {
      value.getClass();
    ensureResourceIdsIsMutable();
      resourceIds_.add(value);
      }
    private void addAllResourceIds(
        java.lang.Iterable<java.lang.String> values) {
      ensureResourceIdsIsMutable();
      androidx.wear.tiles.protobuf.AbstractMessageLite.addAll(
          values, resourceIds_);
    }
    private void clearResourceIds() {
      resourceIds_ = emptyProtobufList();
    }
    private void addResourceIdsBytes(
        androidx.wear.tiles.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureResourceIdsIsMutable();
      resourceIds_.add(value.toStringUtf8());
    }

    public static final int DEVICE_PARAMETERS_FIELD_NUMBER = 3;
    private androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters deviceParameters_;
    @java.lang.Override
    public boolean hasDeviceParameters() {
      return deviceParameters_ != null;
    }
    @java.lang.Override
    public androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters getDeviceParameters() {
      return deviceParameters_ == null ? androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters.getDefaultInstance() : deviceParameters_;
    }
    private void setDeviceParameters(androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters value) {
      value.getClass();
    deviceParameters_ = value;
      
      }
    @SuppressWarnings({"ReferenceEquality", "UnusedVariable"})
    private void mergeDeviceParameters(androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters value) {
      value.getClass();
    if (deviceParameters_ != null &&
        deviceParameters_ != androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters.getDefaultInstance()) {
      deviceParameters_ =
        androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters.newBuilder(deviceParameters_).mergeFrom(value).buildPartial();
    } else {
      deviceParameters_ = value;
    }
      
    }
    private void clearDeviceParameters() {  deviceParameters_ = null;
      
    }

    public static ResourcesRequest parseFrom(
        java.nio.ByteBuffer data)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ResourcesRequest parseFrom(
        java.nio.ByteBuffer data,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ResourcesRequest parseFrom(
        androidx.wear.tiles.protobuf.ByteString data)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ResourcesRequest parseFrom(
        androidx.wear.tiles.protobuf.ByteString data,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ResourcesRequest parseFrom(byte[] data)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ResourcesRequest parseFrom(
        byte[] data,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.tiles.protobuf.InvalidProtocolBufferException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ResourcesRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ResourcesRequest parseFrom(
        java.io.InputStream input,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ResourcesRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ResourcesRequest parseDelimitedFrom(
        java.io.InputStream input,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ResourcesRequest parseFrom(
        androidx.wear.tiles.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ResourcesRequest parseFrom(
        androidx.wear.tiles.protobuf.CodedInputStream input,
        androidx.wear.tiles.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.tiles.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ResourcesRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        androidx.wear.tiles.protobuf.GeneratedMessageLite.Builder<
          ResourcesRequest, Builder> implements
        ResourcesRequestOrBuilder {
      // Construct using androidx.wear.tiles.proto.RequestProto.ResourcesRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public java.lang.String getVersion() {
        return instance.getVersion();
      }
      @java.lang.Override
      public androidx.wear.tiles.protobuf.ByteString
          getVersionBytes() {
        return instance.getVersionBytes();
      }
      public Builder setVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
        }
      public Builder clearVersion() {  copyOnWrite();
        instance.clearVersion();
        return this;
      }
      public Builder setVersionBytes(
          androidx.wear.tiles.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVersionBytes(value);
        return this;
      }

      @java.lang.Override
      public java.util.List<java.lang.String>
          getResourceIdsList() {
        return java.util.Collections.unmodifiableList(
            instance.getResourceIdsList());
      }
      @java.lang.Override
      public int getResourceIdsCount() {
        return instance.getResourceIdsCount();
      }
      @java.lang.Override
      public java.lang.String getResourceIds(int index) {
        return instance.getResourceIds(index);
      }
      @java.lang.Override
      public androidx.wear.tiles.protobuf.ByteString
          getResourceIdsBytes(int index) {
        return instance.getResourceIdsBytes(index);
      }
      public Builder setResourceIds(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setResourceIds(index, value);
        return this;
        }
      public Builder addResourceIds(
          java.lang.String value) {
        copyOnWrite();
        instance.addResourceIds(value);
        return this;
        }
      public Builder addAllResourceIds(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllResourceIds(values);
        return this;
      }
      public Builder clearResourceIds() {  copyOnWrite();
        instance.clearResourceIds();
        return this;
      }
      public Builder addResourceIdsBytes(
          androidx.wear.tiles.protobuf.ByteString value) {
        copyOnWrite();
        instance.addResourceIdsBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean hasDeviceParameters() {
        return instance.hasDeviceParameters();
      }
      @java.lang.Override
      public androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters getDeviceParameters() {
        return instance.getDeviceParameters();
      }
      public Builder setDeviceParameters(androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters value) {
        copyOnWrite();
        instance.setDeviceParameters(value);
        return this;
        }
      public Builder setDeviceParameters(
          androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters.Builder builderForValue) {
        copyOnWrite();
        instance.setDeviceParameters(builderForValue.build());
        return this;
      }
      public Builder mergeDeviceParameters(androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters value) {
        copyOnWrite();
        instance.mergeDeviceParameters(value);
        return this;
      }
      public Builder clearDeviceParameters() {  copyOnWrite();
        instance.clearDeviceParameters();
        return this;
      }

    }
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        androidx.wear.tiles.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ResourcesRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field names in the order the encoded schema below refers to them.
            java.lang.Object[] objects = new java.lang.Object[] {
              "version_",
              "resourceIds_",
              "deviceParameters_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002" +
                "\u021a\u0003\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Parser is created lazily with double-checked locking.
          androidx.wear.tiles.protobuf.Parser<ResourcesRequest> parser = PARSER;
          if (parser == null) {
            synchronized (ResourcesRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ResourcesRequest>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
          }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final ResourcesRequest DEFAULT_INSTANCE;
    static {
      ResourcesRequest defaultInstance = new ResourcesRequest();
      DEFAULT_INSTANCE = defaultInstance;
      androidx.wear.tiles.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ResourcesRequest.class, defaultInstance);
    }

    public static ResourcesRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile androidx.wear.tiles.protobuf.Parser<ResourcesRequest> PARSER;

    public static androidx.wear.tiles.protobuf.Parser<ResourcesRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ResourcesRequestOrBuilder extends
      androidx.wear.tiles.protobuf.MessageLiteOrBuilder {

    java.lang.String getVersion();
    androidx.wear.tiles.protobuf.ByteString
        getVersionBytes();

    java.util.List<java.lang.String>
        getResourceIdsList();
    int getResourceIdsCount();
    java.lang.String getResourceIds(int index);
    androidx.wear.tiles.protobuf.ByteString
        getResourceIdsBytes(int index);

    boolean hasDeviceParameters();
    androidx.wear.tiles.proto.DeviceParametersProto.DeviceParameters getDeviceParameters();
  }
}
