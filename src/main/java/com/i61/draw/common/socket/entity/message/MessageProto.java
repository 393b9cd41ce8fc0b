package com.i61.draw.common.socket.entity.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MessageProto {
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    private static final com.google.protobuf.Descriptors.Descriptor messageDescriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable messageFieldAccessorTable;

    // Builds the file descriptor from its serialized form.
    static {
        String[] descriptorData = {"\n\rMessage.proto\"\u00cc\u0002\n\u0007Message\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\u0005\u0012\u001b\n\u0004type\u0018\u0002 \u0001(\u000e2\r.Message.Type\u0012\u001d\n\u0005logId\u0018\u0003 \u0001(\u000e2\u000e.Message.LogID\u0012\u000b\n\u0003seq\u0018\u0004 \u0001(\u0005\u0012\u0019\n\u0003cmd\u0018\u0005 \u0001(\u000e2\f.Message.Cmd\u0012\u000e\n\u0006subCmd\u0018\u0006 \u0001(\u0005\u0012\f\n\u0004data\u0018\u0007 \u0001(\t\"\u0018\n\u0007Version\u0012\r\n\tVERSION_1\u0010\0\"-\n\u0004Type\u0012\u000b\n\u0007REQUEST\u0010\0\u0012\f\n\bRESPONSE\u0010\u0001\u0012\n\n\u0006NOTIFY\u0010\u0002\"6\n\u0005LogID\u0012\u0006\n\u0002PC\u0010\0\u0012\u000b\n\u0007ANDROID\u0010\u0001\u0012\u0007\n\u0003IOS\u0010\u0002\u0012\u000f\n\u000bLIVE_SERVER\u0010d\"-\n\u0003Cmd\u0012\t\n\u0005LOGIN\u0010\0\u0012\b\n\u0004PING\u0010\u0001\u0012\u0007\n\u0003BIZ\u0010\u0002\u0012\b\n\u0004GAME\u0010\u0003B0\n com.i61.live.socket.core.messageB\fMessageProtob\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                MessageProto.setDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        messageDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        String[] fieldNames = {"Version", "Type", "LogId", "Seq", "Cmd", "SubCmd", "Data"};
        messageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
    }

    private MessageProto() {
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite)registry);
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    static com.google.protobuf.Descriptors.Descriptor getInternalMessageDescriptor() {
        return messageDescriptor;
    }

    static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getInternalFieldAccessorTable() {
        return messageFieldAccessorTable;
    }

    static void setDescriptor(com.google.protobuf.Descriptors.FileDescriptor descriptor) {
        MessageProto.descriptor = descriptor;
    }

    public interface MessageOrBuilder extends com.google.protobuf.MessageOrBuilder {
        int getVersion();

        MessageProto.Message.Type getType();

        int getTypeValue();

        MessageProto.Message.LogID getLogId();

        int getLogIdValue();

        int getSeq();

        MessageProto.Message.Cmd getCmd();

        int getCmdValue();

        int getSubCmd();

        String getData();

        ByteString getDataBytes();
    }

    public static final class Message extends GeneratedMessageV3 implements MessageProto.MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int VERSION_FIELD_NUMBER = 1;
        private int version_;
        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;
        public static final int LOGID_FIELD_NUMBER = 3;
        private int logId_;
        public static final int SEQ_FIELD_NUMBER = 4;
        private int seq_;
        public static final int CMD_FIELD_NUMBER = 5;
        private int cmd_;
        public static final int SUBCMD_FIELD_NUMBER = 6;
        private int subCmd_;
        public static final int DATA_FIELD_NUMBER = 7;
        private volatile Object data_;
        private byte memoizedIsInitialized;
        private static final Message DEFAULT_INSTANCE = new MessageProto.Message();
        private static final Parser<MessageProto.Message> PARSER = new AbstractParser<MessageProto.Message>() {
            public MessageProto.Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MessageProto.Message(input, extensionRegistry);
            }
        };

        private Message(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.version_ = input.readInt32();
                            break;
                        case 16:
                            this.type_ = input.readEnum();
                            break;
                        case 24:
                            this.logId_ = input.readEnum();
                            break;
                        case 32:
                            this.seq_ = input.readInt32();
                            break;
                        case 40:
                            this.cmd_ = input.readEnum();
                            break;
                        case 48:
                            this.subCmd_ = input.readInt32();
                            break;
                        case 58:
                            this.data_ = input.readStringRequireUtf8();
                            break;
                        default:
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProto.getInternalMessageDescriptor();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.getInternalFieldAccessorTable().ensureFieldAccessorsInitialized(MessageProto.Message.class, MessageProto.Message.Builder.class);
        }

        public int getVersion() {
            return this.version_;
        }

        public MessageProto.Message.Type getType() {
            MessageProto.Message.Type result = MessageProto.Message.Type.valueOf(this.type_);
            return result == null ? MessageProto.Message.Type.UNRECOGNIZED : result;
        }

        public int getTypeValue() {
            return this.type_;
        }

        public MessageProto.Message.LogID getLogId() {
            MessageProto.Message.LogID result = MessageProto.Message.LogID.valueOf(this.logId_);
            return result == null ? MessageProto.Message.LogID.UNRECOGNIZED : result;
        }

        public int getLogIdValue() {
            return this.logId_;
        }

        public int getSeq() {
            return this.seq_;
        }

        public MessageProto.Message.Cmd getCmd() {
            MessageProto.Message.Cmd result = MessageProto.Message.Cmd.valueOf(this.cmd_);
            return result == null ? MessageProto.Message.Cmd.UNRECOGNIZED : result;
        }

        public int getCmdValue() {
            return this.cmd_;
        }

        public int getSubCmd() {
            return this.subCmd_;
        }

        public String getData() {
            Object ref = this.data_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.data_ = s;
                return s;
            }
        }

        public ByteString getDataBytes() {
            Object ref = this.data_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.data_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.version_ != 0) {
                output.writeInt32(1, this.version_);
            }

            if (this.type_ != MessageProto.Message.Type.REQUEST.getNumber()) {
                output.writeEnum(2, this.type_);
            }

            if (this.logId_ != MessageProto.Message.LogID.PC.getNumber()) {
                output.writeEnum(3, this.logId_);
            }

            if (this.seq_ != 0) {
                output.writeInt32(4, this.seq_);
            }

            if (this.cmd_ != MessageProto.Message.Cmd.LOGIN.getNumber()) {
                output.writeEnum(5, this.cmd_);
            }

            if (this.subCmd_ != 0) {
                output.writeInt32(6, this.subCmd_);
            }

            if (!this.getDataBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.data_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.version_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.version_);
                }

                if (this.type_ != MessageProto.Message.Type.REQUEST.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(2, this.type_);
                }

                if (this.logId_ != MessageProto.Message.LogID.PC.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(3, this.logId_);
                }

                if (this.seq_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.seq_);
                }

                if (this.cmd_ != MessageProto.Message.Cmd.LOGIN.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(5, this.cmd_);
                }

                if (this.subCmd_ != 0) {
                    size += CodedOutputStream.computeInt32Size(6, this.subCmd_);
                }

                if (!this.getDataBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(7, this.data_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof MessageProto.Message)) {
                return super.equals(obj);
            } else {
                MessageProto.Message other = (MessageProto.Message)obj;
                boolean result = this.getVersion() == other.getVersion();
                result = result && this.type_ == other.type_;
                result = result && this.logId_ == other.logId_;
                result = result && this.getSeq() == other.getSeq();
                result = result && this.cmd_ == other.cmd_;
                result = result && this.getSubCmd() == other.getSubCmd();
                result = result && this.getData().equals(other.getData());
                return result && this.unknownFields.equals(other.unknownFields);
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getVersion();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.type_;
                hash = 37 * hash + 3;
                hash = 53 * hash + this.logId_;
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getSeq();
                hash = 37 * hash + 5;
                hash = 53 * hash + this.cmd_;
                hash = 37 * hash + 6;
                hash = 53 * hash + this.getSubCmd();
                hash = 37 * hash + 7;
                hash = 53 * hash + this.getData().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static MessageProto.Message parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (MessageProto.Message)PARSER.parseFrom(data);
        }

        public static MessageProto.Message parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageProto.Message)PARSER.parseFrom(data, extensionRegistry);
        }

        public static MessageProto.Message parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MessageProto.Message)PARSER.parseFrom(data);
        }

        public static MessageProto.Message parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageProto.Message)PARSER.parseFrom(data, extensionRegistry);
        }

        public static MessageProto.Message parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MessageProto.Message)PARSER.parseFrom(data);
        }

        public static MessageProto.Message parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageProto.Message)PARSER.parseFrom(data, extensionRegistry);
        }

        public static MessageProto.Message parseFrom(InputStream input) throws IOException {
            return (MessageProto.Message)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MessageProto.Message parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageProto.Message)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static MessageProto.Message parseDelimitedFrom(InputStream input) throws IOException {
            return (MessageProto.Message)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static MessageProto.Message parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageProto.Message)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static MessageProto.Message parseFrom(CodedInputStream input) throws IOException {
            return (MessageProto.Message)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MessageProto.Message parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageProto.Message)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public MessageProto.Message.Builder newBuilderForType() {
            return newBuilder();
        }

        public static MessageProto.Message.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MessageProto.Message.Builder newBuilder(MessageProto.Message prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public MessageProto.Message.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new MessageProto.Message.Builder() : (new MessageProto.Message.Builder()).mergeFrom(this);
        }

        protected MessageProto.Message.Builder newBuilderForType(BuilderParent parent) {
            MessageProto.Message.Builder builder = new MessageProto.Message.Builder(parent);
            return builder;
        }

        public static MessageProto.Message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageProto.Message> parser() {
            return PARSER;
        }

        public Parser<MessageProto.Message> getParserForType() {
            return PARSER;
        }

        public MessageProto.Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private Message() {
            this.memoizedIsInitialized = -1;
            this.version_ = 0;
            this.type_ = 0;
            this.logId_ = 0;
            this.seq_ = 0;
            this.cmd_ = 0;
            this.subCmd_ = 0;
            this.data_ = "";
        }

        private Message(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<MessageProto.Message.Builder> implements MessageProto.MessageOrBuilder {
            private int version_;
            private int type_;
            private int logId_;
            private int seq_;
            private int cmd_;
            private int subCmd_;
            private Object data_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MessageProto.getInternalMessageDescriptor();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MessageProto.getInternalFieldAccessorTable().ensureFieldAccessorsInitialized(MessageProto.Message.class, MessageProto.Message.Builder.class);
            }

            private Builder() {
                this.type_ = 0;
                this.logId_ = 0;
                this.cmd_ = 0;
                this.data_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.type_ = 0;
                this.logId_ = 0;
                this.cmd_ = 0;
                this.data_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (MessageProto.Message.alwaysUseFieldBuilders) {
                }

            }

            public MessageProto.Message.Builder clear() {
                super.clear();
                this.version_ = 0;
                this.type_ = 0;
                this.logId_ = 0;
                this.seq_ = 0;
                this.cmd_ = 0;
                this.subCmd_ = 0;
                this.data_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MessageProto.getInternalMessageDescriptor();
            }

            public MessageProto.Message getDefaultInstanceForType() {
                return MessageProto.Message.getDefaultInstance();
            }

            public MessageProto.Message build() {
                MessageProto.Message result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public MessageProto.Message buildPartial() {
                MessageProto.Message result = new MessageProto.Message(this);
                result.version_ = this.version_;
                result.type_ = this.type_;
                result.logId_ = this.logId_;
                result.seq_ = this.seq_;
                result.cmd_ = this.cmd_;
                result.subCmd_ = this.subCmd_;
                result.data_ = this.data_;
                this.onBuilt();
                return result;
            }

            public MessageProto.Message.Builder clone() {
                return (MessageProto.Message.Builder)super.clone();
            }

            public MessageProto.Message.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (MessageProto.Message.Builder)super.setField(field, value);
            }

            public MessageProto.Message.Builder clearField(Descriptors.FieldDescriptor field) {
                return (MessageProto.Message.Builder)super.clearField(field);
            }

            public MessageProto.Message.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (MessageProto.Message.Builder)super.clearOneof(oneof);
            }

            public MessageProto.Message.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (MessageProto.Message.Builder)super.setRepeatedField(field, index, value);
            }

            public MessageProto.Message.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (MessageProto.Message.Builder)super.addRepeatedField(field, value);
            }

            public MessageProto.Message.Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof MessageProto.Message) {
                    return this.mergeFrom((MessageProto.Message)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public MessageProto.Message.Builder mergeFrom(MessageProto.Message other) {
                if (other == MessageProto.Message.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getVersion() != 0) {
                        this.setVersion(other.getVersion());
                    }

                    if (other.type_ != 0) {
                        this.setTypeValue(other.getTypeValue());
                    }

                    if (other.logId_ != 0) {
                        this.setLogIdValue(other.getLogIdValue());
                    }

                    if (other.getSeq() != 0) {
                        this.setSeq(other.getSeq());
                    }

                    if (other.cmd_ != 0) {
                        this.setCmdValue(other.getCmdValue());
                    }

                    if (other.getSubCmd() != 0) {
                        this.setSubCmd(other.getSubCmd());
                    }

                    if (!other.getData().isEmpty()) {
                        this.data_ = other.data_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public MessageProto.Message.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MessageProto.Message parsedMessage = null;

                try {
                    parsedMessage = (MessageProto.Message)MessageProto.Message.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MessageProto.Message)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getVersion() {
                return this.version_;
            }

            public MessageProto.Message.Builder setVersion(int value) {
                this.version_ = value;
                this.onChanged();
                return this;
            }

            public MessageProto.Message.Builder clearVersion() {
                this.version_ = 0;
                this.onChanged();
                return this;
            }

            public MessageProto.Message.Type getType() {
                MessageProto.Message.Type result = MessageProto.Message.Type.valueOf(this.type_);
                return result == null ? MessageProto.Message.Type.UNRECOGNIZED : result;
            }

            public int getTypeValue() {
                return this.type_;
            }

            public MessageProto.Message.Builder setType(MessageProto.Message.Type value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.type_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public MessageProto.Message.Builder setTypeValue(int value) {
                this.type_ = value;
                this.onChanged();
                return this;
            }

            public MessageProto.Message.Builder clearType() {
                this.type_ = 0;
                this.onChanged();
                return this;
            }

            public MessageProto.Message.LogID getLogId() {
                MessageProto.Message.LogID result = MessageProto.Message.LogID.valueOf(this.logId_);
                return result == null ? MessageProto.Message.LogID.UNRECOGNIZED : result;
            }

            public int getLogIdValue() {
                return this.logId_;
            }

            public MessageProto.Message.Builder setLogId(MessageProto.Message.LogID value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.logId_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public MessageProto.Message.Builder setLogIdValue(int value) {
                this.logId_ = value;
                this.onChanged();
                return this;
            }

            public MessageProto.Message.Builder clearLogId() {
                this.logId_ = 0;
                this.onChanged();
                return this;
            }

            public int getSeq() {
                return this.seq_;
            }

            public MessageProto.Message.Builder setSeq(int value) {
                this.seq_ = value;
                this.onChanged();
                return this;
            }

            public MessageProto.Message.Builder clearSeq() {
                this.seq_ = 0;
                this.onChanged();
                return this;
            }

            public MessageProto.Message.Cmd getCmd() {
                MessageProto.Message.Cmd result = MessageProto.Message.Cmd.valueOf(this.cmd_);
                return result == null ? MessageProto.Message.Cmd.UNRECOGNIZED : result;
            }

            public int getCmdValue() {
                return this.cmd_;
            }

            public MessageProto.Message.Builder setCmd(MessageProto.Message.Cmd value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.cmd_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public MessageProto.Message.Builder setCmdValue(int value) {
                this.cmd_ = value;
                this.onChanged();
                return this;
            }

            public MessageProto.Message.Builder clearCmd() {
                this.cmd_ = 0;
                this.onChanged();
                return this;
            }

            public int getSubCmd() {
                return this.subCmd_;
            }

            public MessageProto.Message.Builder setSubCmd(int value) {
                this.subCmd_ = value;
                this.onChanged();
                return this;
            }

            public MessageProto.Message.Builder clearSubCmd() {
                this.subCmd_ = 0;
                this.onChanged();
                return this;
            }

            public String getData() {
                Object ref = this.data_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.data_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getDataBytes() {
                Object ref = this.data_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.data_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public MessageProto.Message.Builder setData(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.data_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public MessageProto.Message.Builder setDataBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.data_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public MessageProto.Message.Builder clearData() {
                this.data_ = MessageProto.Message.getDefaultInstance().getData();
                this.onChanged();
                return this;
            }

            public final MessageProto.Message.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (MessageProto.Message.Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            public final MessageProto.Message.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (MessageProto.Message.Builder)super.mergeUnknownFields(unknownFields);
            }
        }

        public static enum Cmd implements ProtocolMessageEnum {
            LOGIN(0),
            PING(1),
            BIZ(2),
            GAME(3),
            UNRECOGNIZED(-1);

            public static final int LOGIN_VALUE = 0;
            public static final int PING_VALUE = 1;
            public static final int BIZ_VALUE = 2;
            public static final int GAME_VALUE = 3;
            private static final Internal.EnumLiteMap<MessageProto.Message.Cmd> internalValueMap = new Internal.EnumLiteMap<MessageProto.Message.Cmd>() {
                public MessageProto.Message.Cmd findValueByNumber(int number) {
                    return MessageProto.Message.Cmd.forNumber(number);
                }
            };
            private static final MessageProto.Message.Cmd[] VALUES = values();
            private final int value;

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                } else {
                    return this.value;
                }
            }

            @Deprecated
            public static MessageProto.Message.Cmd valueOf(int value) {
                return forNumber(value);
            }

            public static MessageProto.Message.Cmd forNumber(int value) {
                switch(value) {
                    case 0:
                        return LOGIN;
                    case 1:
                        return PING;
                    case 2:
                        return BIZ;
                    case 3:
                        return GAME;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<MessageProto.Message.Cmd> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor)Message.getDescriptor().getEnumTypes().get(3);
            }

            public static MessageProto.Message.Cmd valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                }
            }

            private Cmd(int value) {
                this.value = value;
            }
        }

        public static enum LogID implements ProtocolMessageEnum {
            PC(0),
            ANDROID(1),
            IOS(2),
            LIVE_SERVER(100),
            UNRECOGNIZED(-1);

            public static final int PC_VALUE = 0;
            public static final int ANDROID_VALUE = 1;
            public static final int IOS_VALUE = 2;
            public static final int LIVE_SERVER_VALUE = 100;
            private static final Internal.EnumLiteMap<MessageProto.Message.LogID> internalValueMap = new Internal.EnumLiteMap<MessageProto.Message.LogID>() {
                public MessageProto.Message.LogID findValueByNumber(int number) {
                    return MessageProto.Message.LogID.forNumber(number);
                }
            };
            private static final MessageProto.Message.LogID[] VALUES = values();
            private final int value;

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                } else {
                    return this.value;
                }
            }

            @Deprecated
            public static MessageProto.Message.LogID valueOf(int value) {
                return forNumber(value);
            }

            public static MessageProto.Message.LogID forNumber(int value) {
                switch(value) {
                    case 0:
                        return PC;
                    case 1:
                        return ANDROID;
                    case 2:
                        return IOS;
                    case 100:
                        return LIVE_SERVER;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<MessageProto.Message.LogID> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor)Message.getDescriptor().getEnumTypes().get(2);
            }

            public static MessageProto.Message.LogID valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                }
            }

            private LogID(int value) {
                this.value = value;
            }
        }

        public static enum Type implements ProtocolMessageEnum {
            REQUEST(0),
            RESPONSE(1),
            NOTIFY(2),
            UNRECOGNIZED(-1);

            public static final int REQUEST_VALUE = 0;
            public static final int RESPONSE_VALUE = 1;
            public static final int NOTIFY_VALUE = 2;
            private static final Internal.EnumLiteMap<MessageProto.Message.Type> internalValueMap = new Internal.EnumLiteMap<MessageProto.Message.Type>() {
                public MessageProto.Message.Type findValueByNumber(int number) {
                    return MessageProto.Message.Type.forNumber(number);
                }
            };
            private static final MessageProto.Message.Type[] VALUES = values();
            private final int value;

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                } else {
                    return this.value;
                }
            }

            @Deprecated
            public static MessageProto.Message.Type valueOf(int value) {
                return forNumber(value);
            }

            public static MessageProto.Message.Type forNumber(int value) {
                switch(value) {
                    case 0:
                        return REQUEST;
                    case 1:
                        return RESPONSE;
                    case 2:
                        return NOTIFY;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<MessageProto.Message.Type> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor)Message.getDescriptor().getEnumTypes().get(1);
            }

            public static MessageProto.Message.Type valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                }
            }

            private Type(int value) {
                this.value = value;
            }
        }

        public static enum Version implements ProtocolMessageEnum {
            VERSION_1(0),
            UNRECOGNIZED(-1);

            public static final int VERSION_1_VALUE = 0;
            private static final Internal.EnumLiteMap<MessageProto.Message.Version> internalValueMap = new Internal.EnumLiteMap<MessageProto.Message.Version>() {
                public MessageProto.Message.Version findValueByNumber(int number) {
                    return MessageProto.Message.Version.forNumber(number);
                }
            };
            private static final MessageProto.Message.Version[] VALUES = values();
            private final int value;

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                } else {
                    return this.value;
                }
            }

            @Deprecated
            public static MessageProto.Message.Version valueOf(int value) {
                return forNumber(value);
            }

            public static MessageProto.Message.Version forNumber(int value) {
                switch(value) {
                    case 0:
                        return VERSION_1;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<MessageProto.Message.Version> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor)MessageProto.Message.getDescriptor().getEnumTypes().get(0);
            }

            public static MessageProto.Message.Version valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                }
            }

            private Version(int value) {
                this.value = value;
            }
        }
    }
}
