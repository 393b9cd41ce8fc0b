/*
 * Pools reusable Message objects, each a string-keyed map of values, in a linked list that holds
 * at most twelve entries. obtain takes the head of the pool, or creates a new Message when the
 * pool is empty. recycle clears the map and pushes the message back onto the pool, unless the pool
 * is already full, in which case the message is simply left for garbage collection.
 */
package com.i61.draw.common.course.common.monitor

open class Message {
    val obj = mutableMapOf<String, Any?>()

    private var next: Message? = null

    fun put(key:String,value:Any?){
        obj[key] = value
    }

    companion object {
        /**
         * Polls a new Message object from the global message pool.
         *
         * @return A Message object.
         */
        @Synchronized
        fun obtain(): Message {
            synchronized(sPoolSync) {
                if (null != sPool) {
                    val m: Message = sPool!!
                    sPool = m.next
                    m.next = null
                    sPoolSize--
                    return m
                }
            }
            return Message()
        }
        private val sPoolSync = Any()
        @JvmStatic
        private var sPool: Message? = null
        private var sPoolSize = 0
        private const val MAX_POOL_SIZE = 12
    }
    /**
     * Return a message object to the message pool.
     */
    @Synchronized
    fun recycle() {
        obj.clear()
        synchronized(sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                // Pushes this message onto the head of the list, so the next obtain returns the
                // most recently recycled message.
                next = sPool
                sPool = this
                sPoolSize++
            }
        }
    }

}
