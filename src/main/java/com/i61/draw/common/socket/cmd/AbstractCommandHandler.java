/*
 * Base for command handlers that turns a raw JSON string into the subclass's declared type and
 * passes it to handle. handleRaw logs the string, parses it through a BizMessage envelope and
 * calls handle. handle receives null when the envelope or its data is missing.
 */
package com.i61.draw.common.socket.cmd;

import com.i61.draw.common.socket.EventPublisher;
import com.i61.draw.common.socket.entity.message.BizMessage;
import com.i61.draw.common.socket.util.JsonUtil;
import com.i61.module.log.DLLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractCommandHandler<T> implements ICommandHandler<T> {

    protected EventPublisher mLiveEventPublisher;

    private final int command;
    private final String name;

    public AbstractCommandHandler(int command, String name) {
        this.command = command;
        this.name = name;
        mLiveEventPublisher = EventPublisher.getInstance();
    }

    @Override
    public int getCommand() {
        return this.command;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void handleRaw(String data) {
        DLLog.i("SocketTag", "handleRaw(),data:" + data);
        T obj = parse(data);
        handle(obj);
    }

    public T parse(String data) {
        // 取子类声明的泛型参数作为data的目标类型
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        BizMessage bm = JsonUtil.decode(data, BizMessage.class);
        T t = null;

        if (bm != null && bm.getData() != null) {
            // The data field is encoded back to JSON and decoded again, so it takes the subclass
            // type rather than whatever form BizMessage holds it in.
            t = JsonUtil.decode(JsonUtil.encode(bm.getData()), type);
        }

        return t;
    }

    public abstract void handle(T data);

    @Override
    public String toString() {
        return "CommandHandler{" +
                "command=" + command +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public Class<T> getDataClass() {
        return null;
    }
}
