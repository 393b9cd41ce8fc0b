/*
 * Builds outgoing protobuf Messages with version 0, type 0 and log id 1, taking a fresh sequence
 * number from SeqGenerateUtil for each one. The two public overloads differ only in whether the
 * caller picks cmd; the subCmd-only form always uses cmd 2.
 */
package com.i61.draw.common.socket.util;

import com.i61.draw.common.socket.entity.message.MessageProto;

public class MessageUtil {
    /**
     * 业务的默认请求
     * @param subCmd
     * @param data
     * @return
     */
    public static MessageProto.Message buildMessage(int subCmd,String data) {
        return buildMessage(0,
                1,
                2,
                subCmd,
                data
        );
    }
    //业务的自定义请求
    public  static  MessageProto.Message buildMessage(int cmd,int subCmd,String data){
        return buildMessage(0,
                1,
                cmd,
                subCmd,
                data
        );
    }

    private static MessageProto.Message buildMessage(int type,int logId,int cmd,int subCmd,String data){
        // Type, log id and cmd are resolved with forNumber, so they must be numbers the proto enum
        // defines; every call consumes one sequence number.
        MessageProto.Message register = MessageProto.Message.newBuilder()
                .setVersion(0)
                .setType(MessageProto.Message.Type.forNumber(type))
                .setLogId(MessageProto.Message.LogID.forNumber(logId))
                .setSeq(SeqGenerateUtil.getNext())
                .setCmd(MessageProto.Message.Cmd.forNumber(cmd))
                .setSubCmd(subCmd)
                .setData(data)
                .build();
        return register;
    }

}
