// Stand-in for com.clj.fastble.data.BleScanState (FastBleLib), which no registry serves.
package com.clj.fastble.data

enum class BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
