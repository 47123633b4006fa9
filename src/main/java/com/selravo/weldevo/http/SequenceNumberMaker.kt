package com.selravo.weldevo.http

/**
 * Sequence numbers of the packet header (1..32766, never 0, so ListenerQueue accepts them),
 * and the check for message ids that were made locally and not yet acknowledged by the server.
 */
class SequenceNumberMaker private constructor() {

    private var sequence: Int = 0

    @Synchronized
    fun make(): Int {
        sequence++
        if (sequence >= Short.MAX_VALUE) {
            sequence = 1
        }
        return sequence
    }

    /**
     * True for a local message id (from LOCAL_MSG_ID_MIN on): a message the server has not
     * acknowledged yet, which is the only kind that may be sent.
     */
    fun isFailure(msgId: Int): Boolean {
        return msgId >= LOCAL_MSG_ID_MIN
    }

    companion object {
        const val LOCAL_MSG_ID_MIN = 90000000

        @Volatile
        private var instance: SequenceNumberMaker? = null

        @JvmStatic
        fun getInstance(): SequenceNumberMaker =
            instance ?: synchronized(this) {
                instance ?: SequenceNumberMaker().also { instance = it }
            }
    }
}
