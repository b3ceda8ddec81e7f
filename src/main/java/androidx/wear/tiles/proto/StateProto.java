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
public final class StateProto {
  private StateProto() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  /** State information for a tile, holding the id of the last clickable seen. */
  public static final class State
      extends GeneratedMessageLite<State, State.Builder> implements StateOrBuilder {
    private State() {}

    public static final int LAST_CLICKABLE_ID_FIELD_NUMBER = 1;
    private String lastClickableId_ = "";
    /** Last clickable seen. */
    @Override
    public String getLastClickableId() {
      return lastClickableId_;
    }
    /** Last clickable seen. */
    @Override
    public ByteString getLastClickableIdBytes() {
      return ByteString.copyFromUtf8(lastClickableId_);
    }
    private void setLastClickableId(
        String value) {
      value.getClass();
  
      lastClickableId_ = value;
    }
    /** Last clickable seen. */
    private void clearLastClickableId() {
      
      lastClickableId_ = getDefaultInstance().getLastClickableId();
    }
    /** Last clickable seen. */
    private void setLastClickableIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      
      lastClickableId_ = value.toStringUtf8();
      
    }

    public static State parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static State parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static State parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static State parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static State parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static State parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static State parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static State parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static State parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static State parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static State parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static State parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(State prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /** Builder for {@link State}. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          State, Builder> implements
        StateOrBuilder {
      // Construct using androidx.wear.tiles.proto.StateProto.State.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /** Last clickable seen. */
      @Override
      public String getLastClickableId() {
        return instance.getLastClickableId();
      }
      /** Last clickable seen. */
      @Override
      public ByteString getLastClickableIdBytes() {
        return instance.getLastClickableIdBytes();
      }
      /** Last clickable seen. */
      public Builder setLastClickableId(
          String value) {
        copyOnWrite();
        instance.setLastClickableId(value);
        return this;
      }
      /** Last clickable seen. */
      public Builder clearLastClickableId() {
        copyOnWrite();
        instance.clearLastClickableId();
        return this;
      }
      /** Last clickable seen. */
      public Builder setLastClickableIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setLastClickableIdBytes(value);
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
          return new State();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "lastClickableId_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<State> parser = PARSER;
          if (parser == null) {
            synchronized (State.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<State>(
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


    private static final State DEFAULT_INSTANCE;
    static {
      State defaultInstance = new State();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        State.class, defaultInstance);
    }

    public static State getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<State> PARSER;

    public static Parser<State> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface StateOrBuilder extends
      MessageLiteOrBuilder {

    /** Last clickable seen. */
    String getLastClickableId();
    /** Last clickable seen. */
    ByteString
        getLastClickableIdBytes();
  }

}
