package com.selravo.weldevo.http

import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled

/**
 * A ByteBuf (big-endian) with the reads and writes the packet header needs.
 */
class DataBuffer {
    val buffer: ByteBuf

    constructor(capacity: Int) {
        buffer = Unpooled.buffer(capacity)
    }

    constructor(buf: ByteBuf) {
        buffer = buf
    }

    fun writeInt(value: Int) {
        buffer.writeInt(value)
    }

    fun readInt(): Int {
        return buffer.readInt()
    }

    fun writeShort(value: Int) {
        buffer.writeShort(value)
    }

    /**
     * The 16-bit field as an unsigned value (0..65535).
     */
    fun readShort(): Int {
        return buffer.readUnsignedShort()
    }
}
