/*
 * Hands out message sequence numbers from a process-wide atomic counter that starts at 1.
 */
package com.i61.draw.common.socket.util;

import java.util.concurrent.atomic.AtomicInteger;

public class SeqGenerateUtil {
    private static final AtomicInteger SEQ = new AtomicInteger(1);

    public static int getNext() {
        // Once the counter reaches Integer.MAX_VALUE - 1, it is reset to 1 and 1 is returned, so
        // issued values stay between 1 and Integer.MAX_VALUE - 2.
        if (SEQ.get() >= Integer.MAX_VALUE-1) {
            SEQ.set(1);
            return 1;
        }
        return SEQ.getAndIncrement();
    }

}
