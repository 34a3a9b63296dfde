/*
 * Serialises by hand with protobuf nano: default values, an empty comment or a zero rating, are
 * left off the wire, computeSerializedSize counts exactly the fields that writeTo writes, and
 * mergeFrom reads tags until the end or a field it cannot skip.
 */
package nfyg.hskj.hsgamesdk.proto.comment;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** A user's comment on an app (protocol buffer message: 1 comment, 2 rating). */
public final class UserCommentInfo extends MessageNano {
    public String comment = "";
    public int rating = 0;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty comment is not written, so on reading it stays the default empty string.
        if (!comment.equals("")) {
            output.writeString(1, comment);
        }
        if (rating != 0) {
            output.writeInt32(2, rating);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!comment.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, comment);
        }
        if (rating != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, rating);
        }
        return size;
    }

    @Override
    public UserCommentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 | 2.
                case 10:
                    comment = input.readString();
                    break;
                // Tag 16 is field 2 with wire type 0, varint: 2 << 3 | 0.
                case 16:
                    rating = input.readInt32();
                    break;
                // Unknown fields are skipped, not kept; when parseUnknownField returns false,
                // reading stops with what was read so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static UserCommentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserCommentInfo(), data);
    }
}
