package androidx.wear.tiles.proto;

import androidx.wear.tiles.protobuf.ByteString;
import androidx.wear.tiles.protobuf.CodedInputStream;
import androidx.wear.tiles.protobuf.ExtensionRegistryLite;
import androidx.wear.tiles.protobuf.GeneratedMessageLite;
import androidx.wear.tiles.protobuf.InvalidProtocolBufferException;
import androidx.wear.tiles.protobuf.MessageLiteOrBuilder;
import androidx.wear.tiles.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@SuppressWarnings("NullAway")
public final class TileProto {
  private TileProto() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  /**
   * A tile, made of a resources version, a timeline, a schema version and a freshness interval.
   */
  public static final class Tile
      extends GeneratedMessageLite<Tile, Tile.Builder> implements TileOrBuilder {
    private Tile() {
      resourcesVersion_ = "";
    }

    public static final int RESOURCES_VERSION_FIELD_NUMBER = 1;
    private String resourcesVersion_;
    /** Version of the resources used by this tile. */
    @Override
    public String getResourcesVersion() {
      return resourcesVersion_;
    }
    /** Version of the resources used by this tile. */
    @Override
    public ByteString getResourcesVersionBytes() {
      return ByteString.copyFromUtf8(resourcesVersion_);
    }
    private void setResourcesVersion(
        String value) {
      value.getClass();
  
      resourcesVersion_ = value;
    }
    /** Version of the resources used by this tile. */
    private void clearResourcesVersion() {
      
      resourcesVersion_ = getDefaultInstance().getResourcesVersion();
    }
    /** Version of the resources used by this tile. */
    private void setResourcesVersionBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      
      resourcesVersion_ = value.toStringUtf8();
      
    }

    public static final int TIMELINE_FIELD_NUMBER = 2;
    private TimelineProto.Timeline timeline_;
    /** The timeline for this tile. */
    @Override
    public boolean hasTimeline() {
      return timeline_ != null;
    }
    /** The timeline for this tile. */
    @Override
    public TimelineProto.Timeline getTimeline() {
      return timeline_ == null ? TimelineProto.Timeline.getDefaultInstance() : timeline_;
    }
    /** The timeline for this tile. */
    private void setTimeline(TimelineProto.Timeline value) {
      value.getClass();
    timeline_ = value;
      
      }
    /** The timeline for this tile. */
    private void mergeTimeline(TimelineProto.Timeline value) {
      value.getClass();
  if (timeline_ != null &&
        timeline_ != TimelineProto.Timeline.getDefaultInstance()) {
      timeline_ =
        TimelineProto.Timeline.newBuilder(timeline_).mergeFrom(value).buildPartial();
    } else {
      timeline_ = value;
    }
      
    }
    /** The timeline for this tile. */
    private void clearTimeline() {  timeline_ = null;
      
    }

    public static final int SCHEMA_VERSION_FIELD_NUMBER = 3;
    private VersionProto.VersionInfo schemaVersion_;
    /** The schema version supported by the source of this tile. */
    @Override
    public boolean hasSchemaVersion() {
      return schemaVersion_ != null;
    }
    /** The schema version supported by the source of this tile. */
    @Override
    public VersionProto.VersionInfo getSchemaVersion() {
      return schemaVersion_ == null ? VersionProto.VersionInfo.getDefaultInstance() : schemaVersion_;
    }
    /** The schema version supported by the source of this tile. */
    private void setSchemaVersion(VersionProto.VersionInfo value) {
      value.getClass();
    schemaVersion_ = value;
      
      }
    /** The schema version supported by the source of this tile. */
    private void mergeSchemaVersion(VersionProto.VersionInfo value) {
      value.getClass();
  if (schemaVersion_ != null &&
        schemaVersion_ != VersionProto.VersionInfo.getDefaultInstance()) {
      schemaVersion_ =
        VersionProto.VersionInfo.newBuilder(schemaVersion_).mergeFrom(value).buildPartial();
    } else {
      schemaVersion_ = value;
    }
      
    }
    /** The schema version supported by the source of this tile. */
    private void clearSchemaVersion() {  schemaVersion_ = null;
      
    }

    public static final int FRESHNESS_INTERVAL_MILLIS_FIELD_NUMBER = 4;
    private long freshnessIntervalMillis_;
    /** Number of milliseconds after which the tile should be considered stale. */
    @Override
    public long getFreshnessIntervalMillis() {
      return freshnessIntervalMillis_;
    }
    /** Number of milliseconds after which the tile should be considered stale. */
    private void setFreshnessIntervalMillis(long value) {
      
      freshnessIntervalMillis_ = value;
    }
    /** Number of milliseconds after which the tile should be considered stale. */
    private void clearFreshnessIntervalMillis() {
      
      freshnessIntervalMillis_ = 0L;
    }

    public static Tile parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Tile parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Tile parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Tile parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Tile parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Tile parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Tile parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Tile parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tile parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Tile parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Tile parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Tile parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Tile prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /** Builder for {@link Tile}. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Tile, Builder> implements
        TileOrBuilder {
      // Construct using androidx.wear.tiles.proto.TileProto.Tile.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /** Version of the resources used by this tile. */
      @Override
      public String getResourcesVersion() {
        return instance.getResourcesVersion();
      }
      /** Version of the resources used by this tile. */
      @Override
      public ByteString getResourcesVersionBytes() {
        return instance.getResourcesVersionBytes();
      }
      /** Version of the resources used by this tile. */
      public Builder setResourcesVersion(
          String value) {
        copyOnWrite();
        instance.setResourcesVersion(value);
        return this;
      }
      /** Version of the resources used by this tile. */
      public Builder clearResourcesVersion() {
        copyOnWrite();
        instance.clearResourcesVersion();
        return this;
      }
      /** Version of the resources used by this tile. */
      public Builder setResourcesVersionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setResourcesVersionBytes(value);
        return this;
      }

      /** The timeline for this tile. */
      @Override
      public boolean hasTimeline() {
        return instance.hasTimeline();
      }
      /** The timeline for this tile. */
      @Override
      public TimelineProto.Timeline getTimeline() {
        return instance.getTimeline();
      }
      /** The timeline for this tile. */
      public Builder setTimeline(TimelineProto.Timeline value) {
        copyOnWrite();
        instance.setTimeline(value);
        return this;
        }
      /** The timeline for this tile. */
      public Builder setTimeline(
          TimelineProto.Timeline.Builder builderForValue) {
        copyOnWrite();
        instance.setTimeline(builderForValue.build());
        return this;
        }
      /** The timeline for this tile. */
      public Builder mergeTimeline(TimelineProto.Timeline value) {
        copyOnWrite();
        instance.mergeTimeline(value);
        return this;
      }
      /** The timeline for this tile. */
      public Builder clearTimeline() {  copyOnWrite();
        instance.clearTimeline();
        return this;
      }

      /** The schema version supported by the source of this tile. */
      @Override
      public boolean hasSchemaVersion() {
        return instance.hasSchemaVersion();
      }
      /** The schema version supported by the source of this tile. */
      @Override
      public VersionProto.VersionInfo getSchemaVersion() {
        return instance.getSchemaVersion();
      }
      /** The schema version supported by the source of this tile. */
      public Builder setSchemaVersion(VersionProto.VersionInfo value) {
        copyOnWrite();
        instance.setSchemaVersion(value);
        return this;
        }
      /** The schema version supported by the source of this tile. */
      public Builder setSchemaVersion(
          VersionProto.VersionInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setSchemaVersion(builderForValue.build());
        return this;
        }
      /** The schema version supported by the source of this tile. */
      public Builder mergeSchemaVersion(VersionProto.VersionInfo value) {
        copyOnWrite();
        instance.mergeSchemaVersion(value);
        return this;
      }
      /** The schema version supported by the source of this tile. */
      public Builder clearSchemaVersion() {  copyOnWrite();
        instance.clearSchemaVersion();
        return this;
      }

      /** Number of milliseconds after which the tile should be considered stale. */
      @Override
      public long getFreshnessIntervalMillis() {
        return instance.getFreshnessIntervalMillis();
      }
      /** Number of milliseconds after which the tile should be considered stale. */
      public Builder setFreshnessIntervalMillis(long value) {
        copyOnWrite();
        instance.setFreshnessIntervalMillis(value);
        return this;
      }
      /** Number of milliseconds after which the tile should be considered stale. */
      public Builder clearFreshnessIntervalMillis() {
        copyOnWrite();
        instance.clearFreshnessIntervalMillis();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Tile();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "resourcesVersion_",
              "timeline_",
              "schemaVersion_",
              "freshnessIntervalMillis_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\t\u0003\t\u0004\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Tile> parser = PARSER;
          if (parser == null) {
            synchronized (Tile.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Tile>(
                        DEFAULT_INSTANCE);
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


    private static final Tile DEFAULT_INSTANCE;
    static {
      Tile defaultInstance = new Tile();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Tile.class, defaultInstance);
    }

    public static Tile getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Tile> PARSER;

    public static Parser<Tile> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TileOrBuilder extends
      MessageLiteOrBuilder {

    /** Version of the resources used by this tile. */
    String getResourcesVersion();
    /** Version of the resources used by this tile. */
    ByteString
        getResourcesVersionBytes();

    /** The timeline for this tile. */
    boolean hasTimeline();
    /** The timeline for this tile. */
    TimelineProto.Timeline getTimeline();

    /** The schema version supported by the source of this tile. */
    boolean hasSchemaVersion();
    /** The schema version supported by the source of this tile. */
    VersionProto.VersionInfo getSchemaVersion();

    /** Number of milliseconds after which the tile should be considered stale. */
    long getFreshnessIntervalMillis();
  }

}
