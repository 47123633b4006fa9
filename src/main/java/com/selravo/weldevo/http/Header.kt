/*
 * Holds one packet header and moves it to and from a DataBuffer. A sender calls
 * createDefaultHeader and sets length itself. encode then writes the seven fields, in order, into
 * a new 16-byte buffer, and decode reads them back in the same order. The six int16 fields are
 * written as their low 16 bits and read back unsigned, so a flag of -1 goes out as 0xFFFF and
 * decodes as 65535.
 */
package com.selravo.weldevo.http

/**
 * The 16-byte packet header, big-endian:
 * length(int32, whole packet including these 16 bytes), version(int16), flag(int16),
 * serviceId(int16), commandId(int16), seqNum(int16), reserved(int16).
 */
class Header {
    /**
     * Stays 0 until the caller sets it, because createDefaultHeader never touches it.
     */
    var length: Int = 0
    var version: Int = 0
    var flag: Int = 0
    var serviceId: Int = 0
    var commandId: Int = 0
    var seqNum: Int = 0
    var reserved: Int = 0

    /**
     * Fills version and flag and takes the next sequence number.
     */
    fun createDefaultHeader(serviceId: Int, commandId: Int) {
        this.version = PROTOCOL_VERSION
        this.flag = PROTOCOL_FLAG
        this.serviceId = serviceId
        this.commandId = commandId
        // Each call takes the next number from the shared SequenceNumberMaker, so calling this
        // twice for one packet skips a number.
        this.seqNum = SequenceNumberMaker.getInstance().make()
        this.reserved = PROTOCOL_RESERVED
    }

    fun encode(): DataBuffer {
        val buffer = DataBuffer(HEADER_LENGTH)
        buffer.writeInt(length)
        buffer.writeShort(version)
        buffer.writeShort(flag)
        buffer.writeShort(serviceId)
        buffer.writeShort(commandId)
        buffer.writeShort(seqNum)
        buffer.writeShort(reserved)
        return buffer
    }

    /**
     * Reads from the buffer's current reader index, so the 16 header bytes must come next;
     * afterwards the buffer is positioned past them.
     */
    fun decode(buffer: DataBuffer) {
        length = buffer.readInt()
        version = buffer.readShort()
        flag = buffer.readShort()
        serviceId = buffer.readShort()
        commandId = buffer.readShort()
        seqNum = buffer.readShort()
        reserved = buffer.readShort()
    }

    override fun toString(): String {
        return "Header [length=$length, version=$version, flag=$flag, serviceId=$serviceId, " +
                "commandId=$commandId, seqNum=$seqNum, reserved=$reserved]"
    }

    companion object {
        /**
         * 4 bytes of length plus six 2-byte fields.
         */
        const val HEADER_LENGTH = 16
        const val PROTOCOL_VERSION = 1
        const val PROTOCOL_FLAG = 0
        const val PROTOCOL_RESERVED = 0
    }
}
