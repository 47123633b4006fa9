// Stand-in for com.clj.fastble.scan.BleScanRuleConfig (FastBleLib), which no registry serves.
// Written from the app's calls only: Builder().setScanTimeOut(Long).build().
package com.clj.fastble.scan

class BleScanRuleConfig private constructor(val scanTimeOut: Long) {
    class Builder {
        private var scanTimeOut = 10000L

        fun setScanTimeOut(timeOut: Long): Builder {
            scanTimeOut = timeOut
            return this
        }

        fun build(): BleScanRuleConfig = BleScanRuleConfig(scanTimeOut)
    }
}
